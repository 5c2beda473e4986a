/*
 * Shows an empty-state panel made of an image, a main line, a sub line and a button, inflated from
 * the host's blank_page_view layout. A caller can pick one of the numbered BLANKVIEW_STYLE
 * constants, and applyStyle then fills all four views from host resources. A caller can instead
 * pass its own drawable and texts, which only applyDefaultStyle uses, and only while style is
 * BLANKVIEW_STYLE_UNDEFINED. Each constructor sets the fields first; initViews then inflates,
 * attaches and styles the panel, and bindButtonClick wires the button. Later calls such as
 * setViewStyle, resetBlankPageView or setStyle repaint the same inflated views rather than
 * building new ones.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

/**
 * 空白页
 *
 */
public class BlankPageView {
	/**
	 * Style codes run from 0 to 21, and each has its own branch in applyStyle; any other value
	 * leaves the views as they were, except that the sub line is shown again.
	 */
	public static final int BLANKVIEW_STYLE_UNDEFINED = 0;// 默认样式：图片+主标题+按钮
	public static final int BLANKVIEW_STYLE_COUPON = 1;
	public static final int BLANKVIEW_STYLE_FAVORITE = 2;
	public static final int BLANKVIEW_STYLE_FINISH_JCZQ = 3;
	public static final int BLANKVIEW_STYLE_FINISH_JCLQ = 4;
	public static final int BLANKVIEW_STYLE_ONGOING_JCZQ = 5;
	public static final int BLANKVIEW_STYLE_ONGOING_JCLQ = 6;
	public static final int BLANKVIEW_STYLE_PENDING_JCZQ = 7;
	public static final int BLANKVIEW_STYLE_PENDING_JCLQ = 8;
	public static final int BLANKVIEW_STYLE_ALL_JCZQ = 9;
	public static final int BLANKVIEW_STYLE_ALL_JCLQ = 10;
	public static final int BLANKVIEW_STYLE_INTERNALLETTER = 11;
	public static final int BLANKVIEW_STYLE_TRACING = 12;
	public static final int BLANKVIEW_STYLE_FEEDBACK = 13;
	public static final int BLANKVIEW_STYLE_ACTIVITY = 14;
	public static final int BLANKVIEW_STYLE_COUPON_OUTDATE = 15;//优惠券过期
	public static final int BLANKVIEW_STYLE_COUPON_USED = 16;//优惠券已使用
	public static final int BLANKVIEW_STYLE_ACCOUNT_DETAIL = 17;//账户信息明细
	public static final int BLANKVIEW_STYLE_JOINBUY = 18;
	public static final int BLANKVIEW_STYLE_BET_DETAIL = 19;//投注明细
	public static final int BLANKVIEW_STYLE_BAD_NETWORK = 20;//网络报错样式
	public static final int BLANKVIEW_STYLE_NO_TOPIC = 21;//无话题样式

	private Context context;
	/**
	 * Root of the inflated layout: it is what gets attached to a parent or container, and what
	 * setBg paints.
	 */
	private LinearLayout rootLayout;
	/**
	 * Set only by the RelativeLayout constructor; initViews adds rootLayout to it hidden.
	 */
	private RelativeLayout relativeContainer;
	/**
	 * Set only by the LinearLayout constructor; initViews adds rootLayout to it visible.
	 */
	private LinearLayout containerLayout;
	private ImageView imageView;
	private TextView mainTextView;
	private TextView subTextView;
	private Button button;
	/**
	 * Caller-supplied content, read only by applyDefaultStyle, so it has no visible effect while
	 * style is any value other than BLANKVIEW_STYLE_UNDEFINED.
	 */
	private Drawable drawable;
	private String mainText;
	private String buttonText;
	private int style;// 修改该值之后，需要调用applyStyle()
	/**
	 * Read by the button's click handler at click time, so it may be null or replaced after
	 * construction.
	 */
	btnEventListener listener;

	/**
	 * 
	 * @param context
	 * @param style
	 * @param parent 需要添加BlankPageView的父目录
	 */
	public BlankPageView(Context context, int style, ViewGroup parent,
			btnEventListener listener) {
		this.context = context;
		// style is stored before initViews because initViews ends in applyStyle, which reads it.
		// Both container fields stay null here, so initViews attaches nothing, and the root is
		// added to parent, visible, on the last line.
		this.style = style;
		this.listener = listener;
		initViews();
		bindButtonClick();
		parent.addView(rootLayout);
	}
	
