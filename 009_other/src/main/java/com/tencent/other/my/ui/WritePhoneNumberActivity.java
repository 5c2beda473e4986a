/*
 * Lets the user add or change a phone number in two steps: request a verification code for an
 * 11-character number, then send the number together with the typed code. Requesting a code
 * disables the get-code button and starts a Timer. Its CountdownTask posts message 100 each second
 * to CountdownHandler, which calls getNowlastTime to count timeCount down from 120. The remaining
 * seconds show on the button until the count reaches 0 and the button is re-enabled. Both requests
 * go through UserAccessor.modifyPhoneNumber, and their replies go to SendCodeHandler or
 * ConfirmPhoneHandler.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.Timer;
import java.util.TimerTask;
import android.os.Message;
import android.content.Context;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.QQLottery.util.AppData;
import android.view.View;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.other.common.network.UserAccessor;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * [添加/修改]手机号页面
 */
public class WritePhoneNumberActivity extends BaseActivity {

    /** 标题栏 **/
    private TopBar topBar;
    /**
     * Root view inflated in onCreate; initView finds every widget inside it, so it must be set
     * before initView runs.
     */
    private ViewGroup contentView;
    /** 倒计时默认是120秒 **/
    private int timeCount = 120;
    
    // 输入手机号码
    EditText phoneNumberEdit;
    /**
     * Clears the phone field; EditTextWatcher keeps it visible only while that field holds text.
     */
    Button deletePhoneButton;
    // 验证码
    EditText verifyCodeEdit;
    // 删除按钮
    Button deleteCodeButton;
    // 获取验证码按钮
    Button getCodeButton;
    // 确认按钮
    private Button confirmButton;
    /**
     * Both network handlers dismiss it only when it is non-null and showing.
     */
    ProgressDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflateViewFromRes and the that/context fields come from BaseActivity.
        contentView = (ViewGroup) inflateViewFromRes(R.layout.my_write_phone_number);
        that.setContentView(contentView);

