package com.tencent.QQLottery.kpc.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.model.AddBonusBean;
import com.tencent.QQLottery.model.AddBonusBean.PlayBean;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigitalChooseBaseUtil {
	
	/**
	 * Looks up the play's state in the bean and styles the button with the drawable chosen by
	 * getBgResId. A null bean, a missing play state or a -1 result leaves the button untouched.
	 */
	public static void setPlayTypeBg(Context context, AddBonusBean bean, 
			Button btn, String playName, String curPlayName) {
		if(bean != null) {
			PlayBean playBean = bean.getPlayState(playName);
			if(playBean != null) {
					int ids = getBgResId(playBean, curPlayName);
					if(ids != -1) {
						btn.setBackgroundResource(ids);
						// The stop drawable also disables the button and switches its text color,
						// so a stopped play cannot be picked.
						if(ids == R.drawable.kpc_play_info_bg) {
							btn.setEnabled(false);
							btn.setTextColor(context.getResources().getColor(R.color.kpc_play_info_text));
						}
					}
				} 
		} 
 	}
	
	/**
	 * Checks stop, bonus, hot and new in that order, so the first flag equal to "1" wins, e.g. a
	 * play both hot and new gets the hot drawable. Two drawable sets are used, depending on
	 * whether the bean's play name equals playName. The stop drawable is shared by both sets.
	 * Returns -1 when no flag is "1" or any exception is thrown, such as a null mPlayName.
	 */
	public static int getBgResId(PlayBean playBean, String playName) {
		try {
			if(playBean.mPlayName.equals(playName)) {
				if("1".equals(playBean.mIsStop)) {
					return R.drawable.kpc_play_info_bg;
				} else if("1".equals(playBean.mIsBonus)) {
					return R.drawable.ssq_tuijian_btn_selector;
				} else if("1".equals(playBean.mIsHot)) {
					return R.drawable.in_open_prize_red_paper_bg;
				} else if("1".equals(playBean.mIsNew)) {
					return R.drawable.wz_new_in_activity_bg;
				}
			} else {
				if("1".equals(playBean.mIsStop)) {
					return R.drawable.kpc_play_info_bg;
				} else if("1".equals(playBean.mIsBonus)) {
					return R.drawable.wz_recommend_in_play;
				} else if("1".equals(playBean.mIsHot)) {
					return R.drawable.wz_hot_in;
				} else if("1".equals(playBean.mIsNew)) {
					return R.drawable.wz_new_in;
				}
			}
		} catch(Exception e) {} 
		return -1;
	}
	
	/**
	 * The reward badge is hidden first, so it reappears only when the bean's play name equals
	 * playName and a flag is "1". Stop, bonus, hot and new take priority in that order. Exceptions
	 * are swallowed and leave the badge hidden.
	 */
	public static void setTitlePlayState(Context context, TopBar bar, AddBonusBean bean, String playName) {
		try {
			bar.hideReward(View.GONE);
			if(bean != null) {
				PlayBean playBean = bean.getPlayState(playName);
				if(playBean != null) {
					if(playBean.mPlayName.equals(playName)) {
						if("1".equals(playBean.mIsStop)) {
							bar.setRewardBg(PluginUtils.getDrawableFromRes(context, R.drawable.ssq_in_play_stop_bg));
						} else if("1".equals(playBean.mIsBonus)) {
							bar.setRewardBg(PluginUtils.getDrawableFromRes(context, R.drawable.ssq_in_play_bonus_bg));
						} else if("1".equals(playBean.mIsHot)) {
							bar.setRewardBg(PluginUtils.getDrawableFromRes(context, R.drawable.ssq_in_play_hot_bg));
						} else if("1".equals(playBean.mIsNew)) {
							bar.setRewardBg(PluginUtils.getDrawableFromRes(context, R.drawable.ssq_in_play_new_bg));
						}
					}  
				}
			}
		} catch(Exception e) {}
	}
	
	
	/**
	 * The title is always set first. The tip text comes from the bean when mTips is valid,
	 * otherwise from tipRes.
	 */
	public static void setPlayTitleAndTips(Context context, TopBar bar, AddBonusBean bean, int title_res, int tipRes, TextView tv, String playName) {
		try {
			bar.setTitle(context.getString(title_res));
			if(bean != null) {
				PlayBean playBean = bean.getPlayState(playName);
				if(playBean != null) {
					if(Tools.checkStringValid(playBean.mTips)) {
						SpannableStringBuilder sb = new SpannableStringBuilder();
						sb.append(playBean.mTips);
						if(Tools.checkStringValid(playBean.mTipsPos)) {
							// mTipsPos must be exactly "start,count", e.g. "2,3" colors characters
							// 2 to 4 red. That happens only if the tip is at least 5 characters
							// long; otherwise the tip is shown unstyled.
							Pattern pattern = Pattern.compile("\\d+,\\d+");
							Matcher matcher = pattern.matcher(playBean.mTipsPos);
							if(matcher.matches()) {
								String[] poss = playBean.mTipsPos.split(",");
								if(poss.length == 2) {
									int startIndex = Integer.valueOf(poss[0]);
									int count = Integer.valueOf(poss[1]);
									if(sb.length() >= startIndex + count) {
										Tools.setSpanRed(sb, startIndex, startIndex + count);
									}
								}
							}
						}
						tv.setText(sb);
					} else {
						tv.setText(tipRes);
					}
				} else {
					tv.setText(tipRes);
				}
			} else {
				tv.setText(tipRes);
			}
		} catch(NumberFormatException e) {}
	}
	
	
	public static void showShakeTips(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("sp_shake_state", Context.MODE_PRIVATE);
		// Defaults to true, so the hint shows until the preference is explicitly stored as false.
		boolean state = sharedPreferences.getBoolean("shake_state", true);
		if(state) Tools.showToast(context, "摇一摇手机可选号哦~");
	}
	
	/**
	 * Unknown codes return 0 rather than a resource id, and a null code throws.
	 */
	public static int getPlayInfoURL(String lottery_code) {
		if(lottery_code.equalsIgnoreCase("gdx")) {
			return R.string.gdx_play_info_url;
		} else if(lottery_code.equalsIgnoreCase("dlc")) {
			return R.string.dlc_play_info_url;
		} else if(lottery_code.equalsIgnoreCase("syy")) {
			return R.string.syy_play_info_url;
		} else if(lottery_code.equalsIgnoreCase("gkl")) {
			return R.string.gkl_play_info_url;
		} else if(lottery_code.equalsIgnoreCase("k3")) {
			return R.string.k3_play_info_url;
		} else if(lottery_code.equalsIgnoreCase("jk3")) {
			return R.string.jk3_play_info_url;
		}
		return 0;
	}

}
