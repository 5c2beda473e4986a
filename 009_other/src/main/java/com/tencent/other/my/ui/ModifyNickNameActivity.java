/*
 * Screen that sets a new nickname. The confirm button validates the trimmed input, shows a waiting
 * dialog and sends the name through UserAccessor.modifyNickName, with modifyHandler as the
 * callback. The handler closes the dialog. On success it writes the name into the shared login
 * data and user info, returns RESULT_OK and closes; on failure it shows the server's message or a
 * generic one.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.cdk.util.Tools;
import com.tencent.other.common.model.WxModifyNickNameResult;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.pdk.plugin.utils.PluginUtils;

/**
 * 修改昵称：is_shadow 为 1 的用户（微信影子账户）参与合买或在个人信息里改一次昵称。
 * 成功后回 RESULT_OK（调用方 1024 请求：合买重试、个人信息重新拉取），返回键回 RESULT_CANCELED。
 */
public class ModifyNickNameActivity extends BaseActivity {

    private ViewGroup contentView;
    EditText nickNameEdit;
    ProgressDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (ViewGroup) inflateViewFromRes(R.layout.my_modify_nick_name);
        that.setContentView(contentView);
        TopBar topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, contentView, R.id.my_modify_nick_name_top_bar);
        topBar.setTitle("修改昵称");
        nickNameEdit = (EditText) PluginUtils.findViewInViewPlugin(context, contentView, R.id.et_nick_name);
        Button confirm = (Button) PluginUtils.findViewInViewPlugin(context, contentView, R.id.btn_modify_nick_name_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so padding spaces neither count toward the 2 to 12 limit checked
                // below nor reach the server. length() counts UTF-16 units, so two Chinese
                // characters pass and a single letter fails.
                String name = nickNameEdit.getText().toString().trim();
                // 2 到 12 个字，不含特殊字符
                if (TextUtils.isEmpty(name)) {
                    Tools.showToast(context, "昵称不能为空");
                } else if (name.length() < 2 || name.length() > 12) {
                    Tools.showToast(context, "昵称须为2到12个字");
                } else if (Utils.containsSpecialWord(name)) {
                    Tools.showToast(context, "昵称不能含有特殊字符");
                } else {
                    // A new dialog is built unless one is already showing, so repeated taps during
                    // a request reuse the visible dialog.
                    if (waitingDialog == null || !waitingDialog.isShowing()) {
                        waitingDialog = Utils.getWaittingDialog(context,
                                context.getString(R.string.common_loading_text), Boolean.valueOf(true));
                    }
                    waitingDialog.show();
                    UserAccessor.modifyNickName(context, modifyHandler, new NetHandlerWhat(), name);
                }
            }
        });
    }

    final NetHandler modifyHandler = new NetHandler() {
        @Override
        protected void handleResultOfNet() {
            // Dismisses the waiting dialog whenever this callback runs; the null check keeps this
            // harmless if no dialog exists.
            if (waitingDialog != null) {
                waitingDialog.dismiss();
            }
        }

        @Override
        protected void handleResultOfNetSucc(Message msg) {
            WxModifyNickNameResult result = (WxModifyNickNameResult) msg.obj;
            // responcode 0 且 resultCode 0 为成功；其余显示服务器的提示。
            if (result != null && result.response != null && "0".equals(result.response.retCode)
                    && "0".equals(result.resultCode)) {
                // The saved name is read again from the field, so it is whatever the field holds
                // when the reply arrives.
                String name = nickNameEdit.getText().toString().trim();
                UserLoginInfo info = new UserLoginInfo();
                // A fresh UserLoginInfo carrying only this flag and the new name is handed to
                // AppData.syncLoginData.
                info.setModifyNickNameFlag("0");
                info.setUserName(name);
                AppData.syncLoginData(info);
                AppData.userInfoUpdate.setNickName(name);
                Tools.showToast(context, "昵称修改成功");
                // The result is set before finish so that the caller receives it.
                context.setResult(Activity.RESULT_OK);
                context.finish();
            } else {
                // Falls back to the generic failure text when the result, its response or the
                // message is null or empty.
                Tools.showToast(context, result != null && result.response != null
                        && !TextUtils.isEmpty(result.response.msg) ? result.response.msg : "昵称修改失败");
            }
        }
    };
}
