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

/**
 * [添加/修改]手机号页面
 */
public class WritePhoneNumberActivity extends BaseActivity {

    /** 标题栏 **/
    private TopBar topBar;
    private ViewGroup contentView;
    /** 倒计时默认是120秒 **/
    private int timeCount = 120;
    
    // 输入手机号码
    EditText phoneNumberEdit;
    Button deletePhoneButton;
    // 验证码
    EditText verifyCodeEdit;
    // 删除按钮
    Button deleteCodeButton;
    // 获取验证码按钮
    Button getCodeButton;
    // 确认按钮
    private Button confirmButton;
    ProgressDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (ViewGroup) inflateViewFromRes(R.layout.my_write_phone_number);
        that.setContentView(contentView);

        // initView must run first: initEvent attaches listeners to the views it looks up.
        initView();
        initEvent();
    }

    /** 启动定时器 **/
    public void startTimerTask() {
        // Stopping first means repeated calls never leave two timers ticking at once, and the
        // count always restarts from 120.
        stopTimerTask();
        timeCount = 120;
        mTimerTask = new WritePhoneNumberActivity$4(this);
        mTimer = new Timer();
        // The first tick comes after 1000 ms, then one every 1000 ms, so 120 ticks take about two
        // minutes.
        mTimer.schedule(mTimerTask, 1000, 1000);// 定时器任务开始
    }

    /** 更新剩余时间 **/
    public int getNowlastTime() {
        // Called once per tick from mHandler. It returns the seconds left, e.g. 120 becomes 119 on
        // the first tick.
        timeCount--;
        // 任务结束。。
        if (timeCount == 0) {
            // At zero the timer is cancelled, so no further ticks are scheduled.
            stopTimerTask();
        }
        return timeCount;

    }

    // 定义Handler
    public Handler mHandler = new WritePhoneNumberActivity$1(this);
    // 倒计时的那个类的对象
    private Timer mTimer;
    // 计数器
    private TimerTask mTimerTask;

    /** 销毁Timer以及TimerTask **/
    public void stopTimerTask() {
        // Does nothing when no timer is running. Both fields are nulled, so a second call is a
        // no-op.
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

        // Cancels the countdown so no ticks are posted to the handler after the page is gone.
        stopTimerTask();
    }

    /**
     * 获取控件
     */
    public void initView() {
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
        // Each watcher shows or hides the delete button paired with its own field.
        phoneNumberEdit.addTextChangedListener(new WritePhoneNumberActivity$EditTextWatcher(this, phoneNumberEdit, deletePhoneButton));
        verifyCodeEdit.addTextChangedListener(new WritePhoneNumberActivity$EditTextWatcher(this, verifyCodeEdit, deleteCodeButton));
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
     * This handler gets the reply to the send-code request; the one below gets the reply to the
     * confirm request.
     */
    Handler modifyPhoneHandler = new WritePhoneNumberActivity$2(this, context);
    Handler confirmPhoneHandler = new WritePhoneNumberActivity$3(this, context);
    
    public void bindBtnDeletePhone() {
        deletePhoneButton.setOnClickListener(new WritePhoneNumberActivity$5(this));
    }

    public void bindBtnDeleteMa() {
        deleteCodeButton.setOnClickListener(new WritePhoneNumberActivity$6(this));
    }

    
    public void bindBtnGetMa() {
        getCodeButton.setOnClickListener(new WritePhoneNumberActivity$7(this));
    }

    
    public void bindBtnConfirm() {
        confirmButton.setOnClickListener(new WritePhoneNumberActivity$8(this));
    }
}
