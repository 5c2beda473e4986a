/*
 * Computes MD5 hex digests of strings and files, derives a date-salted hash of an id, and runs AES
 * file encryption and decryption whose key strings pass through the MemoryCache singleton. The
 * three cipher methods look up the key under crypt(source path) and remove it at once, so a caller
 * must store a fresh key string under that cache key before each call. decryptFileToString writes
 * its plaintext back into that same cache slot instead of returning it. decryFileRetunString reads
 * and clears that slot after calling Common.decryptFileInMemory on the path.
 */
package com.tencent.cdk.util;

import com.tencent.cdk.jni.Common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class MD5 {

	/**
	 * Hashes the bytes of str in the platform default charset and returns them as lowercase hex,
	 * two characters per byte. Null or empty input throws. If no MD5 provider exists, the error is
	 * logged and an empty string is returned.
	 */
	public static String crypt(String str) {
		if (str == null || str.length() == 0) {
			throw new IllegalArgumentException(
					"String to encript cannot be null or zero length");
		}
		StringBuffer hexString = new StringBuffer();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes());
			byte[] hash = md.digest();
			for (int i = 0; i < hash.length; i++) {
				// Pads small bytes to two digits: byte 0x0a gives 10, which is below 0x10, so "0a"
				// is appended and the output keeps a fixed 32 characters.
				if ((0xff & hash[i]) < 0x10) {
					hexString.append("0" + Integer.toHexString((0xFF & hash[i])));
				} else {
					hexString.append(Integer.toHexString(0xFF & hash[i]));
				}
			}
		} catch (NoSuchAlgorithmException e) {
			L.e("MD5", "crypt faile", e);
		}
		return hexString.toString();
	}

	/**
	 * Null input returns an empty string. Otherwise the hash changes every day for the same id,
	 * because the day's date is part of the hashed text.
	 */
	public static String genYixunUcode(String originaluind) {
		String md5 = "";
		if (originaluind != null) {
			StringBuilder md5origin = new StringBuilder(originaluind);
			try {
				// The first append("#") runs before the date call, so if date formatting throws,
				// "id#" alone is still hashed.
				md5origin.append("#")
						.append(DateUtils.formatDateToStringYMD(new Date()))
						.append("#").append("Slat").append("@Md5");
			} catch (Exception e) {
				L.e("MD5", "genYixunUcode faile", e);
			}
			md5 = crypt(md5origin.toString());
		}
		return md5;
	}

	/**
	 * Returns null when the path is not a regular file or when reading or hashing throws. The file
	 * is read in 1024-byte chunks into one digest.
	 */
	public static String getFileMD5(File file) {
		String value = null;
		if (file.isFile()) {
			MessageDigest digest = null;
			int len = 1024;
			byte[] buffer = new byte[len];
			int read = 0;
			try {
				digest = MessageDigest.getInstance("MD5");
				FileInputStream in = new FileInputStream(file);
				while ((read = in.read(buffer, 0, len)) != -1) {
					digest.update(buffer, 0, read);
				}
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			// Sign value 1 makes the 16-byte digest a positive number even when its top bit is
			// set, so toString(16) never yields a minus sign.
			BigInteger bi = new BigInteger(1, digest.digest());
			value = bi.toString(16);
		}
		return value;
	}

	/**
	 * The key is taken from the cache under crypt(source) and removed before the cipher is built,
	 * so a failed init still uses up the key. The key string's bytes must form a valid AES key
	 * length of 16, 24 or 32 bytes.
	 */
	public static void encryptFile(String source, String target)
			throws IOException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		FileInputStream fis = new FileInputStream(source);
		FileOutputStream fos = null;
		try {
		fos = new FileOutputStream(target);
		String key = MD5.crypt(source);
		MemoryCache cache = MemoryCache.getInstance();
		String skey = (String) cache.getValue(key);
		cache.removeValue(key);
		SecretKeySpec sks = new SecretKeySpec(skey.getBytes(), "AES");
		Cipher c = Cipher.getInstance("AES");
		c.init(Cipher.ENCRYPT_MODE, sks);
		CipherOutputStream cos = new CipherOutputStream(fos, c);
		byte[] b = new byte[8];
		int i = fis.read(b);
		while (i != -1) {
			cos.write(b, 0, i);
			i = fis.read(b);
		}
		cos.flush();
		// Closing the CipherOutputStream runs the cipher's final step, which writes the last
		// padded block. Stopping at flush would leave target short.
		cos.close();
		fis.close();
		} finally {
			// Runs on success and on failure. The nested finally still closes fis if fos.close
			// throws.
			try {
				if (fos != null) {
					fos.close();
				}
			} finally {
				fis.close();
			}
		}
	}

	/**
	 * Mirror of encryptFile: the key is consumed the same way, and CipherInputStream decrypts
	 * source as it is read in 8-byte chunks into target.
	 */
	public static void decryptFile(String source, String target)
			throws IOException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		FileInputStream fis = new FileInputStream(source);
		FileOutputStream fos = null;
		try {
		fos = new FileOutputStream(target);
		String key = MD5.crypt(source);
		MemoryCache cache = MemoryCache.getInstance();
		String skey = (String) cache.getValue(key);
		cache.removeValue(key);
		SecretKeySpec sks = new SecretKeySpec(skey.getBytes(), "AES");

		Cipher c = Cipher.getInstance("AES");
		c.init(Cipher.DECRYPT_MODE, sks);
		CipherInputStream cis = new CipherInputStream(fis, c);
		byte[] b = new byte[8];
		int i = cis.read(b);
		while (i != -1) {
			fos.write(b, 0, i);
			i = cis.read(b);
		}
		fos.flush();
		fos.close();
		fis.close();
		cis.close();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} finally {
				fis.close();
			}
		}
	}

	/**
	 * Returns nothing. The UTF-8 plaintext is stored in MemoryCache under crypt(source), the same
	 * key that held the AES key, and the caller must fetch it from there.
	 */
	public static void decryptFileToString(String source)
			throws IOException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		FileInputStream fis = new FileInputStream(source);
		try {
		String key = MD5.crypt(source);
		MemoryCache cache = MemoryCache.getInstance();
		String skey = (String) cache.getValue(key);
		cache.removeValue(key);
		SecretKeySpec sks = new SecretKeySpec(skey.getBytes(), "AES");

		Cipher c = Cipher.getInstance("AES");
		c.init(Cipher.DECRYPT_MODE, sks);
		CipherInputStream cis = new CipherInputStream(fis, c);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] b = new byte[8];
		int i = cis.read(b);
		while (i != -1) {
			bos.write(b, 0, i);
			i = cis.read(b);
		}
		bos.flush();
		fis.close();
		cis.close();
		// The put runs only after the key was removed and all input was read, so on any exception
		// the slot stays empty.
		cache.putValue(key, bos.toString("UTF-8"));
		} finally {
			fis.close();
		}
	}

	/**
	 * Returns null when nothing is cached under crypt(path) after the native call. The entry is
	 * removed, so a second call does not see the same content.
	 */
	public static String decryFileRetunString(String path) {
		Common.decryptFileInMemory(path);
		String key = MD5.crypt(path);
		MemoryCache cache = MemoryCache.getInstance();
		String content = (String) cache.getValue(key);
		cache.removeValue(key);
		return content;
	}
}
