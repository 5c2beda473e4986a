/*
 * Builds a reusable title bar by inflating a host layout and exposing setters that restyle or
 * rewire its parts. Construction inflates the views, picks one of two background resource sets
 * from AppData.App_Type, and installs the back handler. The attribute-based constructor then
 * applies the title-only type and reads a TitleText resource. setType switches the right side
 * between hidden, a lottery group of two image buttons, and an "others" group; in lottery mode the
 * more button opens a ChooseTopPop built from the lists given to setConfigeOfMore. Most setters
 * dereference views found in initViews, so they assume construction has completed.
 */
package com.tencent.QQLottery.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.model.PageShareData;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.ShareConfigUtil;
import com.tencent.QQLottery.util.Utils;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

import java.util.List;

public class TopBar extends LinearLayout {
	/**
	 * Values accepted by setType; any other value falls to the default branch and leaves the bar
	 * unchanged.
	 */
	public static final int TOPBAR_TYPE_ONLY_TITLE = 1;
	public static final int TOPBAR_TYPE_LOTTERY = 2;
	public static final int TOPBAR_TYPE_OTHERS = 3;

	Context context;

	private View allLayout;

	private LinearLayout titleLayout, backLayout, lotteryLayout;
	public LinearLayout llOthers;
	private TextView titleView;
	private ImageView rewardView;
	private ImageView backArrowView;
	private FrameLayout rightLayout;
	private ImageButton lotteryRightButton;
	ImageButton lotteryMoreButton;
	private Button othersRightButton;
	private ImageView othersRightImage;
	private ImageView divideView;
	private View rootView;

	// 玩法选择数据
	List<Drawable> moreIcons;
	List<String> moreTexts;
	ChooseTopPop.ChildItemOfMoreListener moreItemListener;
	/**
	 * Both are replaced by new instances on every more-button click in lottery mode, so a caller
	 * holding them sees only the latest popup.
	 */
	public ChooseTopPop chooseTopPop;
	public PopupWindow popWindow;

	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		initViews();
		bindListeners();

		// Applied before the title is read, so the bar starts with the right side and reward icon
		// hidden and no title background.
		setType(TOPBAR_TYPE_ONLY_TITLE);
		
        // Reads TitleText with no namespace as a resource ID; a missing attribute yields the -1
        // default, and any value not above zero gives an empty title instead of a lookup.
        int resId = attrs.getAttributeResourceValue(null, "TitleText", -1);
        String titleText = null;
        if(resId > 0) {
        	titleText = this.context.getApplicationContext().getString(resId);
        } else {
        	titleText = ""; // default value
        }
		
