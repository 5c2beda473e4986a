/*
 * Base screen for picking lottery numbers; subclasses supply the game-specific parts through the
 * abstract hooks. In onCreate it gets the application-wide period-info updater for lotteryCode, so
 * a subclass's setLotteryCode must set that code first. Between onResume and onPause it attaches
 * two inner listener objects to the updater. These forward period info, countdowns and miss values
 * to the hooks, and onPause stops the updater's four timers. The draw-notice panel opens and
 * closes by moving the scroll panel svChoose by the notice height, and setKJHMTable refills the
 * draw-history rows. Shaking the phone, modify-order intent data and a shared "kpc_choose_exit"
 * broadcast, which finishes every registered instance, are handled here too.
 */
package com.tencent.QQLottery.kpc.common.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.network.KpcAccessor;
import com.tencent.QQLottery.kpc.common.ui.KpKjNoticeActivity;
import com.tencent.QQLottery.kpc.common.util.DigitalChooseBaseUtil;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Cal;
import com.tencent.QQLottery.kpc.common.util.SscCalUtil;
import com.tencent.QQLottery.kpc.common.view.BetBall;
import com.tencent.QQLottery.kpc.common.view.ChooseBottomView;
import com.tencent.QQLottery.kpc.common.view.KpChooseScrollView;
import com.tencent.QQLottery.kpc.common.view.KpChooseScrollView.KJTBHeightListener;
import com.tencent.QQLottery.kpc.common.view.KpKjConLayout;
import com.tencent.QQLottery.model.AddBonusBean;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.model.FastLotyPeroidInfoUpdata;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.SensorTools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用于公共方法的抽取
 */
public abstract class KpChooseBaseActivity extends BaseActivity {
	/** 任选一开奖攻略 */
	protected static final String RXYLZ = "kj_ylz";
	/** 前三直选开奖攻略 */
	protected static final String Q3CX = "q3cx";
	/** 前二直选开奖攻略 */
	protected static final String Q2CX = "q2cx";

	/** 第一位取值，对应kjGL */
	protected static final String FIRST = "first";
	/** 第二位取值，对应kjGL */
	protected static final String SECOND = "second";
	/** 第三位取值，对应kjGL */
	protected static final String THIRD = "third";

	/**
	 * Message code that PeroidHandler turns into a handleRandomAnimationCallback call.
	 */
	public static final int HANDLER_RANDOM_ANIMATION_CALLBACK = 1202;

	/** 观察期次信息刷新类实例 */
	public FastLotyPeroidInfoUpdata mPeroidInfoUpdate;

	/** 随机按钮 */
	protected TextView tvRand = null;
	/** 开奖公告刷新按钮 */
	protected ImageView mFreshPeroidInfo = null;
	/** 开奖公告布局 */
	protected LinearLayout mKJHMLayout = null;

	/** 快三 开奖公告tab容器 */
	protected LinearLayout mKJHMConLL = null;
	/** 快三 开奖公告号码容器 */
	protected KpKjConLayout mKJNmConLL = null;

	/** 彩种 */
	public String lotteryCode = null;
	/** 玩法 */
	protected String playType;

	/** 选号面板 */
	public KpChooseScrollView svChoose;

	/** View父容器 */
	protected View contentView;

	/** 顶部布局 */
	public TopBar topBar;

	/** 期次监听 */
	private PeroidUpdataListener peroidUpdataListener = new PeroidUpdataListener();

	/** 遗漏值监听 */
	private MissValueUpdataListener missValueUpdataListener = new MissValueUpdataListener();

	/** 玩法展开层 */
	public LinearLayout llPlayPopLayout;

	/** 确认投注布局 */
	public ChooseBottomView chooseBottomView;

	/**
	 * Made while the activity is constructed, so it posts to the main thread; the shake thread
	 * uses it to run selectOneLotty on the UI thread.
	 */
	Handler handler = new Handler();

	/** 总金额 */
	public long totalMoney;

	/** 总注数 */
	public long totalNum;

