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
	public static InputStream getStreamFromFile(Context context, String paramString) {
		String str = "";
		InputStream localInputStream = null;
		try {
			String file = context.getFilesDir() + File.separator + paramString;
			if (new File(file).exists()) {
				str = MD5.decryFileRetunString(file);
			}

			// A missing file or empty decryption both lead to the asset copy.
			if (TextUtils.isEmpty(str)) {
				InputStream assetInputStream = context.getApplicationContext().getResources().getAssets()
						.open("plugins/" + paramString);
				if (assetInputStream != null) {
					String str2 = context.getFilesDir().getPath() + File.separator + "conf_bak"
							+ File.separator + paramString;
					if (FileUtils.writeFile(str2, assetInputStream)) {
						str = MD5.decryFileRetunString(str2);
					}
				}
			}

			if (!(TextUtils.isEmpty(str))) {
				// The decrypted text is re-encoded as UTF-8 so callers read plain bytes.
				byte[] content = str.getBytes("UTF-8");
				localInputStream = new ByteArrayInputStream(content);
			}
		} catch (Throwable ex) {
		}
		// 解密失败或无结果时用资源文件
		if (localInputStream == null) {
			localInputStream = getStreamFromAsset(context, paramString);
		}
		return localInputStream;
	}

	/**
	 * Reads external storage without decryption. Returns null if the file can't be opened.
	 */
	public static InputStream getStreamFromSdcardForDebug(String paramString) {
		InputStream localInputStream = null;
		try {
			File file = new File(
					Environment.getExternalStorageDirectory() + File.separator + paramString);
			localInputStream = new BufferedInputStream(new FileInputStream(file));
		} catch (Exception localException) {

		}
		return localInputStream;
	}

	public static InputStream getStreamFromAsset(Context context, String paramString) {
		InputStream localInputStream = null;
		try {
			localInputStream = context.getApplicationContext().getResources().getAssets()
					.open(("plugins" + "/" + paramString));
			if (localInputStream != null) {
				String str = context.getFilesDir().getPath() + File.separator + "conf_bak"
						+ File.separator + paramString;
				if (FileUtils.writeFile(str, localInputStream)) {
					// writeFile 已读完并关闭资源流，重新打开原始资源
					localInputStream = context.getApplicationContext().getResources().getAssets()
							.open(("plugins" + "/" + paramString));
					String str2 = MD5.decryFileRetunString(str);
					if (!(TextUtils.isEmpty(str2))) {
						byte[] content = str2.getBytes("UTF-8");
						// If copying or decryption gives nothing, the raw asset stream is returned
						// instead.
						localInputStream.close();
						localInputStream = new ByteArrayInputStream(content);
					}
				}
			}
		} catch (Throwable localException) {
		}
		return localInputStream;
	}

}