		titleView.setText(titleText);
	}

	public TopBar(Context context) {
		super(context);

		this.context = context;
		initViews();
		bindListeners();
	}

	/** The common part of construction */
	private void initViews() {
		// Must run before bindListeners and setType, since both dereference the views looked up
		// here.
		rootView = PluginUtils.inflateViewFromResInHost(context, R.layout.view_topbar);
		addView(rootView, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));

		// Looked up through this layout rather than rootView; the search still reaches it because
		// rootView was just added as a child.
		allLayout = findViewById(R.id.ll_all);

		titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_top_title);
		titleView = (TextView) rootView.findViewById(R.id.tv_top_title);
		rewardView = (ImageView) rootView.findViewById(R.id.iv_rewards);
		rightLayout = (FrameLayout) rootView
				.findViewById(R.id.fl_title_right);
		backLayout = (LinearLayout) rootView.findViewById(R.id.ll_title_back);
		lotteryLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_title_lottery);
		llOthers = (LinearLayout) rootView.findViewById(R.id.ll_title_others);
		lotteryRightButton = (ImageButton) rootView.findViewById(R.id.ib_right);
		lotteryMoreButton = (ImageButton) rootView.findViewById(R.id.ib_more);
		othersRightButton = (Button) rootView.findViewById(R.id.btn_right);
		othersRightImage = (ImageView) rootView.findViewById(R.id.iv_right);
		backArrowView = (ImageView) rootView.findViewById(R.id.iv_return);
		divideView = (ImageView) rootView.findViewById(R.id.iv_topbar_divide);
		// App_Type 0 selects the ttjc colour and selector; every other value selects the qq set,
		// and each branch applies its drawable to the same five views.
		if (AppData.App_Type == 0) {
			allLayout.setBackgroundColor(PluginUtils.getColorFromResInHost(context,
					R.color.ttjc_main_top_bg));
			backLayout
					.setBackgroundDrawable(PluginUtils.getDrawableFromResInHost(context,
							R.drawable.selector_ttjc_title_back_bg));
			titleLayout
					.setBackgroundDrawable(PluginUtils.getDrawableFromResInHost(context,
							R.drawable.selector_ttjc_title_back_bg));
			lotteryRightButton
					.setBackgroundDrawable(PluginUtils.getDrawableFromResInHost(context,
							R.drawable.selector_ttjc_title_back_bg));
			lotteryMoreButton
					.setBackgroundDrawable(PluginUtils.getDrawableFromResInHost(context,
							R.drawable.selector_ttjc_title_back_bg));
			llOthers
					.setBackgroundDrawable(PluginUtils.getDrawableFromResInHost(context,
							R.drawable.selector_ttjc_title_back_bg));
		} else {
			allLayout.setBackgroundColor(PluginUtils.getColorFromResInHost(context,
					R.color.qq_main_top_bg));
			backLayout.setBackgroundDrawable(PluginUtils.getDrawableFromResInHost(
					context, R.drawable.title_back_bg));
			titleLayout.setBackgroundDrawable(PluginUtils.getDrawableFromResInHost(
					context, R.drawable.title_back_bg));
			lotteryRightButton
					.setBackgroundDrawable(PluginUtils.getDrawableFromResInHost(
							context, R.drawable.title_back_bg));
			lotteryMoreButton
					.setBackgroundDrawable(PluginUtils.getDrawableFromResInHost(
							context, R.drawable.title_back_bg));
			llOthers.setBackgroundDrawable(PluginUtils.getDrawableFromResInHost(
					context, R.drawable.title_back_bg));
		}
	}

	/** The common part of binding listener */
	private void bindListeners() {

		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A listener from setBackClick replaces the default entirely; otherwise the
				// keyboard is hidden and the activity finished, which requires context to be an
				// Activity or the cast throws ClassCastException.
				if (null != backClickListener) {
					backClickListener.onClick(v);
				} else {
					Utils.hideInput((Activity) context);
					((Activity) context).finish();
				}
			}
		});
	}

	public void setTitle(String title) {
		if (null != titleView) {
			titleView.setText(title);
		}
	}

	public void setTitleClick(View.OnClickListener listener) {
		titleLayout.setOnClickListener(listener);
	}

	public void setTitleClickable(boolean flag) {
		titleLayout.setClickable(flag);
	}

	public void setBackClick(View.OnClickListener listener) {
		// Read at click time by the handler installed in bindListeners, so it can be set at any
		// point after construction; passing null restores the default finish behaviour.
		this.backClickListener = listener;
	}

	/**
	 * Applies the given visibility constant as-is, so View.VISIBLE shows the reward icon despite
	 * the method name.
	 */
	public void hideReward(int visibility) {
		rewardView.setVisibility(visibility);
	}

	@SuppressWarnings("deprecation")
	public void setRewardBg(Drawable drawable) {
		// Forces the icon visible even if setType or hideReward hid it earlier.
		rewardView.setVisibility(View.VISIBLE);
		rewardView.setBackgroundDrawable(drawable);
	}

	public void setConfigeOfMore(List<Drawable> icons, List<String> texts,
			ChooseTopPop.ChildItemOfMoreListener listener) {
		// Stored only; the lottery more-button handler reads these at click time, so they may be
		// set before or after setType(TOPBAR_TYPE_LOTTERY).
		moreIcons = icons;
		moreTexts = texts;
		moreItemListener = listener;
	}

	public void setLotteryRightClick(View.OnClickListener listener) {
		lotteryRightButton.setOnClickListener(listener);
	}

	public void setLotteryClickable(boolean flag) {
		// Toggles both lottery buttons together; the methods below change one button each.
		lotteryRightButton.setClickable(flag);
		lotteryMoreButton.setClickable(flag);
	}

	public void setLotteryRightClickable(boolean flag) {
		lotteryRightButton.setClickable(flag);
	}

	public void setLotteryRightVisibility(int visibility) {
		lotteryRightButton.setVisibility(visibility);
	}

	public void setLotteryMoreClickable(boolean flag) {
		lotteryMoreButton.setClickable(flag);
	}

	public void setLotteryMoreVisibility(int visibility) {
		lotteryMoreButton.setVisibility(visibility);
	}

	public void setLotteryMoreImage(Drawable drawable) {
		lotteryMoreButton.setImageDrawable(drawable);
	}

	/**
	 * setType(TOPBAR_TYPE_LOTTERY) installs its own listener on this button and overwrites this
	 * one, so call this after setType when a custom handler is wanted.
	 */
	public void setLotteryMoreClick(android.view.View.OnClickListener listener) {
		lotteryMoreButton.setOnClickListener(listener);
	}

	@SuppressWarnings("deprecation")
	public void setLotteryRightImage(Drawable drawable) {
		lotteryRightButton.setImageDrawable(drawable);
	}

	@SuppressWarnings("deprecation")
	public void setLotteryTitleBg(Drawable drawable) {
		// Null clears the background through resource 0 instead of passing a null drawable.
		if (drawable == null) {
			titleView.setBackgroundResource(0);
		} else {
			titleView.setBackgroundDrawable(drawable);
		}
	}

	@SuppressWarnings("deprecation")
	public void setOthersRightImage(Drawable drawable) {
		// The image and the text button share the slot: showing one hides the other, as
		// setOthersRightTxt does in reverse.
		othersRightButton.setVisibility(View.GONE);
		othersRightImage.setVisibility(View.VISIBLE);
		othersRightImage.setImageDrawable(drawable);
	}

	public void setOthersRightClick(android.view.View.OnClickListener listener) {
		// The listener goes on the llOthers container, and the button is made non-clickable so it
		// does not handle the click itself.
		othersRightButton.setClickable(false);
		llOthers.setOnClickListener(listener);
	}

	public void setOthersRightTxt(String txt) {

		othersRightImage.setVisibility(View.GONE);
		othersRightButton.setVisibility(View.VISIBLE);
		othersRightButton.setText(txt);
	}

	public void setType(int t) {
		switch (t) {
		case TOPBAR_TYPE_ONLY_TITLE:
			// Hiding rightLayout hides both right-side groups at once, so their own visibility is
			// left untouched here.
			rightLayout.setVisibility(View.GONE);
			rewardView.setVisibility(View.GONE);
			titleView.setBackgroundResource(0);
			break;
		case TOPBAR_TYPE_LOTTERY:
			rightLayout.setVisibility(View.VISIBLE);
			llOthers.setVisibility(View.GONE);
			lotteryLayout.setVisibility(View.VISIBLE);
			// Set only by this type; the other two types clear it with resource 0.
			titleView.setBackgroundResource(R.drawable.drop);

			// Replaces any listener set earlier through setLotteryMoreClick; each click builds a
			// fresh ChooseTopPop from the lists current at that moment.
			lotteryMoreButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// show the pop view only when there are items to choose from
					if (null != moreIcons && moreIcons.size() > 0
							&& null != moreTexts && moreTexts.size() > 0) {
						chooseTopPop = new ChooseTopPop(context, moreIcons,
								moreTexts, moreItemListener);

						popWindow = chooseTopPop.getPopuPWindow();
						// Anchored directly below the more button with no offset.
						popWindow.showAsDropDown(lotteryMoreButton, 0, 0);
					}
				}
			});

			break;
		case TOPBAR_TYPE_OTHERS:
			rightLayout.setVisibility(View.VISIBLE);
			lotteryLayout.setVisibility(View.GONE);
			llOthers.setVisibility(View.VISIBLE);
			// Unlike the lottery type, the reward icon is also hidden here.
			rewardView.setVisibility(View.GONE);
			titleView.setBackgroundResource(0);
			break;
		default:
			break;
		}
	}

	public void controlShare(String id) {
		// A null or empty id hides the share area; otherwise it shows only when a config exists
		// and its isShare equals the string "1", so "0" or a missing config hides it.
		if (TextUtils.isEmpty(id)) {
			llOthers.setVisibility(View.GONE);
		} else {
			PageShareData shareConfig = ShareConfigUtil
					.getshareConfig(context, id);
			if (shareConfig != null && "1".equals(shareConfig.isShare)) {
				llOthers.setVisibility(View.VISIBLE);
			} else {
				llOthers.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Null means the back area uses the default hide-keyboard-and-finish behaviour.
	 */
	android.view.View.OnClickListener backClickListener;

	@SuppressWarnings("deprecation")
	public void setTopBarBackground(Drawable drawable) {
		if (drawable == null) {
			allLayout.setBackgroundResource(0);
		} else {
			allLayout.setBackgroundDrawable(drawable);
		}
	}

	@SuppressWarnings("deprecation")
	public void setBackArrowBg(Drawable drawable) {
		if (drawable == null) {
			backLayout.setBackgroundResource(0);
		} else {
			backLayout.setBackgroundDrawable(drawable);
		}
	}

	@SuppressWarnings("deprecation")
	public void setOthersRightBg(Drawable drawable) {
		if (drawable == null) {
			llOthers.setBackgroundResource(0);
		} else {
			llOthers.setBackgroundDrawable(drawable);
		}
	}

	@SuppressWarnings("deprecation")
	public void setBackArrowSrc(Drawable drawable) {
		// Unlike the other background setters, null is ignored and the current drawable kept; the
		// drawable goes to the arrow's background, not its image.
		if (drawable != null) {
			backArrowView.setBackgroundDrawable(drawable);
		}
	}

	public void setTitleColor(int color) {
		titleView.setTextColor(color);
	}

	public void setOthersRightTextColor(int color) {
		othersRightButton.setTextColor(color);
	}

	public void setOthersRightTextSize(float size) {
		othersRightButton.setTextSize(size);
	}

	public void setDivideVisible(int visibility) {
		divideView.setVisibility(visibility);
	}
}
