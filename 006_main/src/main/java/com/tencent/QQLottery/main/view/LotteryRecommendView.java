/*
 * Builds a recommendation card for the ssq or dlt lottery from JSON: a styled title and message,
 * an image from a URL or drawable name, and a row of seven number balls. The shown numbers come
 * from the codes string "red|blue". When that string is missing or malformed, regenerateNumbers
 * draws random numbers, writes them into codes and into the action scheme's JSON, and redisplays
 * them. BetClickListener and RefreshClickListener read context, lotteryInfo and refreshAnimation
 * from this object, so the bet button jumps with whatever action is current.
 */
package com.tencent.QQLottery.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.block.CodesBlock;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.RandomUtil;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONObject;

public final class LotteryRecommendView {

	private Animation.AnimationListener animationListener = new RefreshAnimationListener(this);
	private String lotteryType;
	private TextView ball1;
	private TextView ball2;
	private TextView ball3;
	private TextView ball4;
	private TextView ball5;
	private TextView blueBall1;
	private TextView blueBall2;
	Context context;
	public View view;
	Animation refreshAnimation;
	/**
	 * Parsed block; its codes and action are rewritten whenever numbers are regenerated.
	 */
	CodesBlock lotteryInfo;
	private ImageManager imageManager;
	private ViewGroup container;

	public LotteryRecommendView(final Activity activity, final String json,
			final ViewGroup parentContent) {
		ImageView image;
		TextView title;
		TextView info;
		ImageView refresh;
		Button bet;

		// Each early return leaves view null, which is how an unusable block is signalled.
		if (activity == null || TextUtils.isEmpty(json)) {
			return;
		}

		context = activity;
		imageManager = new ImageManager(activity);
		container = parentContent;
		refreshAnimation = AnimationUtils.loadAnimation(activity, R.anim.recommend_refresh);
		refreshAnimation.setAnimationListener(animationListener);
		lotteryInfo = CodesBlock.parse(json);
		if (lotteryInfo == null) {
			return;
		}

		lotteryType = lotteryInfo.lotyId;
		view = LayoutInflater.from(context).inflate(R.layout.view_lottery_recommend,
				container, false);
		image = (ImageView) view.findViewById(R.id.recommend_img);
		ball1 = (TextView) view.findViewById(R.id.tv_loty_num1);
		ball2 = (TextView) view.findViewById(R.id.tv_loty_num2);
		ball3 = (TextView) view.findViewById(R.id.tv_loty_num3);
		ball4 = (TextView) view.findViewById(R.id.tv_loty_num4);
		ball5 = (TextView) view.findViewById(R.id.tv_loty_num5);
		blueBall1 = (TextView) view.findViewById(R.id.tv_loty_num6);
		blueBall2 = (TextView) view.findViewById(R.id.tv_loty_num7);
		title = (TextView) view.findViewById(R.id.recommend_title);
		info = (TextView) view.findViewById(R.id.recommend_info);
		refresh = (ImageView) view.findViewById(R.id.refresh_img);
		bet = (Button) view.findViewById(R.id.recomment_bet);

		// Other lottery types are dropped after inflation by clearing view; regenerateNumbers only
		// knows ssq and dlt.
		if (!"ssq".equalsIgnoreCase(lotteryInfo.lotyId) && !"dlt".equalsIgnoreCase(lotteryInfo.lotyId)) {
			view = null;
			return;
		}
		refresh.setOnClickListener(new RefreshClickListener(this, refresh));
		bet.setOnClickListener(new BetClickListener(this));
		// May regenerate numbers and rewrite lotteryInfo.action before the bet button is ever
		// tapped.
		showNumbers();
		GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
		if (!TextUtils.isEmpty(lotteryInfo.blockBg)) {
			try {
				gradientDrawable.setColor(Color
						.parseColor(lotteryInfo.blockBg));
			} catch (Exception ex) {
				// Ignore
			}
		} else {
			gradientDrawable.setColor(context.getResources().getColor(R.color.white));
		}

		if (!TextUtils.isEmpty(lotteryInfo.titleText)) {
			title.setText(lotteryInfo.titleText);
			if (!TextUtils.isEmpty(lotteryInfo.titleColor)) {
				try {
					title.setTextColor(Color
							.parseColor(lotteryInfo.titleColor));
				} catch (Exception ex) {
					// Ignore
				}
			}
			if (Utils.isNumberOrDecimal(lotteryInfo.titleSize)) {
				try {
					// The configured size is halved into sp, e.g. "30" gives 15 sp; the message
					// below uses the same rule.
					title.setTextSize(
							TypedValue.COMPLEX_UNIT_SP,
							Float.parseFloat(lotteryInfo.titleSize) / 2.0f);
				} catch (Exception ex) {
					// Ignore
				}
			}
		}

		if (!TextUtils.isEmpty(lotteryInfo.msgText)) {
			info.setText(lotteryInfo.msgText);
			if (!TextUtils.isEmpty(lotteryInfo.msgColor)) {
				try {
					info.setTextColor(Color
							.parseColor(lotteryInfo.msgColor));
				} catch (Exception ex) {
					// Ignore
				}
			}
			if (Utils.isNumberOrDecimal(lotteryInfo.msgSize)) {
				try {
					info.setTextSize(
							TypedValue.COMPLEX_UNIT_SP,
							Float.parseFloat(lotteryInfo.msgSize) / 2.0f);
				} catch (Exception ex) {
					// Ignore
				}
			}
		}

		if (!TextUtils.isEmpty(lotteryInfo.image)) {
			// Network URLs load through ImageManager; anything else is looked up as a drawable
			// resource name, and failures there are ignored.
			if (URLUtil.isNetworkUrl(lotteryInfo.image)) {
				imageManager.fetchBitmapFromGet(
						lotteryInfo.image,
						new RecommendHandler(this), image,
						false, false, true);
			} else {
				try {
					image.setImageResource(PluginUtils.getRealId(context,
							lotteryInfo.image, "drawable"));
				} catch (Exception ex) {
					// Invalid resource reference
				}
			}
		}
	}