	/**
	 * There is no style argument, so style keeps its default 0, BLANKVIEW_STYLE_UNDEFINED, and the
	 * given drawable and texts are what applyDefaultStyle shows. They must be assigned before
	 * initViews, which styles the panel at once.
	 */
	public BlankPageView(Context context,LinearLayout containerView, 
			Drawable drawable, String mainText, String buttonText) {
		this.context = context;
		containerLayout = containerView;
		this.drawable = drawable;
		this.mainText = mainText;
		this.buttonText = buttonText;
		initViews();
		bindButtonClick();
	}

	/**
	 * Same as the LinearLayout form, except that initViews adds the root to the RelativeLayout
	 * with visibility GONE, so the panel stays hidden until the root is made visible.
	 */
	public BlankPageView(Context context,RelativeLayout containerView, 
			Drawable drawable, String mainText, String buttonText) {
		this.context = context;
		relativeContainer = containerView;
		this.drawable = drawable;
		this.mainText = mainText;
		this.buttonText = buttonText;
		initViews();
		bindButtonClick();
	}

	public void resetBlankPageView(Drawable drawable, String mainText,
			String buttonText) {
		// The new content shows only if style is BLANKVIEW_STYLE_UNDEFINED; for any other style
		// the fields are stored and applyDefaultStyle returns without touching the views. A null
		// drawable, or a main text that Tools.checkStringValid rejects, keeps the earlier image or
		// text, while a rejected button text hides the button.
		this.drawable = drawable;
		this.mainText = mainText;
		this.buttonText = buttonText;
		applyDefaultStyle();
	}

	/**
	 * 修改主文本条信息
	 * 
	 * @param mainText
	 */
	public void resetTextViewTips(String mainText) {
		this.mainText = mainText;
		// Writes straight to the view whatever the style, so it overrides a numbered style's main
		// line until applyStyle runs again.
		mainTextView.setText(mainText);
	}

	/**
	 * 设置按钮点击监听
	 * 
	 * @param listener
	 */
	public void setButtonClickListener(btnEventListener listener) {
		// The click handler reads this field on each click, so a new listener takes effect without
		// rebinding, and null makes clicks do nothing.
		this.listener = listener;
	}

	/**
	 * 隐藏按钮
	 */
	public void hideButton() {
		// Only visibility changes; a later applyStyle for a style that sets the button VISIBLE
		// shows it again.
		if (button != null)
			button.setVisibility(View.GONE);
	}

	/**
	 * 修改显示样式
	 * 
	 * @param style
	 */
	public void setViewStyle(int style) {
		// Reapplies only when the value changes, so calling it with the current style keeps
		// content set by setStyle or resetTextViewTips. Example: with style 1, setViewStyle(1)
		// does nothing, while setViewStyle(3) repaints all four views for style 3.
		if (style != this.style) {
			this.style = style;
			applyStyle();
		}
	}

	/**
	 * 初始化几个View，并添加到容器中
	 */
	private void initViews() {
		// Inflated with no parent, so the panel appears only once it is added: to containerLayout
		// or relativeContainer below, or to parent by the first constructor.
		rootLayout = (LinearLayout) PluginUtils.inflateViewFromResInHost(context, R.layout.blank_page_view);
		imageView = (ImageView) rootLayout.findViewById(R.id.bpv_img);
		mainTextView = (TextView) rootLayout.findViewById(R.id.bpv_main_tv);
		subTextView = (TextView) rootLayout.findViewById(R.id.bpv_sub_tv);
		button = (Button) rootLayout.findViewById(R.id.bpv_btn);
		// Each container comes from a different constructor, so at most one of the two is set.
		if (containerLayout != null) {
			containerLayout.addView(rootLayout);
		} else if(relativeContainer != null){
			rootLayout.setVisibility(View.GONE);
			relativeContainer.addView(rootLayout);
		}
		// Runs after all four views are found, because every style branch writes into them.
		applyStyle();
	}

