/*
 * Provides an InputStream for a config file under plugins/, preferring decrypted content.
 * getStreamFromFile tries the files-dir copy, then the bundled asset copied into conf_bak, and
 * otherwise falls back to getStreamFromAsset. Decrypted text is served from memory as UTF-8 bytes.
 * getStreamFromSdcardForDebug instead opens a plain file at the external storage root.
 */
package com.tencent.cdk.business;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.MD5;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ConfigureHelper {

	/**
	 * Tries the decrypted copy in the files dir first, then copies the bundled asset into conf_bak
	 * and decrypts it. Any failure or empty result falls back to getStreamFromAsset. Returns null if both yield
	 * nothing.
	 */
	public static InputStream getStreamFromFile(Context context, String fileName) {
		String decrypted = "";
		InputStream stream = null;
		try {
			String file = context.getFilesDir() + File.separator + fileName;
			// A missing file leaves decrypted empty, which sends control to the asset path below.
			if (new File(file).exists()) {
				decrypted = MD5.decryFileRetunString(file);
			}

			if (TextUtils.isEmpty(decrypted)) {
				InputStream assetInputStream = context.getApplicationContext().getResources().getAssets()
						.open("plugins/" + fileName);
				if (assetInputStream != null) {
					String backupPath = context.getFilesDir().getPath() + File.separator + "conf_bak"
							+ File.separator + fileName;
					if (FileUtils.writeFile(backupPath, assetInputStream)) {
						decrypted = MD5.decryFileRetunString(backupPath);
					}
				}
			}

			// Empty here means both attempts gave nothing, so stream stays null and the fallback
			// after the catch runs.
			if (!(TextUtils.isEmpty(decrypted))) {
				byte[] content = decrypted.getBytes("UTF-8");
				stream = new ByteArrayInputStream(content);
			}
		} catch (Throwable ex) {
		}
		// 解密失败或无结果时用资源文件
		if (stream == null) {
			stream = getStreamFromAsset(context, fileName);
		}
		return stream;
	}

	/**
	 * Opens the named file at the external storage root without decryption; any failure, such as a
	 * missing file, returns null.
	 */
	public static InputStream getStreamFromSdcardForDebug(String fileName) {
		InputStream stream = null;
		try {
			File file = new File(
					Environment.getExternalStorageDirectory() + File.separator + fileName);
			stream = new BufferedInputStream(new FileInputStream(file));
		} catch (Exception e) {

		}
		return stream;
	}

	public static InputStream getStreamFromAsset(Context context, String fileName) {
		InputStream stream = null;
		try {
			stream = context.getApplicationContext().getResources().getAssets()
					.open(("plugins" + "/" + fileName));
			if (stream != null) {
				String backupPath = context.getFilesDir().getPath() + File.separator + "conf_bak"
						+ File.separator + fileName;
				if (FileUtils.writeFile(backupPath, stream)) {
					// writeFile 已读完并关闭资源流，重新打开原始资源
					stream = context.getApplicationContext().getResources().getAssets()
							.open(("plugins" + "/" + fileName));
					String decrypted = MD5.decryFileRetunString(backupPath);
					// If decryption yields nothing, the reopened asset stream is returned as it
					// is, without decryption.
					if (!(TextUtils.isEmpty(decrypted))) {
						byte[] content = decrypted.getBytes("UTF-8");
						stream.close();
						stream = new ByteArrayInputStream(content);
					}
				}
			}
		} catch (Throwable e) {
		}
		return stream;
	}

}