	// User clicks the refresh
	final void regenerateNumbers() {
		// For ssq, calls RandomUtil.randomBall with 33 and 6 for the red part and 16 and 1 for the
		// blue part; for dlt, with 35 and 5, then 12 and 2. The result is joined as red|blue,
		// stored in codes, put into the scheme JSON under codes, and the action is rewritten
		// before redisplay.
		int type1Count;
		int type2Count;
		int type1Upper;
		int type2Upper;
		String red = "";
		String blue = "";
		String codes;
		String scheme;

		if ("ssq".equalsIgnoreCase(lotteryType)) {
			type1Count = 6;
			type2Count = 1;
			type1Upper = 33;
			type2Upper = 16;
			red = RandomUtil.randomBall(type1Upper, type1Count, true);
			blue = RandomUtil.randomBall(type2Upper, type2Count, true);
		} else if ("dlt".equalsIgnoreCase(lotteryType)) {
			type1Count = 5;
			type2Count = 2;
			type1Upper = 35;
			type2Upper = 12;
			red = RandomUtil.randomBall(type1Upper, type1Count, true);
			blue = RandomUtil.randomBall(type2Upper, type2Count, true);
		}
		// Other types leave both parts empty, giving just "|".
		codes = red + "|" + blue;
		if (lotteryInfo != null) {
			try {
				lotteryInfo.codes = codes;
				scheme = CPJCFactory.getInstance().getSchemeInfo(lotteryInfo.action);
				scheme = injectCodes(scheme, codes);
				lotteryInfo.action = CPJCFactory.getInstance().replaceSchemeInfo(lotteryInfo.action, scheme);
				showNumbers();
			} catch (Exception ex) {
				// Ignore
			}
		}
	}

	/**
	 * Returns "" for an empty scheme and the unchanged scheme when it does not parse as a JSON
	 * object; otherwise returns the same JSON with codes set or replaced.
	 */
	private static String injectCodes(final String scheme, final String codes) {
		String ret = scheme;
		JSONObject json;

		if (TextUtils.isEmpty(scheme)) {
			return "";
		}

		try {
			json = new JSONObject(scheme);
			json.put("codes", codes);
			ret = json.toString();
		} catch (Exception ex) {
			// Ignore
		}

		return ret;
	}

	// Show the number balls
	private void showNumbers() {
		// Parses codes as red|blue, with both parts as comma lists and spaces ignored. Any
		// mismatch falls back to regenerateNumbers, which calls back here once new codes are
		// stored.
		if (TextUtils.isEmpty(lotteryInfo.codes)) {
			regenerateNumbers();
			return;
		}

		try {
			String numArr[] = lotteryInfo.codes.split("\\|");
			if (numArr.length != 2) {
				regenerateNumbers();
				return;
			}
			numArr[0] = numArr[0].replaceAll(" ", "");
			numArr = numArr[0].split(",");
			if (numArr.length < 5) {
				regenerateNumbers();
				return;
			}
			ball1.setText(numArr[0]);
			ball2.setText(numArr[1]);
			ball3.setText(numArr[2]);
			ball4.setText(numArr[3]);
			ball5.setText(numArr[4]);
			// Five red numbers is the dlt layout: the two blue numbers after the bar fill the last
			// two balls, both given the blue image; e.g. "1,2,3,4,5|6,7".
			if (numArr.length == 5) {
				numArr = lotteryInfo.codes.split("\\|");
				if (numArr.length != 2) {
					regenerateNumbers();
					return;
				}
				numArr[1] = numArr[1].replaceAll(" ", "");
				numArr = numArr[1].split(",");
				if (numArr.length < 2) {
					regenerateNumbers();
					return;
				}
				blueBall1.setText(numArr[0]);
				blueBall1.setBackgroundResource(R.drawable.blue_ball_img);
				blueBall2.setText(numArr[1]);
				blueBall2.setBackgroundResource(R.drawable.blue_ball_img);
			} else if (numArr.length == 6) {
				blueBall1.setText(numArr[5]);
				numArr = lotteryInfo.codes.split("\\|");
				if (numArr.length != 2) {
					regenerateNumbers();
					return;
				}
				blueBall2.setText(numArr[1].replaceAll(" ", ""));
				blueBall2.setBackgroundResource(R.drawable.blue_ball_img);
			} else {
				// Seven or more red numbers are treated as malformed.
				regenerateNumbers();
			}
		} catch (Exception ex) {
			regenerateNumbers();
			return;
		}
	}
}
