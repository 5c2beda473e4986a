// Stand-in for the WeChat SDK's API factory, not the real SDK. Nothing reaches the network.
// The API plays the messenger app on this device, signed in as one WeChat user: sendReq answers a
// sign-in request with a local one-time code that names that user and a pay request with
// "cancelled" (never paid), each delivered as the messenger would, by starting the app's
// <package>.wxapi.WXEntryActivity or WXPayEntryActivity, whose handleIntent call hands the
// response to the page. Share requests are not sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalApi(context);
    }

    private static final class LocalApi implements IWXAPI {
        private static final String TYPE = "_wxlocal_type";
        private static final String ERR_CODE = "_wxlocal_errCode";
        private static final String CODE = "_wxlocal_code";
        private static final String STATE = "_wxlocal_state";
        private static final String EXT_DATA = "_wxlocal_extData";
        private static final String TRANSACTION = "_wxlocal_transaction";
        /** The WeChat user signed in on this device's messenger. */
        private static final String USER = "wxlocaluser";

        private final Context context;

        LocalApi(Context context) {
            this.context = context;
        }

        public boolean registerApp(String appId) {
            return true;
        }

        public boolean isWXAppInstalled() {
            return true;
        }

        public int getWXAppSupportAPI() {
            return 0x22000001;
        }

        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent();
            String entry;
            if (req instanceof SendAuth.Req) {
                entry = ".wxapi.WXEntryActivity";
                intent.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
                // "<user>.<nonce>": new for each sign-in; the backend finds the user by it
                intent.putExtra(CODE, USER + "." + System.nanoTime());
                intent.putExtra(STATE, ((SendAuth.Req) req).state);
            } else if (req instanceof PayReq) {
                entry = ".wxapi.WXPayEntryActivity";
                intent.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                intent.putExtra(EXT_DATA, ((PayReq) req).extData);
            } else {
                return false;
            }
            intent.putExtra(TYPE, req.getType());
            intent.putExtra(TRANSACTION, req.transaction);
            intent.setClassName(context.getPackageName(), context.getPackageName() + entry);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(TYPE)) {
                return false;
            }
            BaseResp resp;
            if (intent.getIntExtra(TYPE, 0) == SendAuth.TYPE) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(CODE);
                auth.state = intent.getStringExtra(STATE);
                resp = auth;
            } else {
                PayResp pay = new PayResp();
                pay.extData = intent.getStringExtra(EXT_DATA);
                resp = pay;
            }
            resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.transaction = intent.getStringExtra(TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
