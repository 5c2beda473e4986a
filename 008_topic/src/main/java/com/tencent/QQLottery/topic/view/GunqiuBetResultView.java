/*
 * Builds and shows a modal bet-result dialog whose look depends on a state string, then reports
 * button taps to an optional listener. bindLayout inflates a fresh dialog layout, fills the title,
 * content and two buttons with defaults for the state, then overlays per-state text, color, size
 * and action from a config object kept in the shared memory cache. Each button tap first closes
 * the dialog through closePopDialog, then passes through buttonClickListener, which maps the
 * tapped view's id to leftBtnClick or rightBtnClick, and only then navigates. The inflated dialog
 * content is a separate view and is not added to this LinearLayout.
 */
package com.tencent.QQLottery.topic.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.model.GunQiuRecordDetailBean;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.topic.model.GunqiuBetResultConfig;
import com.tencent.QQLottery.topic.model.GunqiuBetResultConfig.BetResultBean;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.MidasHelper;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.util.MemoryCache;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.HashMap;

public class GunqiuBetResultView extends LinearLayout {
	Context context;
	/**
	 * Receives the left and right tap callbacks; may stay null because buttonClickListener checks
	 * it before each call.
	 */
	GunqiuBetResultListener listener;
	
	private ImageView backgroundView;
	private TextView titleView;
	private TextView contentView;
	private TextView leftButton;
	private TextView rightButton;
	/**
	 * Dialog from the latest bindLayout; closePopDialog sets it back to null after dismissing.
	 */
	private AlertDialog dialog = null;
	/**
	 * Per-state overrides for the two buttons and the content line, read from the "lbutton",
	 * "rbutton" and "content" keys of the state's config map.
	 */
	private BetResultBean leftButtonBean = null;
	private BetResultBean rightButtonBean = null;
	private BetResultBean contentBean = null;
	
    public GunqiuBetResultView(Context context) {
        super(context);
        this.context = context;
    }

