/*
 * Stand-in for the native library "jcbonusjni" (com.tencent.QQLottery.util.jni.JcBonusCalc), not
 * the real library. The prize range is the app's own maths: getMinMaxBonus hands the call on to
 * the Java class com.tencent.QQLottery.util.jni.JcBonusRange, which computes it. The string
 * lengths (number, _iMaxBonus) are not needed in Java.
 * Built by pom.xml (antrun "aapt" execution) with gcc into ${project.build.directory}/native,
 * next to the "common" stand-in.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_tencent_QQLottery_util_jni_JcBonusCalc_getMinMaxBonus(JNIEnv *env, jclass cls,
        jstring input, jint number, jint bet, jstring bonusParamFlag, jint maxBonus, jint specialSp)
{
    jclass range = (*env)->FindClass(env, "com/tencent/QQLottery/util/jni/JcBonusRange");
    if (range == NULL)
        return NULL;
    jmethodID calc = (*env)->GetStaticMethodID(env, range, "getMinMaxBonus",
                                               "(Ljava/lang/String;ILjava/lang/String;I)Ljava/lang/String;");
    if (calc == NULL)
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, range, calc, input, bet, bonusParamFlag, specialSp);
}
