/*
 * View helpers for the number-picking screens. getPlayInfoURL maps a lottery name to a string
 * resource. The styling helpers look up a PlayBean for a play type in AddBonusBean and style a
 * button, the top bar badge and the tips text from its stop, bonus, hot and new flags; each flag
 * counts as set only when it equals "1". showShakeTips reads a stored preference to decide whether
 * to show a toast.
 */
package com.tencent.QQLottery.szc.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.model.AddBonusBean;
import com.tencent.QQLottery.model.AddBonusBean.PlayBean;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigitalChooseBaseUtil {

	/**
	 * Names match ignoring case, so "SSQ" also works. Any other name returns 0, which Android
	 * treats as no resource. A null name throws NullPointerException from equalsIgnoreCase.
	 */
	public static int getPlayInfoURL(final String lotteryName) {
        int playInfoURL = 0; 
        if (lotteryName.equalsIgnoreCase("ssq")) {
            playInfoURL = R.string.play_ssq;
        } else if (lotteryName.equalsIgnoreCase("dlt")) {
            playInfoURL = R.string.play_dlt;
        } else if (lotteryName.equalsIgnoreCase("fc3d")) {
           playInfoURL = R.string.play_fc3d;
        } else if (lotteryName.equalsIgnoreCase("pl3")) {
        	playInfoURL = R.string.play_pl3;
        } else if (lotteryName.equalsIgnoreCase("pl5")) {
        	playInfoURL = R.string.play_pl5;
        } else if (lotteryName.equalsIgnoreCase("qxc")) {
        	playInfoURL = R.string.play_qxc;
		}
        return playInfoURL;
	}

    /**
     * 根据每种玩法的玩法信息设置不同的背景
     * @param context
     * @param addBonusBean
     * @param button
     * @param playType
     * @param playName
     */
    public static void setPlayTypeBg(Context context, AddBonusBean addBonusBean, Button button, String playType, String playName) {
        // Nothing changes when the bean or its entry for playType is missing, or when no flag is
        // set, because getBgResId then returns -1; the button keeps its current look.
        if (addBonusBean != null) {
            PlayBean playBean = addBonusBean.getPlayState(playType);
            if (playBean != null) {
                int bgResId = getBgResId(playBean, playName);
                if (bgResId != -1) {
                    button.setBackgroundResource(bgResId);
                    // A stopped play is also disabled and its text set to card_info_value, so the
                    // button stops responding to taps.
                    if (bgResId == R.drawable.shutdown_bg) {
                        button.setEnabled(false);
                        button.setTextColor(context.getResources().getColor(R.color.card_info_value));
                    }
                }
            }
        }
    }
    
    /**
     * 根据playType的玩法信息，决定需要显示的背景色
     * @param playBean
     * @param playName
     * @return 背景资源id，无对应背景时返回-1
     */
    public static int getBgResId(PlayBean playBean, String playName) {
        // Flags are tested in a fixed priority (stop, then bonus, hot and new), so a play that is
        // both hot and new gets the hot background. Whether playName equals the bean's name picks
        // between the two drawable sets, though a stopped play gets shutdown_bg in both. Any
        // exception, such as a null playBean or mPlayName, returns -1 just as when no flag is set.
        try {
			if (playBean.mPlayName.equals(playName)) {
				if ("1".equals(playBean.mIsStop)) {
					return R.drawable.shutdown_bg;
				} else if ("1".equals(playBean.mIsBonus)) {
					return R.drawable.high_earning_bg;
				} else if ("1".equals(playBean.mIsHot)) {
					return R.drawable.hot_selling_bg;
				} else if ("1".equals(playBean.mIsNew)) {
					return R.drawable.shock_bg_new;
				}
			} else {
				if ("1".equals(playBean.mIsStop)) {
					return R.drawable.shutdown_bg;
				} else if ("1".equals(playBean.mIsBonus)) {
					return R.drawable.high_earning_shock_bg;
				} else if ("1".equals(playBean.mIsHot)) {
					return R.drawable.hot_selling_shock_bg;
				} else if ("1".equals(playBean.mIsNew)) {
					return R.drawable.shock_bg_new_selected;
				}
			}
		} catch (Exception e) {
			return -1;
		}
        return -1;
    }
    
    /**
     * 根据每种玩法的玩法信息设置不同的TopBar背景
     * @param context
     * @param topBar
     * @param addBonusBean
     * @param playType
     */
    public static void setTitlePlayState(Context context, TopBar topBar, AddBonusBean addBonusBean, String playType) {
        try{
            // The badge is hidden first, so it stays hidden unless one of the flags below sets a
            // background.
            topBar.hideReward(View.GONE);
            if (addBonusBean != null) {
                PlayBean playBean = addBonusBean.getPlayState(playType);
                // Unlike getBgResId, a badge is shown only when the bean's name equals playType
                // itself. Exceptions, e.g. from a null mPlayName, are swallowed and leave the
                // badge hidden.
                if (playBean != null && playBean.mPlayName.equals(playType)) {
                    if ("1".equals(playBean.mIsStop)) {
                        topBar.setRewardBg(PluginUtils.getDrawableFromRes(context, R.drawable.shutdown));
                    } else if ("1".equals(playBean.mIsBonus)) {
                        topBar.setRewardBg(PluginUtils.getDrawableFromRes(context, R.drawable.high_earning));
                    } else if ("1".equals(playBean.mIsHot)) {
                        topBar.setRewardBg(PluginUtils.getDrawableFromRes(context, R.drawable.hot_selling));
                    } else if ("1".equals(playBean.mIsNew)) {
                        topBar.setRewardBg(PluginUtils.getDrawableFromRes(context, R.drawable.new_category));
                    } 
                }
            }
        } catch(Exception e){}
    }
    
    
    /**
     * 设置玩法名称和玩法说明
     * @param context
     * @param topBar
     * @param addBonusBean
     * @param titleResId
     * @param tipsResId
     * @param tvTips
     * @param playType
     */
    public static void setPlayTitleAndTips(Context context, TopBar topBar, AddBonusBean addBonusBean, int titleResId, int tipsResId, TextView tvTips, String playType) {
        try {
            // The tips view falls back to tipsResId whenever the bean, its entry or its tips
            // string is missing.
            topBar.setTitle(context.getString(titleResId));
            if (addBonusBean != null) {
                PlayBean playBean = addBonusBean.getPlayState(playType);
                if (playBean != null) {
                    if (Tools.checkStringValid(playBean.mTips)) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(playBean.mTips);
                        // mTipsPos 格式为 "起始位置,长度"，该段文字标红
                        if (Tools.checkStringValid(playBean.mTipsPos)) {
                            // A position is used only in the exact form digits,comma,digits and
                            // only when start+length fits the tips. For example, 10 characters
                            // with "2,3" passes range 2 to 5 to setSpanRed, while "8,5" is skipped
                            // since 13 exceeds 10. Any other form leaves the tip uncoloured.
                            Pattern pattern = Pattern.compile("\\d+,\\d+");
                            Matcher matcher = pattern.matcher(playBean.mTipsPos);
                            boolean matches = matcher.matches();
                            if (matches) {
                                String[] split = playBean.mTipsPos.split(",");
                                if (split.length == 2) {
                                    // A number too large for int throws NumberFormatException. It
                                    // is caught at the end, and tvTips then gets no new text.
                                    int start = Integer.valueOf(split[0]);
                                    int length = Integer.valueOf(split[1]);
                                    if (builder.length() >= (start + length)) {
                                        Tools.setSpanRed(builder, start, start + length);
                                    }
                                }
                            }
                        }
                        tvTips.setText(builder);
                    } else {
                        tvTips.setText(tipsResId);
                    }
                } else {
                    tvTips.setText(tipsResId);
                }
            } else {
                tvTips.setText(tipsResId);
            }
        } catch(NumberFormatException e){
        }
    }
    
    
    /*
     * 如果允许摇一摇选号,提示可以摇手机选号
     */
	public static void showShakeTips(Context context) {
		// The preference defaults to true, so the toast appears until something stores false under
		// shake_state.
		SharedPreferences shakeSP = context.getSharedPreferences(
				"sp_shake_state", Context.MODE_PRIVATE);
		boolean canShakeChoose = shakeSP.getBoolean("shake_state", true);
		if (canShakeChoose) {
			Tools.showToast(context, "摇一摇手机可选号哦~");
		}
	}

}