	/** 摇一摇 振动 */
	SensorTools sensorTools;

	/** 是否正在随机选中摇号球 */
	public boolean runBallIsRunning = false;


	/** 修改订单传入 修改条目 */
	public int modifyLine = -1;
	/** 修改订单传入 为修改选号 */
	protected String modifySchema;
	/** 期号 */
	protected String prev_qihao;

	/** 是否有手势事件 */
	protected boolean hasGestrue = true;

	/** 摇一摇状态 "选一" */
	public boolean isFromShake = true;

	/** 是否已经获取到期次 */
	protected boolean isFirstGetPeroid = true;

	/**
	 * Null until the request started by getAddBonusInfo succeeds; it is stored just before
	 * initPlayBtnBg runs so that method can read it.
	 */
	protected AddBonusBean mAddBonusBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run first: lotteryCode is used two statements later to pick the period updater.
		setLotteryCode();

		// shakeListener is a field initializer, so it is already set when onCreate runs.
		this.sensorTools = new SensorTools(this.context, this.shakeListener);

		// 获取该彩种的期次刷新实例
		this.mPeroidInfoUpdate = ((AppData) this.context.getApplication()).getFastLotyPeroidInfoMgr().getFastLotyPeroidInfoUpdata(lotteryCode);

		// orderMap turns the modulus key given to setKJHMTable into the JSON field that holds the
		// numbers for that row; for example "first" reads field fb_yl_1, and RXYLZ maps to itself.
		this.orderMap.put("first", "fb_yl_1");
		this.orderMap.put("second", "fb_yl_2");
		this.orderMap.put("third", "fb_yl_3");

		this.orderMap.put(Q2CX, "q2yl");
		this.orderMap.put(Q3CX, "q3yl");
		this.orderMap.put(RXYLZ, RXYLZ);

