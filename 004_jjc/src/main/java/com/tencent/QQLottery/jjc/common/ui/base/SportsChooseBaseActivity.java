/*
 * Abstract base for match-selection screens. onCreate loads two popup icons and labels, creates
 * the shake sensor and lets the subclass set lotteryCode. onResume refreshes data and registers
 * the shake only when the stored preference (default on) and matchCanRandom are both true; onPause
 * unregisters it. A shake vibrates, then a background thread posts selectOneLotty to the main
 * thread three times, 300 ms apart.
 */
package com.tencent.QQLottery.jjc.common.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.view.BaseFloatExpandableListAdapter;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.cdk.business.SensorTools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 选择比赛类的基类
 * 
 */

public abstract class SportsChooseBaseActivity extends BaseActivity {
	// ListView的适配器
	public BaseFloatExpandableListAdapter adapter;
	//弹出的下拉列表的左距离
	public int minLeft;
	//弹出的下拉列表的上距离
	public int minTop;
	public int minNextLeft;
	public int minNextTop;
	//popup选择菜单中rg里面tv的图片
	protected List<Drawable> imgOfTv=new ArrayList<Drawable>();
	//popup选择菜单中rg里面tv的文字
	protected List<String> textOfTv=new ArrayList<String>();
	
	public String lotteryCode;//下注的彩种
	public boolean matchCanRandom = false;
	
	protected abstract void setLotteryCode();

	SensorTools sensorTools;
	Handler handler = new Handler();
	/**
	 * The thread only sleeps; each selection is posted through handler, so selectOneLotty always
	 * runs on the thread that created the Activity.
	 */
	private SensorTools.ShakeListener shakeListener = new SensorTools.ShakeListener() {

		@Override
		public void onShake() {
			sensorTools.onVibrator(context);
			// 摇一摇时，随机刷选3次
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						for (int i = 0; i < 3; i++) {
								Thread.sleep(300);
								handler.post(new Runnable() {

									@Override
									public void run() {
										selectOneLotty();
									}
								});
							}
					} catch (Exception e) {
					}

				}
			}).start();
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imgOfTv.clear();
		imgOfTv.add(PluginUtils.getDrawableFromRes(context, R.drawable.bt_notshow_selector));
		imgOfTv.add(PluginUtils.getDrawableFromRes(context, R.drawable.bt_show_selector));
		textOfTv.clear();
		textOfTv.add(PluginUtils.getStringFromRes(context, R.string.sport_popup_menu_text_no_show));
		textOfTv.add(PluginUtils.getStringFromRes(context, R.string.sport_popup_menu_text_show));
		// 摇一摇奖
		sensorTools = new SensorTools(context, shakeListener);
		setLotteryCode();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回鍵操作

			StatService.trackCustomEvent(context, "choose_back", lotteryCode);
		}

		return super.onKeyDown(keyCode, event);
	}

	public void statChooseAdd() {
		// 加号操作
		StatService.trackCustomEvent(context, "choose_add", lotteryCode);
	}

	/**
	 * 清除所有选择的玩法结果
	 */
	protected void clearSelectResult(boolean[] selectedResults) {
		// A null array is ignored; otherwise every flag is cleared in place.
		if (selectedResults != null) {
			int count = selectedResults.length;
			for (int i = 0; i < count; i++) {
				selectedResults[i] = false;
			}
		}
	}

	/**
	 * 选择一个赛事
	 */
	protected abstract void selectOneLotty();

	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
		openShake();
	}

	/**
	 * 刷新数据
	 */
	protected void refreshData() {

	}

	/**
	 * 打开摇一摇效果
	 */
	public void openShake() {
		// Reads "shake_state" from the "sp_shake_state" preferences, defaulting to true.
		boolean shakeState = context.getSharedPreferences("sp_shake_state",
				MODE_PRIVATE).getBoolean("shake_state", true);
		if (shakeState && matchCanRandom) {
			sensorTools.register();
		}
	}

	/**
	 * 关闭摇一摇效果
	 */
	public void closeShake() {
		sensorTools.unregister();
	}

	@Override
	protected void onPause() {
		super.onPause();
		closeShake();
	}
	/**未锁定的赛事的随机效果**/
	protected int randomPosition(FloatExpandableListView lv){
		int h = lv.getHeight();
		int flag = (new Random().nextInt() % 2 == 0 ? -1 : 1);
		int flag2 = lv.getLastVisiblePosition() < lv.getAdapter().getCount() - 2 ? flag : -1;
		int flag3 = lv.getFirstVisiblePosition() > 0 ? flag2 : 1;
		int pos = (int) ((h / 2 - 100) * Math.random() + 100) * flag3;
		return pos;
	}

}
