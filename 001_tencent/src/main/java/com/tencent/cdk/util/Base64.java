/*
 * Encodes bytes with the JDK's standard Base64 encoder, using = padding and no line breaks.
 */
package com.tencent.cdk.util;

/**
 * 功能：标准 Base64 编码
 */
public class Base64 {

	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}
}
