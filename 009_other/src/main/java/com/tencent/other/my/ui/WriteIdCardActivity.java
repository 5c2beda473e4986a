/*
 * Form that submits an identity-card number. onCreate inflates the page and finds its views using
 * the five ids from pageIds. The confirm button validates the input and sends it, together with
 * the stored real name, through WithDrawlAccessor.perfectIdentity. perfectHandler then closes the
 * dialog and, on retCode "0", stores the number and calls onSaved. Subclasses change the screen by
 * overriding pageIds and change the outcome by overriding onSaved.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.network.WithDrawlAccessor;
import com.tencent.pdk.plugin.utils.PluginUtils;

/**
 * 填写身份证号码（个人信息的 UserInfo_WriteIdCard）：随已知的真实姓名提交（updateUserInfo），成功后记下号码并关闭。
 */
public class WriteIdCardActivity extends BaseActivity implements View.OnClickListener {

    EditText idCardEdit;
    ProgressDialog waitingDialog;

    /** 布局、标题栏、标题、输入框、确定按钮 */
    int[] pageIds() {
        return new int[] { R.layout.activity_write_idcard, R.id.write_idcard_topbar, R.string.regs_cardid,
                R.id.et_write_card_do, R.id.btn_write_idcard_confirm };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Indexes 0 to 4 follow the pageIds order, so an override must return all five ids in that
        // order or the wrong view gets cast.
        int[] ids = pageIds();
        ViewGroup contentView = (ViewGroup) inflateViewFromRes(ids[0]);
        that.setContentView(contentView);
        ((TopBar) PluginUtils.findViewInViewPlugin(context, contentView, ids[1])).setTitle(getString(ids[2]));
        idCardEdit = (EditText) PluginUtils.findViewInViewPlugin(context, contentView, ids[3]);
        ((Button) PluginUtils.findViewInViewPlugin(context, contentView, ids[4])).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: empty input first, then the Tools.checkCardId format test. Only
        // input that passes both is sent.
        String idCard = idCardEdit.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            Tools.showToast(context, getString(R.string.withdrawl_param_id_card_toast1));
        } else if (!Tools.checkCardId(idCard)) {
            Tools.showToast(context, getString(R.string.my_information_identification_number_error));
        } else {
            // A new dialog is built on every valid tap; the handler dismisses the one stored last.
            waitingDialog = Utils.getWaittingDialog(context, getString(R.string.with_draw_perfect_identity));
            WithDrawlAccessor.perfectIdentity(context, perfectHandler, new NetHandlerWhat(), idCard,
                    AppData.userInfoUpdate.getRealName());
        }
    }

    /** 保存成功之后 */
    void onSaved() {
        context.finish();
    }

    final NetHandler perfectHandler = new NetHandler() {
        @Override
        protected void handleResultOfNet() {
            if (waitingDialog != null) {
                waitingDialog.dismiss();
            }
        }

        @Override
        protected void handleResultOfNetSucc(Message msg) {
            Response response = (Response) msg.obj;
            // 与提款页的完善身份一样，"0" 为成功
            if (response != null && "0".equals(response.retCode)) {
                // Stores the field's text at reply time in the shared user info before onSaved
                // closes the page or returns a result.
                AppData.userInfoUpdate.setIdCard(idCardEdit.getText().toString().trim());
                onSaved();
            } else {
                // A null response falls back to the local failure string; otherwise the server's
                // message is shown.
                Tools.showToast(context, response != null ? response.msg : getString(R.string.with_draw_perfect_error));
            }
        }
    };
}
