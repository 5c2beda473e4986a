// Stand-in for the QQ sign-in SDK's result listener, not the real SDK.
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

public class WtloginListener {

    public void OnException(ErrMsg errMsg, int cmd, WUserSigInfo userSigInfo) {
    }

    public void onQuickLogin(String account, WtloginHelper.QuickLoginParam param, int retcode, ErrMsg errMsg) {
    }

    public void OnGetStWithoutPasswd(String userAccount, long srcAppId, long dstAppId, int sigMap,
            long subDstAppId, WUserSigInfo userSigInfo, int retcode, ErrMsg errMsg) {
    }
}