		// Registered here and unregistered in onDestroy, so every live instance gets the exit
		// broadcast until it is destroyed.
		this.that.registerReceiver(this.exitReceiver, new IntentFilter("kpc_choose_exit"));
	}

	/**
	 * 初始化页面公共部分
	 * 
	 * @param titleRes 标题资源
	 */
	public void initView(int titleRes) {
		// 顶部导航
		this.topBar = (TopBar) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) this.contentView, R.id.top_bar);
		this.topBar.setType(2);
		this.topBar.setTitle(getStringFromRes(titleRes));
		// 隐藏掉头部餐币 红包
		this.topBar.hideReward(View.INVISIBLE);
		this.topBar.setLotteryMoreImage(getDrawableFromRes(R.drawable.ico_gengduoplay_n));
		this.topBar.setLotteryMoreClick(this.lotteryMoreClickListener);
		// Back sends the broadcast instead of calling finish, so this screen and any other
		// registered choose screen all close.
		this.topBar.setBackClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				that.sendBroadcast(new Intent("kpc_choose_exit"));
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 注册摇一摇监听
		SharedPreferences sharedPreferences = this.context.getSharedPreferences("sp_shake_state", Context.MODE_PRIVATE);
		// Defaults to true, so shaking works until the preference is stored as false.
		boolean shake_state = sharedPreferences.getBoolean("shake_state", true);
		if (shake_state) {
			this.sensorTools.register();
		}

		// 先删除下 防止重复获取期次
		this.mPeroidInfoUpdate.removePeroidUpdataListener(this.peroidUpdataListener);
		this.mPeroidInfoUpdate.removeMissValueUpdataListener(this.missValueUpdataListener);

		// 再重新添加
		this.mPeroidInfoUpdate.addPeroidUpdataListener(this.peroidUpdataListener);
		this.mPeroidInfoUpdate.addMissValueUpdataListener(this.missValueUpdataListener);

		// 重置预售次数后开始刷新
		this.mPeroidInfoUpdate.resetPreSellTimes();
		// Runs on every resume; onPause stops the timers, so periodic requests happen only while
		// the screen is in front.
		this.mPeroidInfoUpdate.start();
	}

	@Override
	protected void onDestroy() {
		// The updater comes from the application object and outlives this activity; removing both
		// listeners here stops it from calling back into a destroyed screen.
		this.mPeroidInfoUpdate.removePeroidUpdataListener(this.peroidUpdataListener);
		this.mPeroidInfoUpdate.removeMissValueUpdataListener(this.missValueUpdataListener);
		this.that.unregisterReceiver(this.exitReceiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		this.sensorTools.unregister();

		// 停止遗漏值定时请求
		this.mPeroidInfoUpdate.stopCountDownMissTimer();
		// 停止期次信息定时请求
		this.mPeroidInfoUpdate.stopCountDownPeroidTimer();
		// 停止开奖时间距离下次售卖的时间差
		this.mPeroidInfoUpdate.stopCountDownKSTimer();
		// 停止下注剩余时间
		this.mPeroidInfoUpdate.stopCountDownKJTimer();

		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is logged with the lottery code and the exit broadcast is sent, then super handles
		// the key as usual; both branches return super's result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			StatService.trackCustomEvent(this.context, "choose_back", new String[] { this.lotteryCode });
			// 通知外层页面结束
			this.that.sendBroadcast(new Intent("kpc_choose_exit"));
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 感应接口
	 */
	private SensorTools.ShakeListener shakeListener = new SensorTools.ShakeListener() {

		@Override
		public void onShake() {

			// Vibrates, then a background thread sleeps 300 ms three times and posts
			// selectOneLotty after each sleep, so one shake makes three random picks at about 0.3,
			// 0.6 and 0.9 s; an exception from sleep ends the loop early without reporting.
			KpChooseBaseActivity.this.sensorTools.onVibrator(KpChooseBaseActivity.this.context);

			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// 定时
						for (int i = 0; i < 3; i++) {
							Thread.sleep(300);
							KpChooseBaseActivity.this.handler.post(new Runnable() {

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

	/**
	 * 初始化参数
	 */
	protected abstract void setLotteryCode();

	/**
	 * 获取玩法
	 */
	protected abstract String getPlayType();

	/**
	 * 设置玩法
	 */
	protected abstract void setPlayType(String playType);

	/**
	 * 初次开始获取遗漏值/期次前
	 */
	protected void onPreGetPeroidInfo() {

	};

	/**
	 * 获取到遗漏值
	 */
	protected abstract void onGetMissingValue(FastLotyPeroidInfo peroidInfo);

	/**
	 * 获取到期次信息
	 */
	protected abstract void onGetPeroidInfo(FastLotyPeroidInfo peroidInfo);

	/**
	 * 开奖时间变化
	 */
	protected void onKJTimeChange(int seconds) {

	};

	/**
	 * 期次状态刷新的回调
	 */
	protected abstract void onMsecTimeChange(int minutes, int seconds);

	/**
	 * 初始化玩法按钮背景
	 */
	protected abstract void initPlayBtnBg();

	/**
	 * 加奖信息回调
	 */
	public Handler addBonusHandler = new NetHandler() {
		// Only the success path is overridden here; msg.obj is cast to AddBonusBean.
		protected void handleResultOfNetSucc(Message msg) {
			// 保存加奖信息
			KpChooseBaseActivity.this.mAddBonusBean = (AddBonusBean) msg.obj;
			// 初始化玩法指引按钮背景
			initPlayBtnBg();
		}

	};

	/**
	 * 获取加奖信息
	 */
	public void getAddBonusInfo() {
		// The reply is delivered to addBonusHandler, which stores the bean and redraws the play
		// buttons.
		KpcAccessor.getLotteryCategory(this.context, addBonusHandler, new NetHandlerWhat(), lotteryCode);
	}

	/**
	 * 走势图：打开该彩种的开奖公告，列出最近各期的开奖号码
	 */
	protected void clickWoldTrend(FastLotyPeroidInfo info, String cpType) {
		// Opens the notice screen with the display name that LotyNameUtil gives for cpType; the
		// info argument is not read.
		KpKjNoticeActivity.launch(that, LotyNameUtil.get(that, cpType), cpType);
	}

	/**
	 * 隐藏公告
	 */
	public void closeKJ() {
		// Does nothing while isFirstGetPeroid is true; otherwise it reads the notice height into
		// scrollRange and lays svChoose out again at its stored position, which hides the notice.
		if (!this.isFirstGetPeroid) {
			// 测量高度
			this.kjtbHeightListener.getHeight();
			this.svChoose.getDescPosition(this.svChoose);
			this.svChoose.layout(this.svChoose.descleft, this.svChoose.desctop, this.svChoose.descright, this.svChoose.descbottom);
			this.mFreshPeroidInfo.setImageDrawable(getResources().getDrawable(R.drawable.btn_renwushua_n));
			this.mKjLLVisit = false;
		}
	}

	/**
	 * 打开公告
	 */
	public void openKJ() {
		if (!this.isFirstGetPeroid) {
			// 测量高度
			this.kjtbHeightListener.getHeight();
			this.svChoose.getDescPosition(this.svChoose);
			// 选号面板下移公告高度
			this.svChoose.layout(this.svChoose.descleft, this.svChoose.desctop + this.svChoose.scrollRange, this.svChoose.descright, this.svChoose.descbottom + this.svChoose.scrollRange);
			this.mFreshPeroidInfo.setImageDrawable(getResources().getDrawable(R.drawable.btn_renwushua_p));
			this.mKjLLVisit = true;
		}
	}

	/**
	 * 开奖公告状态监听
	 */
	public KJTBHeightListener kjtbHeightListener = new KJTBHeightListener() {

		@Override
		public void getHeight() {
			if (!KpChooseBaseActivity.this.isFirstGetPeroid) {
				// Reads the notice layout's current height; before the first period arrives the
				// old scrollRange is kept.
				KpChooseBaseActivity.this.svChoose.scrollRange = KpChooseBaseActivity.this.mKJHMLayout.getHeight();
			}
		}

		@Override
		public void scrollTop() {
			closeKJ();
		}

		@Override
		public void scrollBottom() {
			openKJ();
		}

	};

	/**
	 * 上滑手势
	 * 
	 * @return 屏蔽处理返回true
	 */
	public boolean onFlingUp() {
		// 手势开启且选号面板未滚动时处理
		if (hasGestrue && this.svChoose.getScrollYDistance() <= 0) {
			// Only handled when gestures are on and the panel is scrolled to the top (distance 0
			// or less); returning true consumes the fling, and false leaves it to the caller.
			closeKJ();
			return true;
		}
		return false;
	}

	/**
	 * 下滑手势
	 * 
	 * @return 屏蔽处理返回true
	 */
	public boolean onFlingDown() {
		// 手势开启且选号面板未滚动时处理
		if (hasGestrue && this.svChoose.getScrollYDistance() <= 0) {
			openKJ();
			return true;
		}
		return false;
	}

	/**
	 * 开奖公告状态标示 Selector不触发手势
	 */
	public boolean mKjLLVisit = false;

	/**
	 * Filled once in onCreate and read by setKJHMTable.
	 */
	protected HashMap<String, String> orderMap = new HashMap<String, String>();

	/**
	 * Rebuilt on each setKJHMTable call. It holds the highlighted cells of the first, second and
	 * third place plays, whose label text was moved into the tag; the list is then passed to
	 * mKJNmConLL.
	 */
	protected ArrayList<TextView> kjHmList = new ArrayList<TextView>();

	/**
	 * 动态填充开奖历史
	 */
	protected void setKJHMTable(FastLotyPeroidInfo peroidInfo, String modulus) {
		// A null peroidInfo leaves the table as it is. A null kjList still clears kjHmList but
		// keeps the old row views. Entries are read from last to first, so rows appear in reverse
		// JSON order, and entries that cannot be read as objects are skipped.
		if (null == peroidInfo)
			return;
		// 开奖历史表格
		JSONArray kjList = peroidInfo.kjList;
		this.kjHmList.clear();
		if (null != kjList) {
			this.mKJNmConLL.removeAllViews();
			View temp = new View(this.context);
			for (int i = kjList.length() - 1; i >= 0; i--) {
				JSONObject object = null;
				try {
					object = kjList.getJSONObject(i);
				} catch (Exception e) {
				}
				if (null != object) {
					temp = PluginUtils.inflateViewFromRes(this.context, R.layout.kp_kj_card);
					// Even JSON indexes get a white row background, so the striping follows data
					// index, not screen position.
					if (i % 2 == 0) {
						temp.setBackgroundResource(R.color.white);
					}
					// 期次
					String period = object.optString("kj_qihao");
					// 号码
					String code = object.optString(this.orderMap.get(modulus));
					String[] codes = code.split(",");
					// 期次
					TextView kjTb = (TextView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) temp, R.id.kj_table_kj_tb);
					// 号码
					TextView[] kjHm = new TextView[11];
					kjHm[0] = (TextView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) temp, R.id.kj_table_hm_tv1);
					kjHm[1] = (TextView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) temp, R.id.kj_table_hm_tv2);
					kjHm[2] = (TextView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) temp, R.id.kj_table_hm_tv3);
					kjHm[3] = (TextView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) temp, R.id.kj_table_hm_tv4);
					kjHm[4] = (TextView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) temp, R.id.kj_table_hm_tv5);
					kjHm[5] = (TextView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) temp, R.id.kj_table_hm_tv6);
					kjHm[6] = (TextView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) temp, R.id.kj_table_hm_tv7);
					kjHm[7] = (TextView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) temp, R.id.kj_table_hm_tv8);
					kjHm[8] = (TextView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) temp, R.id.kj_table_hm_tv9);
					kjHm[9] = (TextView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) temp, R.id.kj_table_hm_tv10);
					kjHm[10] = (TextView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) temp, R.id.kj_table_hm_tv11);
					// 期号
					kjTb.setText(period.substring(period.length() - 2) + "期");
					// Each comma-separated value fills the cell at the same index: "0" marks that
					// number as drawn and gets the highlight background with white text, and any
					// other value is written into the cell. For example "3,0,5" highlights cell 2
					// and writes 3 and 5 into cells 1 and 3.
					for (int j = 0; j < codes.length; j++) {
						// 是否遗漏
						if (codes[j].equalsIgnoreCase("0")) {
							kjHm[j].setBackgroundDrawable(getDrawableFromRes(R.drawable.number_bg));
							kjHm[j].setTextColor(Color.WHITE);
							// 定位玩法：号码存入tag并清空文字
							if (modulus.equals(KpChooseBaseActivity.FIRST) || modulus.equals(KpChooseBaseActivity.SECOND) || modulus.equals(KpChooseBaseActivity.THIRD)) {
								// For positional plays the cell's own label is moved to its tag
								// and the text is cleared, so only the highlight shows.
								String temName = kjHm[j].getText().toString();
								kjHm[j].setText("");
								kjHm[j].setTag(temName);
								this.kjHmList.add(kjHm[j]);
							}
						} else {
							kjHm[j].setText(codes[j]);
						}
					}
					// 添加到布局中
					this.mKJNmConLL.addView(temp);
				}
			}
			// 传递 开奖
			this.mKJNmConLL.setList(this.kjHmList);
		}
	}

	/**
	 * 把号码传递到单挑的list中
	 */
	protected abstract void setBetContentToList(ArrayList<String> arg);

	/**
	 * 跳转到投注确认页
	 */
	protected abstract void gotoBuyListPage();

	/**
	 * 让所有页面禁止点击
	 */
	protected void setAllViewclickedUnable() {
		// 随机按钮
		this.tvRand.setClickable(false);
		// 更多
		this.topBar.setLotteryMoreClickable(false);
		// 历史
		this.topBar.setLotteryRightClickable(false);
		// 标题
		this.topBar.setTitleClickable(false);
		// 底部投注
		this.chooseBottomView.btnSubmit.setClickable(false);
		// 底部清空
		this.chooseBottomView.tvClearChooseNum.setClickable(false);
		// 开奖隐藏
		this.kjtbHeightListener.scrollTop();
		// 禁用手势
		setHasGestrue(false);
		// Touch on the number panel is also turned off. setAllViewclickedable turns it back on but
		// does not reopen the notice that scrollTop closed here.
		this.svChoose.setTouchAble(false);
	}

	/**
	 * 让所有页面恢复点击状态
	 */
	public void setAllViewclickedable() {
		// 随机按钮
		this.tvRand.setClickable(true);
		// 更多
		this.topBar.setLotteryMoreClickable(true);
		// 历史
		this.topBar.setLotteryRightClickable(true);
		// 标题
		this.topBar.setTitleClickable(true);
		// 底部投注
		this.chooseBottomView.btnSubmit.setClickable(true);
		// 底部清空
		this.chooseBottomView.tvClearChooseNum.setClickable(true);
		// Turns gestures back on so onFlingUp and onFlingDown respond again.
		setHasGestrue(true);
		this.svChoose.setTouchAble(true);
	}

	/**
	 * 任选一
	 */
	protected abstract void selectOneLotty();

	/**
	 * 展示彩票面值最高提示框
	 */
	protected void showLottyMoneyMostDialog() {
		// Confirm goes straight to the bet confirmation page and cancel does nothing; the layout
		// is bound before the message text is set.
		SelfDefineDialog selfDefineDialog = new SelfDefineDialog(this.context);
		SelfDefineDialog.ClickerListener listener = new SelfDefineDialog.ClickerListener() {

			@Override
			public void confirmClicker() {
				gotoBuyListPage();
			}

			@Override
			public void cancelClicker() {
			}
		};
		selfDefineDialog.bindLayout(this.context, listener);
		selfDefineDialog.setMessage(getStringFromRes(R.string.lotterymost_hint));
	}

	public void setHasGestrue(boolean hasGestrue) {
		// Read by onFlingUp and onFlingDown; false makes both return false without touching the
		// notice.
		this.hasGestrue = hasGestrue;
	}

	/**
	 * 解析传递过来的数据
	 */
	protected void getIntentData() {
		// Reads the page bean from the "param_page_info" extra and sets the play from it. When
		// there is a bet index, it also picks the line being edited and its schema, and it shows
		// all existing codes. An exception in that part is swallowed, leaving whatever state was
		// already set.
		Intent i = this.context.getIntent();
		// 完成从订单列表到修改订单的跳转
		if (i != null) {
			String params = i.getStringExtra("param_page_info");
			DigitChoosePageBean bean = DigitChoosePageBean.toObject(params);
			if (bean != null) {
				setPlayType(bean.getPlayId());
				// 传进来的投注信息 游戏代码/投注内容/注数/金额
				try {
					int index = bean.getBetIndex();
					String betInfo = bean.getCodes();
					int betlen = KpTools.getCodesSize(betInfo);
					// Example: with 4 codes, index 0 gives modifyLine 3 and index 3 gives 0. A
					// negative index other than -1, such as -2, gives 5, which fails the next
					// check, so no schema is read.
					if (betlen > 0 && index != -1) {
						// 注意 订单显示的投注内容 包括集合和单个内容 是反向的 集合是倒着排列，单式是正着排列的
						this.modifyLine = betlen - index - 1;
						// 索引有效时取出该注内容
						if (this.modifyLine < betlen) {
							// 拿到schema 为修改订单还原选号
							this.modifySchema = KpTools.getSchemaFromCodes(betInfo, this.modifyLine);
							// 初始化玩法
							setPlayType(KpTools.getPlayName(this.modifySchema));
						}
					}
					// 把原来的code投注进行展示
					if (betlen > 0) {
						// The whole code list is shown whether or not a single line was picked for
						// editing.
						setBetContentToList(KpTools.getArrayFromCodes(betInfo));
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 点击显示玩法介绍
	 */
	private View.OnClickListener lotteryMoreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Builds a web page bean from the play-instruction title and the URL resource chosen
			// for lotteryCode, then opens it through CPJCFactory under a fixed jump key.
			WebPageBean bean = new WebPageBean();
			bean.title = KpChooseBaseActivity.this.getStringFromRes(R.string.play_instruction);
			bean.url = KpChooseBaseActivity.this.getStringFromRes(DigitalChooseBaseUtil.getPlayInfoURL(KpChooseBaseActivity.this.lotteryCode));
			CPJCFactory.getInstance().JumpTo(KpChooseBaseActivity.this.context, "FastLottyChooseBase_browser_playinfo", bean.toJson());
		}

	};

	/**
	 * 填充遗漏值
	 */
	public class MissValueUpdataListener implements FastLotyPeroidInfoUpdata.onMissValueUpdataListener {

		protected MissValueUpdataListener() {
		}

		/**
		 * The pre-fetch hook for miss values is ignored, while the period listener forwards its
		 * own pre hook.
		 */
		@Override
		public void onPreGetMissingValue() {
		}

		@Override
		public void onGetMissingValue(FastLotyPeroidInfo peroidInfo) {
			// Passes the miss-value data to the subclass's onGetMissingValue.
			KpChooseBaseActivity.this.onGetMissingValue(peroidInfo);
		}
	}

	/**
	 * 刷新期次
	 */
	public class PeroidUpdataListener implements FastLotyPeroidInfoUpdata.onPeroidUpdataListener {

		protected PeroidUpdataListener() {
		}

		@Override
		public void onPreGetPeroidInfo() {
			// Forwards to a hook that does nothing by default; the same holds for onKJTimeChange,
			// while the other two hooks are abstract.
			KpChooseBaseActivity.this.onPreGetPeroidInfo();
		}

		@Override
		public void onGetPeroidInfo(FastLotyPeroidInfo peroidInfo) {
			KpChooseBaseActivity.this.onGetPeroidInfo(peroidInfo);
		}

		@Override
		public void onKJTimeChange(int seconds) {
			KpChooseBaseActivity.this.onKJTimeChange(seconds);
		}

		@Override
		public void onMsecTimeChange(int minutes, int seconds) {
			KpChooseBaseActivity.this.onMsecTimeChange(minutes, seconds);
		}
	}

	/**
	 * 随机动画回调
	 */
	protected Handler PeroidHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only HANDLER_RANDOM_ANIMATION_CALLBACK is acted on; any other message code is
			// ignored.
			switch (msg.what) {
				case HANDLER_RANDOM_ANIMATION_CALLBACK:
					handleRandomAnimationCallback();
					break;
			}
		}
	};

	/**
	 * 随机选号动画结束的回调
	 */
	protected abstract void handleRandomAnimationCallback();

	/**
	 * 直选: a number picked in one place (1 to 3) leaves the other places, and their counters.
	 */
	protected static void leaveOtherPlaces(String lotteryId, int ballPosition, String num, BetBall... rows) {
		// lotteryId must map to a Dlc11x5Cal, or the cast throws ClassCastException. ballPosition
		// counts from 1 and rows from 0. For example, with position 2, number "05" and three rows,
		// "05" is removed from rows 0 and 2 if they hold it, which lowers the first and third
		// counters. Row index 2 and any higher row use the third counter, and only rows that
		// changed are refreshed.
		Dlc11x5Cal cal = (Dlc11x5Cal) SscCalUtil.getSscCal(lotteryId);
		for (int i = 0; i < rows.length; i++) {
			if (i + 1 == ballPosition || !rows[i].chooseBall.containsKey(num)) {
				continue;
			}
			rows[i].chooseBall.remove(num);
			if (i == 0) {
				cal.decrementFirsteBall();
			} else if (i == 1) {
				cal.decrementSecondBall();
			} else {
				cal.decrementThirdBall();
			}
			rows[i].refresh();
		}
	}

	private BroadcastReceiver exitReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any "kpc_choose_exit" broadcast, including one sent by this same screen, finishes
			// the activity.
			finish();
		}
	};
}
