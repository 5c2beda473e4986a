/*
 * A feedback form takes free text and a contact field and sends them to the server with the OS
 * version, app version name and device model. Submitting needs non-blank feedback, disables the
 * submit button and URL-encodes all five values in UTF-8 before calling UserAccessor.feedBack.
 * responseHandler turns the button back on when the network result arrives. Return code "1" thanks
 * the user and closes the screen, "-10" starts auto-login with myRequestCode, and any other code
 * shows the server's message. reStartNet resends the form with the current field contents.
 */
package com.tencent.other.set.ui;

import com.tencent.other.R;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.other.my.ui.MyBaseActivity;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.net.URLEncoder;

public class FeedBackActivity extends MyBaseActivity {
    EditText feedbackInput ;
    private EditText contactInput ;
    Button submitButton ;
    private TopBar topBar;
    private ViewGroup contentView;
    private final String pageName = "FeedBack";
    
    private TextView feedTipText ;
    private TextView feedTipSubText ;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = (ViewGroup)inflateViewFromRes(R.layout.feed_back_view);
        that.setContentView(contentView);
        
        feedbackInput = (EditText) PluginUtils.findViewInViewPlugin(context, contentView,R.id.feedback_content_edit);
        // The watcher only warns: it shows a toast on every change once the text is 500 characters
        // or longer, but it never cuts the text. Any exception thrown while checking is ignored.
        feedbackInput.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
                try{
                    if(s.length() >= 500){
                       Tools.showToast(context, "最高可输入500字");
                    }
                }catch(Exception e){
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        contactInput= (EditText) PluginUtils.findViewInViewPlugin(context, contentView,R.id.feedback_contactway_edit);
        submitButton = (Button) PluginUtils.findViewInViewPlugin(context, contentView,R.id.feedback_submit_btn);
        feedTipText = (TextView) PluginUtils.findViewInViewPlugin(context, contentView, R.id.feedback_tip_text);
        feedTipSubText = (TextView) PluginUtils.findViewInViewPlugin(context, contentView, R.id.feedback_tipsub_text);
        
        submitButton.setOnClickListener(submitClickListener);
        topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, contentView, R.id.feedback_topbar);
        topBar.setType(3);
        topBar.setTitle(getString(R.string.feed_back));
        topBar.setOthersRightTxt(getString(R.string.my_feed_back));
        topBar.setOthersRightClick(submitClickListener);
        topBar.setOthersRightClick(myFeedBackClickListener);
        // Only App_Type 0 replaces the two tip texts with the ttjc strings. Every other type keeps
        // the text from the layout.
        if(AppData.App_Type == 0){
            feedTipText.setText(context.getString(R.string.feed_back_text_ttjc));
            feedTipSubText.setText(context.getString(R.string.ttjc_qq_qunhao_tip));
        }
    }
    
    
    private View.OnClickListener submitClickListener = new View.OnClickListener(){
        public void onClick(View v) {
            // Acts only when the click came from the submit button. Text made only of whitespace
            // counts as empty after trim(), so "   " shows the prompt and sends nothing.
            if( R.id.feedback_submit_btn == v.getId()){
                if((feedbackInput.getText().toString().trim()).equals("")){
                    Tools.showToast(context, "请输入反馈内容");
                }else{
                    submitFeedBack();
                }
            }
        }
    };
    
    
    private View.OnClickListener myFeedBackClickListener = new View.OnClickListener(){
        public void onClick(View v) {
            // Opens the page named by appending "_MyFeedBack" to pageName, which gives
            // "FeedBack_MyFeedBack".
            CPJCFactory.getInstance().JumpTo(context, pageName+"_MyFeedBack");
        }
    };
    
    public String getOsVersion(){
        return Build.VERSION.RELEASE;
    }
    
    public String getPhoneStyle(){
        return Build.MODEL;
    }
    
    /**
     * ctx is cast to Activity to reach the package manager. Any exception, including a failed cast
     * or a missing package, returns an empty version string.
     */
    public String getClientVersion(Context ctx){
        String ver = "";
        try {
            PackageInfo pi = ((Activity)ctx).getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            ver = pi.versionName;
        } catch (Exception e) {
        }
        return ver;
    }
    
    /**
     * The submit button stays disabled until responseHandler runs handleResultOfNet. This prevents
     * a second submission while a request is in progress. Each value is encoded separately in
     * UTF-8, so spaces and non-ASCII text reach the request in escaped form.
     */
    final void submitFeedBack(){
        Tools.showToast(context, "正在提交反馈意见...");
        submitButton.setClickable(false);
        try{
            UserAccessor.feedBack(context, responseHandler, URLEncoder.encode(feedbackInput.getText().toString(), "UTF-8"), 
                    URLEncoder.encode(contactInput.getText().toString(), "UTF-8"), URLEncoder.encode(getOsVersion(), "UTF-8"), 
                    URLEncoder.encode(getClientVersion(context), "UTF-8"), URLEncoder.encode(getPhoneStyle(), "UTF-8"));
        }catch(Exception ex){
            
        }
    }
    
    private NetHandler responseHandler = new NetHandler(){
        @Override
        protected void handleResultOfNet() {
            submitButton.setClickable(true);
            super.handleResultOfNet();
        }
        
        @Override
        protected void handleResultOfNetSucc(Message msg) {
            Response res = (Response)msg.obj;
            // The return code is compared as a string. "1" shows thanks and finishes the activity,
            // and "-10" starts auto-login with this screen's request code.
            if( "1".equals(res.retCode) ){
                Tools.showToast(context, "感谢您的反馈");
                context.finish();
            }else if("-10".equals(res.retCode)){
                appAutoLogin.autoLogin(context, myRequestCode);
            }else{
                Tools.showToast(context, ""+res.msg);
            }
        }
    };

    @Override
    protected void setMyRequestCode() {
        // This screen passes request code 0 when it calls auto-login.
        myRequestCode = 0 ;
    }

    @Override
    protected void reStartNet() {
        submitFeedBack();
    }
    
}
