/*
 * Lets the user change their real name. ConfirmClickListener checks the trimmed name, shows a
 * waiting dialog and sends the name through UserAccessor.modifyRealName. ModifyRealNameHandler
 * handles the reply: on retCode "0" it stores the name in AppData.userInfoUpdate and closes the
 * page, otherwise it shows the server message. EditTextWatcher shows the delete button only while
 * the field holds text, and DeleteClickListener empties the field.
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
import android.content.Context;
import android.os.Message;
import android.view.View;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.util.Tools;
import android.text.TextUtils;
import android.widget.Toast;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.other.common.network.UserAccessor;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * [修改]真实姓名
 */
public class WriteRealNameActivity extends BaseActivity {

    /** 标题栏 **/
    private TopBar topBar;
    /**
     * Root view inflated in onCreate; initView finds the widgets inside it.
     */
    private ViewGroup contentView;

    /** 输入框输入真实姓名 **/
    EditText nameEdit;
    Button deleteButton;
    
    /** 确定按钮 **/
    private Button confirmButton;

    /**
     * Created on demand in ConfirmClickListener; dismissed by ModifyRealNameHandler and by the
     * back key.
     */
    ProgressDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (ViewGroup) inflateViewFromRes(R.layout.my_write_real_name);
        that.setContentView(contentView);

        // initView must run first, because initEvent attaches listeners to the views it looks up.
        initView();
        initEvent();
    }

    public void initView() {
        topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, contentView, R.id.my_write_real_name_top_bar);
        topBar.setTitle(getString(R.string.my_real_name));
        nameEdit = (EditText) PluginUtils.findViewInViewPlugin(context, contentView, R.id.et_write_realname_do);
        // 删除按钮
        deleteButton = (Button) PluginUtils.findViewInViewPlugin(context, contentView, R.id.my_btn_delete_name);
        // 确定
        confirmButton = (Button) PluginUtils.findViewInViewPlugin(context, contentView, R.id.btn_write_realname_confirm);
    }

    public void initEvent() {
        nameEdit.addTextChangedListener(new EditTextWatcher(this, nameEdit, deleteButton));
        
        // 删除按钮
        bindBtnDelete();
        // 确定按钮
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /** 删除按钮 **/
    public void bindBtnDelete() {
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * Created by a field initializer at construction and passed to every modifyRealName request.
     */
    Handler modifyRealNameHandler = new ModifyRealNameHandler(this, context);

    @Override
    public void onBackPressed() {
        // While the dialog is showing, the first back press only dismisses it and a second press
        // leaves the page. The request itself is not cancelled, so its reply can still arrive.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    static class ModifyRealNameHandler extends NetHandler
    {

        final WriteRealNameActivity activity;

        ModifyRealNameHandler(WriteRealNameActivity activity, Context context)
        {
            super(context);
            this.activity = activity;
        }

        protected void handleResultOfNetSucc(Message msg)
        {
            Response response = (Response)msg.obj;
            // Compared ignoring case; for the value "0" this gives the same result as an exact
            // match.
            if("0".equalsIgnoreCase(response.retCode))
            {
           
                Tools.showToast(activity.context, "真实姓名修改成功");
                // The name stored is the one in the field when the reply is handled.
                AppData.userInfoUpdate.setRealName(activity.nameEdit.getText().toString().trim());
                activity.context.finish();
            } else
            {
           
        		Tools.showToast(activity.context, response.msg);
            }
        }

        @Override
        protected void handleResultOfNetError()
        {
            // A network error and no network both show the refresh view.
            activity.errorRefreshView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void handleResultOfNoNet()
        {
            activity.errorRefreshView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void handleResultOfNet()
        {
            // Checks only for null before dismissing, unlike onBackPressed, which also checks
            // isShowing.
            if(activity.waitingDialog != null)
                activity.waitingDialog.dismiss();
        }
    }

    static class ConfirmClickListener
        implements android.view.View.OnClickListener
    {

        final WriteRealNameActivity activity;

        ConfirmClickListener(WriteRealNameActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            String name = activity.nameEdit.getText().toString().trim();
        	// A name that is empty after trimming, such as "   ", is rejected before any request.
        	if(TextUtils.isEmpty(name) )
            {
           
               	Toast.makeText(activity.context, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
            }  else if(Utils.containsSpecialWord(name)){
               	// A name for which Utils.containsSpecialWord returns true is rejected with its own
               	// toast.
               	Toast.makeText(activity.context, "真实姓名拼写错误", Toast.LENGTH_SHORT).show();
            }else
            {
                // Builds a new dialog when there is none or the current one is not showing; a
                // dialog that is already showing is reused.
                if(activity.waitingDialog == null || activity.waitingDialog != null && !activity.waitingDialog.isShowing())
                {
            	
                	String message = activity.context.getString(R.string.common_loading_text);
            	
                    activity.waitingDialog = Utils.getWaittingDialog(activity.context, message, Boolean.valueOf(true));
                }
                // Shown before the request so that ModifyRealNameHandler can dismiss it when the reply arrives.
                activity.waitingDialog.show();
           
                // Sends the trimmed name checked above; the reply goes to modifyRealNameHandler.
                UserAccessor.modifyRealName(activity.context, activity.modifyRealNameHandler, new NetHandlerWhat(), name);
            }
        }
    }

    static class DeleteClickListener
        implements android.view.View.OnClickListener
    {

        final WriteRealNameActivity activity;

        DeleteClickListener(WriteRealNameActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            // Setting empty text also fires afterTextChanged, which hides the button; the explicit
            // GONE gives the same result.
            activity.nameEdit.setText("");
            activity.nameEdit.setHint(activity.getString(R.string.my_input_real_name));
            activity.deleteButton.setVisibility(View.GONE);
        }
    }

    static class EditTextWatcher
        implements TextWatcher
    {

        final WriteRealNameActivity activity;
        private EditText editText;
        private Button button;

        public EditTextWatcher(WriteRealNameActivity activity, EditText text, Button button)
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
                // Same trimming as for numbers: a name such as "A.Bcd" becomes "A.Bc", and any
                // text after a second dot is dropped. The re-entrant call from setText then finds
                // at most two characters and stops.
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
       
            // Shows the delete button while the field has text and hides it when the field is
            // empty.
            if(s.length() > 0)
                button.setVisibility(View.VISIBLE);
            else
                button.setVisibility(View.GONE);
        }
    }
}
