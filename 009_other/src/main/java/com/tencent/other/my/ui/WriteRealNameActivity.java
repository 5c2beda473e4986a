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

/**
 * [修改]真实姓名
 */
public class WriteRealNameActivity extends BaseActivity {

    /** 标题栏 **/
    private TopBar topBar;
    private ViewGroup contentView;

    /** 输入框输入真实姓名 **/
    EditText nameEdit;
    Button deleteButton;
    
    /** 确定按钮 **/
    private Button confirmButton;

    ProgressDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (ViewGroup) inflateViewFromRes(R.layout.my_write_real_name);
        that.setContentView(contentView);

        // initView must run first: initEvent attaches listeners to the views it looks up.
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
        // The watcher shows the delete button while the name field has text and hides it when
        // empty.
        nameEdit.addTextChangedListener(new WriteRealNameActivity$EditTextWatcher(this, nameEdit, deleteButton));
        
        // 删除按钮
        bindBtnDelete();
        // 确定按钮
        confirmButton.setOnClickListener(new WriteRealNameActivity$2(this));
    }

    /** 删除按钮 **/
    public void bindBtnDelete() {
        deleteButton.setOnClickListener(new WriteRealNameActivity$3(this));
    }

    /**
     * Receives the reply to the real-name change. On success it saves the name and closes the
     * page.
     */
    Handler modifyRealNameHandler = new WriteRealNameActivity$1(this, context);

    @Override
    public void onBackPressed() {
        // While the wait dialog is showing, Back only closes it; the next press leaves the page.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
