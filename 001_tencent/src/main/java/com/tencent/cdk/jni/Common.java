/*
 * Declares native functions from the library named "common": integer addition, string encryption
 * and file encryption and decryption, each run in native code.
 */
package com.tencent.cdk.jni;

public class Common
{
    static {
        // Runs once, when the class is initialized, so the library is loaded before any native
        // method here is called.
        System.loadLibrary("common");
    }

    public static native int add(int a, int b);
    public static native int addError(int a, int b);
    public static native void encrypt(String input);
    public static native void encryptN(String input);
    public static native void encryptFile(String inputPath,String output);
    public static native void decryptFile(String input, String output);
    public static native void decryptFileInMemory(String inputPath);
}
