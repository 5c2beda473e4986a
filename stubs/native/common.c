/*
 * Stand-in for the native library "common" (com.tencent.cdk.jni.Common), not the real library.
 * It holds no key and decrypts nothing:
 *  - encrypt(s) leaves s itself in MemoryCache under MD5.crypt(s), so a check of a security code
 *    against it passes when the code is that plain value (a plugin file's MD5, plugin.list's text);
 *  - decryptFileInMemory(path) leaves nothing in MemoryCache, so the Java caller falls back to
 *    the plain file.
 * The other native methods of Common are called nowhere and are not here.
 * Built by pom.xml (antrun "aapt" execution) with gcc into ${project.build.directory}/native;
 * surefire's -Djava.library.path points there.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_tencent_cdk_jni_Common_encrypt(JNIEnv *env, jclass cls, jstring input)
{
    jclass md5 = (*env)->FindClass(env, "com/tencent/cdk/util/MD5");
    jclass cacheClass = (*env)->FindClass(env, "com/tencent/cdk/util/MemoryCache");
    if (md5 == NULL || cacheClass == NULL)
        return;
    jmethodID crypt = (*env)->GetStaticMethodID(env, md5, "crypt", "(Ljava/lang/String;)Ljava/lang/String;");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, cacheClass, "getInstance",
                                                      "()Lcom/tencent/cdk/util/MemoryCache;");
    jmethodID putValue = (*env)->GetMethodID(env, cacheClass, "putValue", "(Ljava/lang/String;Ljava/lang/Object;)V");
    if (crypt == NULL || getInstance == NULL || putValue == NULL)
        return;
    jobject key = (*env)->CallStaticObjectMethod(env, md5, crypt, input);
    if ((*env)->ExceptionCheck(env))
        return;
    jobject cache = (*env)->CallStaticObjectMethod(env, cacheClass, getInstance);
    if ((*env)->ExceptionCheck(env))
        return;
    (*env)->CallVoidMethod(env, cache, putValue, key, input);
}

JNIEXPORT void JNICALL Java_com_tencent_cdk_jni_Common_decryptFileInMemory(JNIEnv *env, jclass cls, jstring inputPath)
{
}