    public GunqiuBetResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    
    /**
     * 设置GunqiuBetResultView的数据
     * @param	state		当前的状态	1成功 2金豆不足 3积分不足
     */
    public void bindLayout(Context context, final String state, final String projectNo) {
    	// The passed context replaces the constructor's and is used for resources, the dialog and
    	// the navigation in every listener set below.
    	this.context = context;
    	// A new layout is inflated on each call, so widgets and listeners from an earlier call are
    	// not reused.
    	View view = PluginUtils.inflateViewFromRes(this.context, R.layout.gunqiu_bet_dialog_result);
    	backgroundView = (ImageView) view.findViewById(R.id.gunqiu_bet_dialog_bg);
    	titleView = (TextView) view.findViewById(R.id.gunqiu_bet_dialog_title);
    	contentView = (TextView) view.findViewById(R.id.gunqiu_bet_dialog_content);
    	leftButton = (TextView) view.findViewById(R.id.gunqiu_bet_dialog_lbutton);
    	rightButton = (TextView) view.findViewById(R.id.gunqiu_bet_dialog_rbutton);
    	leftButtonBean = null;
    	rightButtonBean = null;
    	contentBean = null;
    	
    	// Any exception inside this block, such as a malformed color or size string in the config,
    	// ends the method before the dialog is created, so nothing is shown.
    	try {
    		// The cached config may be absent; viewConfig then stays null and only the defaults
    		// apply. Each state reads its own key, e.g. state "2" reads "state_jindou".
    		GunqiuBetResultConfig betResultConfig = (GunqiuBetResultConfig)MemoryCache.getInstance().getValue("gunqiu_bet_result");
    		HashMap<String, BetResultBean> viewConfig = null;
    		// A state other than "1", "2" or "3" sets no texts or listeners, so the dialog shows
    		// the layout as inflated and its buttons do nothing on tap.
    		if ("1".equals(state)) {
    			if (betResultConfig != null) {
    				viewConfig = betResultConfig.configMap.get("state_sucess");
    			}
    			if (viewConfig != null) {
    				leftButtonBean = viewConfig.get("lbutton");
    				rightButtonBean = viewConfig.get("rbutton");
    				contentBean = viewConfig.get("content");
    			}
    			
    			backgroundView.setBackgroundDrawable(PluginUtils.getDrawableFromRes(this.context, R.drawable.gunqiu_bet_result_sucess_bg));
    			titleView.setText(PluginUtils.getStringFromRes(this.context, R.string.gunqiu_bet_dialog_sucess_title));
    			// Success has no body text by default; a content override with text makes it
    			// visible again through applyBean.
    			contentView.setVisibility(View.GONE);
    			leftButton.setText(PluginUtils.getStringFromRes(this.context, R.string.gunqiu_bet_dialog_sucess_lbutton));
    			rightButton.setText(PluginUtils.getStringFromRes(this.context, R.string.gunqiu_bet_dialog_sucess_rbutton));
    			
    			// 左侧按钮：跳转到方案详情
    			leftButton.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					closePopDialog();
    					buttonClickListener.onClick(v);
    					// The detail page receives the project number as JSON built from a record
    					// detail bean.
    					GunQiuRecordDetailBean input = new GunQiuRecordDetailBean();
    					input.projectNo = projectNo;
    					CPJCFactory.getInstance().JumpTo(GunqiuBetResultView.this.context, "GunQiuDetail_DetailRecord", input.toJson());
    				}
    			});
    			// 关闭按钮添加监听
    			rightButton.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					closePopDialog();
    					buttonClickListener.onClick(v);
    				}
    			});
    		} else if ("2".equals(state)) {
    			if (betResultConfig != null) {
    				viewConfig = betResultConfig.configMap.get("state_jindou");
    			}
    			if (viewConfig != null) {
    				leftButtonBean = viewConfig.get("lbutton");
    				rightButtonBean = viewConfig.get("rbutton");
    				contentBean = viewConfig.get("content");
    			}
    			backgroundView.setBackgroundDrawable(PluginUtils.getDrawableFromRes(this.context, R.drawable.gunqiu_bet_result_rc_bg));
    			titleView.setText(PluginUtils.getStringFromRes(this.context, R.string.gunqiu_bet_dialog_jindou_title));
    			contentView.setVisibility(View.VISIBLE);
    			contentView.setText(PluginUtils.getStringFromRes(this.context, R.string.gunqiu_bet_dialog_jindou_content));
    			leftButton.setText(PluginUtils.getStringFromRes(this.context, R.string.gunqiu_bet_dialog_jindou_lbutton));
    			rightButton.setText(PluginUtils.getStringFromRes(this.context, R.string.gunqiu_bet_dialog_jindou_rbutton));
    			
    			leftButton.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					closePopDialog();
    					buttonClickListener.onClick(v);
    				}
    			});
    			
    			rightButton.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					closePopDialog();
    					buttonClickListener.onClick(v);
    					// Opens the jindou info page in the in-app browser through
    					// MidasHelper.jumpToMark, with the address taken from string resources.
    					MidasHelper.jumpToMark(GunqiuBetResultView.this.context, 
								AppData.App_Type, 
								"GunQiuDetail_Browser", 
								GunqiuBetResultView.this.context.getString(R.string.gunqiu_about_jindou_url));
    				}
    			});
    		} else if ("3".equals(state)) {
    			if (betResultConfig != null) {
    				viewConfig = betResultConfig.configMap.get("state_jifen");
    			}
    			if (viewConfig != null) {
    				leftButtonBean = viewConfig.get("lbutton");
    				rightButtonBean = viewConfig.get("rbutton");
    				contentBean = viewConfig.get("content");
    			}
    			backgroundView.setBackgroundDrawable(PluginUtils.getDrawableFromRes(this.context, R.drawable.gunqiu_bet_result_rc_bg));
    			titleView.setText(PluginUtils.getStringFromRes(this.context, R.string.gunqiu_bet_dialog_jifen_title));
    			contentView.setVisibility(View.VISIBLE);
    			contentView.setText(PluginUtils.getStringFromRes(this.context, R.string.gunqiu_bet_dialog_jifen_content));;
    			leftButton.setText(PluginUtils.getStringFromRes(this.context, R.string.gunqiu_bet_dialog_jifen_lbutton));
    			rightButton.setText(PluginUtils.getStringFromRes(this.context, R.string.gunqiu_bet_dialog_jifen_rbutton));
    			
    			leftButton.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					closePopDialog();
    					buttonClickListener.onClick(v);
    				}
    			});
    			
    			rightButton.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					closePopDialog();
    					buttonClickListener.onClick(v);
    					// Opens a fixed web page in the in-app browser, passing its address as the
    					// JSON of a web page bean.
    					WebPageBean wbp = new WebPageBean();
    	    			wbp.url = "http://m.lottery.example/m/mparty/2015/0514_point/index.html";
    	    			CPJCFactory.getInstance().JumpTo(GunqiuBetResultView.this.context, 
    	    					"GunQiuDetail_Browser", wbp.toJson());
    				}
    			});
    		}
    		
    		// Overrides are applied after the defaults, so config text, color and size win. A bean
    		// with an action replaces the click listener set above. Bean fields are cleared at the
    		// start of each bindLayout call, so a state whose config lacks an entry shows the
    		// defaults.
    		if (contentBean != null) applyBean(contentView, contentBean);
    		if (leftButtonBean != null) applyBean(leftButton,leftButtonBean);
    		if (rightButtonBean != null) applyBean(rightButton,rightButtonBean);
    		
    		// The window's content view is replaced only after show(), which first installs the
    		// dialog's default content; touches outside the dialog do not close it.
    		this.dialog = new AlertDialog.Builder(this.context).create();
    		this.dialog.show();
    		this.dialog.getWindow().setContentView(view) ;
    		this.dialog.setCanceledOnTouchOutside(false) ;
    	} catch (Exception e) {
    	}
    }

    /**
     * Only non-empty fields override: text also makes the view visible, color goes through
     * Color.parseColor (e.g. "#FF0000"), size is parsed as an integer in sp (e.g. "14" gives
     * 14sp), and an action replaces the tap handler with a scheme jump. That handler also goes
     * through buttonClickListener, so a content view with an action closes the dialog but reaches
     * neither listener method.
     */
    private void applyBean(final TextView view, final BetResultBean bean) {
    	if (bean != null) {
			// 设置提示内容
			if(!TextUtils.isEmpty(bean.text)) {
				view.setText(bean.text);
				view.setVisibility(View.VISIBLE);
			}
			// 设置字体颜色
			if (!TextUtils.isEmpty(bean.color)) {
				view.setTextColor(Color.parseColor(bean.color));
			}
			// 设置字体大小
			if (!TextUtils.isEmpty(bean.size)) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(bean.size));
			// 设置点击事件
			if (!TextUtils.isEmpty(bean.action)) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						closePopDialog();
						buttonClickListener.onClick(v);
						CPJCFactory.getInstance().JumpToScheme(context, bean.action);
					}
				});
			}
		}
    }
    
    /**
     * Dismisses only a dialog that is showing; after that the field is null, so a second call does
     * nothing.
     */
    public void closePopDialog() {
    	if (dialog!=null && dialog.isShowing()){
			dialog.dismiss();
			dialog = null;
		}
    }
    
    /**
	 * 设置GunqiuBetResultView的监听器
	 */
	public void setGunqiuClickListener(GunqiuBetResultListener listener) {
		// Can be set before or after bindLayout, because taps read the field only when they
		// happen.
		this.listener = listener;
	}
	
	// GunqiuBetResultView点击监听
	View.OnClickListener buttonClickListener = 
		new View.OnClickListener() {
		// Dispatches on view id, so only the two button ids reach the listener; any other view,
		// such as the content text, falls through to default.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.gunqiu_bet_dialog_lbutton:
				if (listener != null) listener.leftBtnClick();
				break;
			case R.id.gunqiu_bet_dialog_rbutton:
				if (listener != null) listener.rightBtnClick();
				break;

			default:
				break;
			}
		}
	};

	/** GunqiuBetResultView事件监听类 */
	public interface GunqiuBetResultListener {
		/**下注结果界面左边按钮点击事件*/
		public void leftBtnClick();
		/**下注结果界面右边按钮点击事件*/
		public void rightBtnClick();
	}
}