        // initView must run before initEvent, because initEvent attaches listeners to the views
        // initView looks up; reversed, those fields would still be null.
        initView();
        initEvent();
    }

    /** 启动定时器 **/
    public void startTimerTask() {
        // Cancels any running countdown first, so a second request does not leave two timers both
        // decrementing timeCount, which would make it drop twice per second.
        stopTimerTask();
        timeCount = 120;
        mTimerTask = new CountdownTask(this);
        mTimer = new Timer();
        // The first tick comes after one second and then every second. The task only posts a
        // message, because TimerTask.run executes on the Timer's own background thread and must
        // not touch views.
        mTimer.schedule(mTimerTask, 1000, 1000);// 定时器任务开始
    }

    /** 更新剩余时间 **/
    public int getNowlastTime() {
        // Called once per tick from CountdownHandler. Starting at 120, the first tick returns 119
        // and the 120th returns 0 and stops the timer, so 0 is returned only once per countdown.
        timeCount--;
        // 任务结束。。
        if (timeCount == 0) {
            stopTimerTask();
        }
        return timeCount;

    }

    // 定义Handler
    public Handler mHandler = new CountdownHandler(this);
    // 倒计时的那个类的对象
    private Timer mTimer;
    // 计数器
    private TimerTask mTimerTask;

    /** 销毁Timer以及TimerTask **/
    public void stopTimerTask() {
        // Both fields are nulled, so repeated calls are no-ops; for example, getNowlastTime at 0
        // followed later by onDestroy.
        if (mTimerTask != null) {
            mTimerTask.cancel();// 将原任务从队列中移除
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the ticks once the activity is destroyed, so the timer thread no longer posts
        // messages that update its views.
        stopTimerTask();
    }

    /**
     * 获取控件
     */
    public void initView() {
        // Each widget is found through PluginUtils.findViewInViewPlugin within the inflated
        // contentView rather than by a plain findViewById.
        topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, contentView, R.id.my_write_phone_number_top_bar);
        topBar.setTitle(getString(R.string.my_phone_number));
        // 输入手机号码
        phoneNumberEdit = (EditText) PluginUtils.findViewInViewPlugin(context, contentView, R.id.my_edt_phone_number);
        // 删除按钮
        deletePhoneButton = (Button) PluginUtils.findViewInViewPlugin(context, contentView, R.id.my_btn_delete_phone_number);
        // 验证码
        verifyCodeEdit = (EditText) PluginUtils.findViewInViewPlugin(context, contentView, R.id.my_edt_verit_code);
        // 删除按钮
        deleteCodeButton = (Button) PluginUtils.findViewInViewPlugin(context, contentView, R.id.my_btn_delete_verify_code);
        // 确定按钮
        confirmButton = (Button) PluginUtils.findViewInViewPlugin(context, contentView, R.id.my_btn_confirm);
        // 获取验证码按钮
        getCodeButton = (Button) PluginUtils.findViewInViewPlugin(context, contentView, R.id.my_btn_get_verify_code);
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        // Each watcher links one input field to its own delete button.
        phoneNumberEdit.addTextChangedListener(new EditTextWatcher(this, phoneNumberEdit, deletePhoneButton));
        verifyCodeEdit.addTextChangedListener(new EditTextWatcher(this, verifyCodeEdit, deleteCodeButton));
        /** 设置控件的点击事件 **/
        // 删除手机号码
        bindBtnDeletePhone();
        // 验证码删除事件
        bindBtnDeleteMa();
        // 获取验证码事件
        bindBtnGetMa();
        // 确定按钮事件
        bindBtnConfirm();
    }

    /**
     * Created by field initializers when the activity is constructed: modifyPhoneHandler receives
     * replies to code requests, confirmPhoneHandler replies to confirmations.
     */
    Handler modifyPhoneHandler = new SendCodeHandler(this, context);
    Handler confirmPhoneHandler = new ConfirmPhoneHandler(this, context);
    
    public void bindBtnDeletePhone() {
        deletePhoneButton.setOnClickListener(new DeletePhoneClickListener(this));
    }

    public void bindBtnDeleteMa() {
        deleteCodeButton.setOnClickListener(new DeleteCodeClickListener(this));
    }

    
    public void bindBtnGetMa() {
        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
    }

    
    public void bindBtnConfirm() {
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Drives the get-code button countdown. Each message 100 comes from one tick of CountdownTask.
     */
    static class CountdownHandler extends Handler
    {

        final WritePhoneNumberActivity activity;

        CountdownHandler(WritePhoneNumberActivity activity)
        {
            // Handler() with no Looper binds to the constructing thread, so handleMessage runs
            // there and not on the Timer thread.
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case 100: // '\144'
                int time = activity.getNowlastTime();
                // The label is the remaining seconds followed by a fixed suffix, for example 119
                // and the suffix after the first tick.
                activity.getCodeButton.setText((new StringBuilder(String.valueOf(time))).append("s\u540E\u91CD\u65B0\u83B7\u53D6").toString());
                // At 0, getNowlastTime has already stopped the timer. The countdown text is
                // replaced by the normal label, and the button becomes clickable with the red
                // background again.
                if (time == 0)
                {
                    activity.getCodeButton.setClickable(true);
                    activity.getCodeButton.setText(activity.getResources().getString(R.string.my_get_verification_code));
                    activity.getCodeButton.setBackgroundResource(R.drawable.my_bg_change_red);
                }
                break;
            }
        }
    }

    static class SendCodeHandler extends NetHandler
    {

        final WritePhoneNumberActivity activity;

        SendCodeHandler(WritePhoneNumberActivity activity, Context context)
        {
            super(context);
            this.activity = activity;
        }

        protected void handleResultOfNetSucc(Message msg)
        {
            // The reply's msg is shown whatever its retCode. The countdown was already started
            // when the request was sent, so a failed request still locks the button for 120
            // seconds.
            Response response = (Response)msg.obj;
       
            Tools.showToast(activity.context, response.msg);
        }

        @Override
        protected void handleResultOfNet()
        {
            if(activity.waitingDialog != null && activity.waitingDialog.isShowing())
                activity.waitingDialog.dismiss();
        }
    }

    static class ConfirmPhoneHandler extends NetHandler
    {

        final WritePhoneNumberActivity activity;

        ConfirmPhoneHandler(WritePhoneNumberActivity activity, Context context)
        {
            super(context);
            this.activity = activity;
        }

        protected void handleResultOfNetSucc(Message msg)
        {
            Response response = (Response)msg.obj;
            // Only retCode "0" counts as success; any other value shows the server message and
            // keeps the page open.
            if("0".equals(response.retCode))
            {
            
                Tools.showToast(activity.context, "手机号码确认成功");
                // The number stored is read from the field when the reply is handled, not when the
                // request was sent.
                AppData.userInfoUpdate.setPhoneNumber(activity.phoneNumberEdit.getText().toString().trim());
                activity.context.finish();
            } else
            { 

                Tools.showToast(activity.context, response.msg);
            }
        }

        @Override
        protected void handleResultOfNet()
        {
            if(activity.waitingDialog != null && activity.waitingDialog.isShowing())
                activity.waitingDialog.dismiss();
        }
    }

    static class CountdownTask extends TimerTask
    {

        final WritePhoneNumberActivity activity;

        CountdownTask(WritePhoneNumberActivity activity)
        {
            super();
            this.activity = activity;
        }

        @Override
        public void run()
        {
            // obtainMessage takes a message already targeted at mHandler; what = 100 is the only
            // case CountdownHandler acts on.
            Message message = activity.mHandler.obtainMessage();
            message.what = 100;
            activity.mHandler.sendMessage(message);
        }
    }

    static class DeletePhoneClickListener
        implements android.view.View.OnClickListener
    {

        final WritePhoneNumberActivity activity;

        DeletePhoneClickListener(WritePhoneNumberActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            // Setting empty text also fires the watcher's afterTextChanged, which hides the button
            // too; the explicit GONE gives the same result.
            activity.phoneNumberEdit.setText("");
            activity.phoneNumberEdit.setHint(activity.getString(R.string.my_input_phone_number));
        
            activity.deletePhoneButton.setVisibility(View.GONE);
        }
    }

    static class DeleteCodeClickListener
        implements android.view.View.OnClickListener
    {

        final WritePhoneNumberActivity activity;

        DeleteCodeClickListener(WritePhoneNumberActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            activity.verifyCodeEdit.setText("");
            activity.verifyCodeEdit.setHint(activity.getString(R.string.my_input_verification_code));
            activity.deleteCodeButton.setVisibility(View.GONE);
        }
    }

    static class GetCodeClickListener
        implements android.view.View.OnClickListener
    {

        final WritePhoneNumberActivity activity;

        GetCodeClickListener(WritePhoneNumberActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
       
            // Only the trimmed length is checked, not the characters, so " 12345678901 " passes
            // because trimming leaves 11 characters.
            if(activity.phoneNumberEdit.getText().toString().trim().length() == 11)
            {
        
                String phoneNumberString = activity.phoneNumberEdit.getText().toString().trim();
                // The empty code sets this request apart from the confirm request in ConfirmClickListener, which makes
                // the same call with the typed code.
                String verifyCodeString = "";
           
                UserAccessor.modifyPhoneNumber(activity.context, activity.modifyPhoneHandler, new NetHandlerWhat(), phoneNumberString, verifyCodeString);
                // The button stays unclickable until the countdown reaches 0 in CountdownHandler, so a code cannot
                // be requested again in the meantime.
                activity.getCodeButton.setClickable(false);
        
            
                // Resets timeCount to 120 and starts the per-second ticks that re-enable this
                // button when they reach 0.
                activity.startTimerTask();
            } else
            {
           
              	 Tools.showToast(activity.context, "请输入正确的手机号码");

            }
        }
    }

    static class ConfirmClickListener
        implements android.view.View.OnClickListener
    {

        final WritePhoneNumberActivity activity;

        ConfirmClickListener(WritePhoneNumberActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
       
            // The phone number is checked before the code. Each failure shows its own toast, and
            // nothing is sent.
            if(activity.phoneNumberEdit.getText().toString().trim().length() == 11)
            {
                // The trimmed code must pass Tools.checkStringValid before the request goes out.
                if(Tools.checkStringValid(activity.verifyCodeEdit.getText().toString().trim()))
                {
              
                    String phoneNumberString = activity.phoneNumberEdit.getText().toString().trim();
                    String verifyCodeString = activity.verifyCodeEdit.getText().toString().trim();
                    // Same call as the code request but with the typed code; the reply goes to
                    // confirmPhoneHandler.
                    UserAccessor.modifyPhoneNumber(activity.context, activity.confirmPhoneHandler, new NetHandlerWhat(), phoneNumberString, verifyCodeString);
                } else
                {
              
                  	 Tools.showToast(activity.context, "请输入正确的验证码");
                }
            } else
            {
           
               	 Tools.showToast(activity.context, "请输入正确的手机号码");

            }
        }
    }

    static class EditTextWatcher
        implements TextWatcher
    {

        final WritePhoneNumberActivity activity;
        private EditText editText;
        private Button button;

        public EditTextWatcher(WritePhoneNumberActivity activity, EditText text, Button button)
        {
            this.activity = activity;
            editText = text;
            this.button = button;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            try
            {
                // Splits on a literal dot and keeps at most two characters after the first one.
                // For example, "12.345" becomes "12.34" with the cursor at the end. setText
                // re-enters this method, but "34" has length 2, so the second pass changes
                // nothing. Any parts after a second dot are dropped, so "1.234.5" becomes "1.23".
                // Exceptions are swallowed, so a failed trim leaves the text as typed.
                String formart[] = s.toString().split("\\.");
                if(formart.length > 1 && formart[1].length() > 2)
                {
                    editText.setText((new StringBuilder(String.valueOf(formart[0]))).append(".").append(formart[1].substring(0, 2)).toString());
                    editText.setSelection(editText.getText().length());
                }
            }
            catch(Exception e) { }
        }

        @Override
        public void afterTextChanged(Editable s)
        {
       
            // Shows the delete button while the field has any text and hides it when the field is
            // empty.
            if(s.length() > 0)
                button.setVisibility(View.VISIBLE);
            else
                button.setVisibility(View.GONE);
        }
    }
}