	/**
	 * 默认样式：使用传入的图片、主文本和按钮文本
	 */
	private void applyDefaultStyle() {
		// Does nothing for any other style, which is why resetBlankPageView has no effect while a
		// numbered style is active.
		if (style == BLANKVIEW_STYLE_UNDEFINED) {
			if (drawable != null)
				imageView.setImageDrawable(drawable);
			if (Tools.checkStringValid(mainText))
				mainTextView.setText(mainText);
			// With no accepted button text the button is hidden; an accepted text is set, but the
			// button's visibility is left as it was.
			if (Tools.checkStringValid(buttonText))
				button.setText(buttonText);
			else
				button.setVisibility(View.GONE);
			// The default look has no sub line; applyStyle turns it back on before it picks a
			// style.
			subTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定button监听事件，点击按钮后进行相关操作
	 */
	private void bindButtonClick() {
		// Registered once per instance; the click is forwarded only if listener is non-null at
		// that moment.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onButtonClick();
				}
			}
		});
	}

	/**
	 * 按照style重新设置
	 */
	private void applyStyle() {
		// Shown first because applyDefaultStyle hides the sub line and the numbered branches never
		// show it themselves; without this, switching from style 0 to a numbered style would keep
		// the sub line hidden.
		subTextView.setVisibility(View.VISIBLE);
		if (style == BLANKVIEW_STYLE_UNDEFINED) {
			applyDefaultStyle();
		} else if (style == BLANKVIEW_STYLE_COUPON) {
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_coupon));
			mainTextView
					.setText(PluginUtils.getStringFromResInHost(context, R.string.main_text_coupon));
			subTextView
					.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_coupon));
			// Coupon-style branches hide the button with GONE, so it takes no space.
			button.setVisibility(View.GONE);
		} else if (style == BLANKVIEW_STYLE_FAVORITE) {
			imageView.setImageDrawable(PluginUtils
					.getDrawableFromResInHost(context, R.drawable.blank_img_kate));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.main_text_favorite));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_favortite));
			// INVISIBLE rather than GONE keeps the button's space in the layout, so the texts sit
			// where they would with a button.
			button.setVisibility(View.INVISIBLE);
		}
		// 竞彩
		else if (style == BLANKVIEW_STYLE_FINISH_JCZQ) {
			// The JCZQ and JCLQ variants of each state differ only in image and button text. The
			// FINISH, ONGOING, PENDING and ALL states differ only in the main line and share the
			// sub_text_finish sub line.
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_jczq));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.main_text_finish));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_finish));
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.button_text_finish_jczq));
			// Set VISIBLE explicitly because the previous style, or hideButton, may have left the
			// button GONE or INVISIBLE.
			button.setVisibility(View.VISIBLE);
		} else if (style == BLANKVIEW_STYLE_FINISH_JCLQ) {
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_jclq));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.main_text_finish));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_finish));
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.button_text_finish_jclq));
			button.setVisibility(View.VISIBLE);
		} else if (style == BLANKVIEW_STYLE_ONGOING_JCZQ) {
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_jczq));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.jingcai_on_blankpage_note));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_finish));
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.button_text_finish_jczq));
			button.setVisibility(View.VISIBLE);
		} else if (style == BLANKVIEW_STYLE_ONGOING_JCLQ) {
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_jclq));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.jingcai_on_blankpage_note));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_finish));
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.button_text_finish_jclq));
			button.setVisibility(View.VISIBLE);
		} else if (style == BLANKVIEW_STYLE_PENDING_JCZQ) {
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_jczq));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.jingcai_un_blankpage_note));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_finish));
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.button_text_finish_jczq));
			button.setVisibility(View.VISIBLE);
		} else if (style == BLANKVIEW_STYLE_PENDING_JCLQ) {
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_jclq));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.jingcai_un_blankpage_note));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_finish));
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.button_text_finish_jclq));
			button.setVisibility(View.VISIBLE);
		} else if (style == BLANKVIEW_STYLE_ALL_JCZQ) {
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_jczq));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.jingcai_all_blankpage_note));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_finish));
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.button_text_finish_jczq));
			button.setVisibility(View.VISIBLE);
		} else if (style == BLANKVIEW_STYLE_ALL_JCLQ) {
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_jclq));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.jingcai_all_blankpage_note));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_finish));
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.button_text_finish_jclq));
			button.setVisibility(View.VISIBLE);
		}
		// 内部信
		else if (style == BLANKVIEW_STYLE_INTERNALLETTER) {
			imageView.setImageDrawable(PluginUtils
					.getDrawableFromResInHost(context, R.drawable.blank_img_internalletter));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.main_text_internalletter));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_internalletter));
			// Styles without an action hide the button; any button text left from an earlier style
			// stays set but unseen.
			button.setVisibility(View.GONE);
		}
		// 自动跟单
		else if (style == BLANKVIEW_STYLE_TRACING) {
			imageView.setImageDrawable(PluginUtils
					.getDrawableFromResInHost(context, R.drawable.blank_img_tracing));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.main_text_tracing));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_tracing));
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.button_text_tracing));
			button.setVisibility(View.VISIBLE);
		}
		// 意见反馈
		else if (style == BLANKVIEW_STYLE_FEEDBACK) {
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_feedback));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.main_text_feedback));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_feedback));
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.button_text_feedback));
			button.setVisibility(View.VISIBLE);
		}
		// 活动
		else if (style == BLANKVIEW_STYLE_ACTIVITY) {
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_activity));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.main_text_activity));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_activity));
			button.setVisibility(View.GONE);
		}
		// 已过期优惠券
		else if (style == BLANKVIEW_STYLE_COUPON_OUTDATE) {
			imageView.setImageDrawable(PluginUtils
					.getDrawableFromResInHost(context, R.drawable.blank_img_coupon));
			mainTextView
					.setText(PluginUtils.getStringFromResInHost(context, R.string.my_coupon_expire_nodata_title));
			// The expired and used coupon styles reuse the coupon image and sub line and change
			// only the main line.
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_coupon));
			button.setVisibility(View.GONE);
		}
		// 已使用优惠券
		else if (style == BLANKVIEW_STYLE_COUPON_USED) {
			imageView.setImageDrawable(PluginUtils
					.getDrawableFromResInHost(context, R.drawable.blank_img_coupon));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.my_coupon_ed_nodata_title));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_coupon));
			button.setVisibility(View.GONE);
		}
		else if (style == BLANKVIEW_STYLE_JOINBUY) {
			imageView.setImageDrawable(PluginUtils
					.getDrawableFromResInHost(context, R.drawable.blank_img_joinbuy));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.main_text_joinbuy));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_joinbuy));
			button.setVisibility(View.GONE);
		}

		else if (style == BLANKVIEW_STYLE_BET_DETAIL) {
			imageView
					.setImageDrawable(PluginUtils
							.getDrawableFromResInHost(
									context,
									R.drawable.blank_img_bet_detail));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.main_text_betdetail));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_betdetail));
			button.setVisibility(View.VISIBLE);
			// This style reuses the betting_ssq string as its button text.
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.betting_ssq));

		}

		else if (style == BLANKVIEW_STYLE_ACCOUNT_DETAIL) {

			// Placed after BET_DETAIL although its value is lower; the order of the chain does not
			// matter because each value matches one branch only.
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_account_detail));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.main_text_accountdetail));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_accountdetail));
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.button_text_detailaccount));
			button.setVisibility(View.VISIBLE);
		}
		// 网络不给力
		else if (style == BLANKVIEW_STYLE_BAD_NETWORK) {
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_bad_network));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.main_text_badnetwork));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.sub_text_badnetwork));
			button.setText(PluginUtils.getStringFromResInHost(context, R.string.button_text_badnetwork));
			button.setVisibility(View.VISIBLE);
		}
		// 无话题样式
		else if (style == BLANKVIEW_STYLE_NO_TOPIC) {
			// Reuses the feedback image, with its own texts and no button.
			imageView.setImageDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.blank_img_feedback));
			mainTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.no_topic_main_title));
			subTextView.setText(PluginUtils.getStringFromResInHost(context, R.string.no_topic_sub_title));
			button.setVisibility(View.GONE);
		}
	}

	public void setStyle(Drawable imgDrawable, String title1, String title2) {
		// Overrides all four views directly without changing style, so setViewStyle with the same
		// value keeps this content, while a different value replaces it.
		imageView.setImageDrawable(imgDrawable);
		mainTextView.setText(title1);
		subTextView.setText(title2);
		button.setVisibility(View.GONE);
	}

	public void setBg(Drawable bgDrawable) {
		// Applied to the root layout, so the background spans the whole panel.
		rootLayout.setBackgroundDrawable(bgDrawable);
	}

	public void setTitleColor(int titleColor1, int titleColor2) {
		// The first color goes to the main line and the second to the sub line; no style branch
		// sets colors, so they survive later applyStyle calls.
		mainTextView.setTextColor(titleColor1);
		subTextView.setTextColor(titleColor2);
	}

	/**
	 * 添加自定义按钮监听
	 *
	 */
	public interface btnEventListener {
		/**
		 * Takes no arguments, so an implementation can tell panels apart only by which instance it
		 * was given to.
		 */
		public void onButtonClick();
	}

}
