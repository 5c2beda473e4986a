/*
 * Applies the result of LotteryEntranceFragment.requestSignInInfo to the shared AppData and the
 * header. A null result resets the avatar to the default image. errCode "1900" stores the info,
 * resets the avatar and sets the fragment's needRefresh while logged in. errCode "0" stores the
 * info and shows the token or score balance, and any other errCode changes nothing.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.SignInInfo;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.cdk.base.NetHandlerExt;
import com.tencent.cdk.util.PicUtil;

import java.lang.ref.WeakReference;

final class SignInHandler extends NetHandlerExt {

    final LotteryEntranceFragment fragment;

    SignInHandler(LotteryEntranceFragment fragment,WeakReference ref){
        super(ref);
        this.fragment = fragment;
    }


    @Override
    protected void handleResultOfNetSucc(Message msg) {
        SignInInfo signInfo = (SignInInfo)msg.obj;
        if(signInfo == null){
            this.fragment.userHeadImage.setImageDrawable(PicUtil.getRoundDrawable(fragment.getResources(),
                    R.drawable.img_user_def));
            return;
        }

        if("1900".equals(signInfo.errCode)){
            AppData.setSignInfo(signInfo);
            this.fragment.userHeadImage.setImageDrawable(PicUtil.getRoundDrawable(fragment.getResources(),
                    R.drawable.img_user_def));
            if(AppLogin.checkLogin()){
                this.fragment.needRefresh=true;
            }
        }else if("0".equals(signInfo.errCode)){

            AppData.setSignInfo(signInfo);
            switch (GunQiuUtils.getCurrency(this.fragment.context)) {
            case JINDOU:
                String jindou = AppData.getSignInInfo().jindou;
                String zuanshi = AppData.getSignInInfo().zuanshi;
                this.fragment.showJindou(jindou);
                break;
            case JIFEN:
                // Unlike updateCurrencyDisplay, this passes jifen into the score string without
                // NumberUtils.formatDefault and without an empty check.
                this.fragment.showScore(this.fragment.context.getResources().getString(R.string.user_score,AppData.getSignInInfo().jifen));
                break;
            default:
                break;
            }

        }
    }

}
