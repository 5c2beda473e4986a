// Stand-in for the QQ sign-in SDK's log switch, not the real SDK.
package oicq.wlogin_sdk.tools;

public class util {
    public static boolean LOGCAT_OUT = true;
}
