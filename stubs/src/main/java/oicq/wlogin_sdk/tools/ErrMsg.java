// Stand-in for the QQ sign-in SDK's error message, not the real SDK.
package oicq.wlogin_sdk.tools;

public class ErrMsg {
}
