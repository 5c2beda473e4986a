// Stand-in for the QQ sign-in SDK, not the real SDK. Nothing reaches the network and no QQ app is
// asked: sign-in always succeeds locally and hands back local tickets (sKey 4096, lskey 512) for
// the account, so that the app's own code goes on to its own server's user_login. Quick login
// signs in the local account LOCAL_UIN. Results come on the main thread, as the listener expects.
package oicq.wlogin_sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import oicq.wlogin_sdk.tools.ErrMsg;

public class WtloginHelper {
    static final String LOCAL_UIN = "10000";

    private WtloginListener listener = new WtloginListener();

    public WtloginHelper(Context context) {
    }

    public void SetImgType(int imgType) {
    }

    public void SetListener(WtloginListener listener) {
        this.listener = listener;
    }

    public int GetStWithoutPasswd(final String account, final long srcAppId, final long dstAppId,
            final long subDstAppId, final int sigMap, WUserSigInfo userSigInfo) {
        final WUserSigInfo info = signIn(account, userSigInfo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.OnGetStWithoutPasswd(account, srcAppId, dstAppId, sigMap, subDstAppId, info, 0,
                        new ErrMsg());
            }
        });
        return 0;
    }

    public int quickLogin(Context context, long appid, long subAppid, String version,
            QuickLoginParam param) {
        final QuickLoginParam result = param != null ? param : new QuickLoginParam();
        result.appid = appid;
        result.userSigInfo = signIn(LOCAL_UIN, result.userSigInfo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onQuickLogin(LOCAL_UIN, result, 0, new ErrMsg());
            }
        });
        return 0;
    }

    public static byte[] GetTicketSig(WUserSigInfo userSigInfo, int sigType) {
        return userSigInfo == null ? null : userSigInfo.tickets.get(sigType);
    }

    private static WUserSigInfo signIn(String account, WUserSigInfo userSigInfo) {
        WUserSigInfo info = userSigInfo != null ? userSigInfo : new WUserSigInfo();
        info.uin = account;
        info.tickets.put(4096, ("skey" + account).getBytes());
        info.tickets.put(512, ("lskey" + account).getBytes());
        return info;
    }

    public static class QuickLoginParam {
        public long appid;
        public int sigMap;
        public WUserSigInfo userSigInfo;
    }
}
