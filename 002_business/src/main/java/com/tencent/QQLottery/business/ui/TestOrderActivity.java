/*
 * Test screen with three buttons, each sending one fixed points order through OrderAccessor: two
 * virtual lottery orders and a rolling-ball order. onCreate inflates the layout, looks up the
 * views and registers the activity as click listener, so no click can arrive before that. Each
 * request's success handler casts msg.obj to the bean type that call produces and shows its
 * retCode in a toast.
 */
package com.tencent.QQLottery.business.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.QQLottery.business.R;
import com.tencent.QQLottery.business.network.OrderAccessor;
import com.tencent.QQLottery.model.GunQiuOrderBean;
import com.tencent.QQLottery.model.VirtualOrderBean;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.pdk.plugin.utils.PluginUtils;

/**
 * 相关订单测试类
 * 
 */
public class TestOrderActivity extends BaseActivity implements View.OnClickListener 
{

	/** 总布局 */
	private ViewGroup contentView = null;
	/** 顶部标题_xml */
	private TopBar topBar = null;
	/** 虚拟双色球 */
	private Button szcButton;
	/** 虚拟竞技彩 */
	private Button jjcButton;
	/** 虚拟滚球彩 */
	private Button gunQiuButton;

	/**
	 * 活动创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Views are searched inside this inflated contentView via PluginUtils, so the lookups
		// below depend on this inflation.
		contentView = (ViewGroup) inflateViewFromRes(R.layout.test_order);
		that.setContentView(contentView);
		
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, contentView, R.id.topBar);
		szcButton = (Button) PluginUtils.findViewInViewPlugin(context, contentView, R.id.btn_szc);
		jjcButton = (Button) PluginUtils.findViewInViewPlugin(context, contentView, R.id.btn_jjc);
		gunQiuButton = (Button) PluginUtils.findViewInViewPlugin(context, contentView, R.id.btn_gunqiu);
		
		topBar.setTitle("虚拟积分投注");		
		
		// The activity itself listens on all three buttons, and onClick tells them apart by view
		// id.
		szcButton.setOnClickListener(this);
		jjcButton.setOnClickListener(this);
		gunQiuButton.setOnClickListener(this);
	}

	/**  按钮单击事件 */
	@Override
	public void onClick(View v) 
	{
		// 虚拟彩票双色球
		if (R.id.btn_szc == v.getId()) 
		{
			// The arguments after the handler are fixed test values in the order of
			// virtualSzcOrder's parameters. Changing one means checking that parameter list.
			OrderAccessor.virtualSzcOrder(that, new NetHandler() {

				@Override
				protected void handleResultOfNetSucc(Message msg) {
					// Only the success path is overridden, and the cast assumes this request
					// delivers a VirtualOrderBean in msg.obj.
					VirtualOrderBean bean = (VirtualOrderBean) msg.obj;
					String retCode = bean.retCode;
					// Uses the outer activity's context, because this inside the handler refers to
					// the anonymous NetHandler.
					Toast.makeText(TestOrderActivity.this.context, "成功返回，the retCode is: " + retCode, Toast.LENGTH_SHORT).show();
				}
			}, "ssq", "SSQ", 
					"17", 
					"2", 
					"0", 
					"1", 
					"1", 
					"02,06,08,19,22,23|12", 
					"1263", 
					"200", 
					"0", 
					"0", 
					"1", 
					"15095", 
					"1");

		} 
		// 虚拟竞技彩
		else if (R.id.btn_jjc == v.getId()) 
		{			
			// Same pattern with virtualJjcOrder. One of its fixed arguments is an empty string.
			OrderAccessor.virtualJjcOrder(that, new NetHandler() {

				@Override
				protected void handleResultOfNetSucc(Message msg) {
					VirtualOrderBean bean = (VirtualOrderBean) msg.obj;
					String retCode = bean.retCode;
					Toast.makeText(TestOrderActivity.this.context, "成功返回，the retCode is: " + retCode, Toast.LENGTH_SHORT).show();
				}
			}, "jczq", "jczq", "f_spf_f", "3", "59993462", "3/1/0", "1_1", "1", "18348", 
					"3", "", "2.15/3.40/2.75", "0","600", "zg", "6", "150812");
		}
		// 虚拟滚球彩	
		else if (R.id.btn_gunqiu == v.getId()) 
		{	
			// gunQiuOrder delivers a GunQiuOrderBean, so this handler casts to that type instead.
			OrderAccessor.gunQiuOrder(that, new NetHandler() {

				@Override
				protected void handleResultOfNetSucc(Message msg) {
					GunQiuOrderBean bean = (GunQiuOrderBean) msg.obj;
					String retCode = bean.retCode;
					Toast.makeText(TestOrderActivity.this.context, "成功返回，the retCode is: " + retCode, Toast.LENGTH_SHORT).show();
				}
			}, "7473414", "gunqiu", "spf", "3", "10", "3.60", "");
		}
	}
}
