/*
 * Shows the detail of a losing or cancelled bet from a MyLotyListEntity passed as JSON in the
 * "param_page_info" extra. onCreate runs initView, initData and initEvent in that order: initData
 * fills the views found by initView, and the continue-bet button reads the lotyName that initData
 * sets. Number-style lotteries show base info plus the bet text built locally. Competitive
 * lotteries other than "jcgj" hide the scroll view and fetch match detail through UserAccessor,
 * which netHandler then displays. The continue-bet button maps lotyName to a jump to that
 * lottery's betting page.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.SzcJumper;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.LotyScheme;
import com.tencent.other.common.model.MyLotyListEntity;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.other.view.DigitalBetContentView;
import com.tencent.other.view.JcBetContentView;
import com.tencent.other.view.RecordBaseInfoView;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONObject;

/**
 * 未中奖，已撤单 投注详情
 *
 */
public class MyFailRecordDetailsActivity extends BaseActivity {

	private ViewGroup rootView;

	private TopBar topBar;
	private TextView lotyNameText;
	private TextView statusText;
	private RecordBaseInfoView baseInfoView;
	private DigitalBetContentView digitalBetContentView;
	/**
	 * Filled only by netHandler after the fail-order request; for "jcgj" only its match title is
	 * hidden.
	 */
	JcBetContentView jcBetContentView;
	private Button continueBetButton;
	private LinearLayout contentLayout;
	LinearLayout jcLoadingLayout;
	ScrollView scrollView;
	/** 彩种名 **/
	String lotyName = "";
	/**
	 * Play key taken from the entity; formatPlayContent compares it with "HT".
	 */
	private String playName;
	/** 投注内容 **/
	private String projectContent;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) inflateViewFromRes(R.layout.unwinning_detail);
		that.setContentView(rootView);
		initView();
		initData();
		initEvent();
	}

	/**
	 * 初始化布局
	 */
	public void initView() {
		// 顶部导航
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.unwin_my_project_topbar);
		topBar.setType(3);
		topBar.setTitle("投注详情");
		topBar.setOthersRightImage(getDrawableFromRes(R.drawable.toolbar_more_selector));
		// 彩种名
		lotyNameText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.unwin_my_project_leaguetext);
		// 方案状态
		statusText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tv_bet_query_part_three_zs);
		// 彩种基本信息
		baseInfoView = (RecordBaseInfoView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.unwin_my_project_content);
		// 投注信息 - 数字彩
		digitalBetContentView = (DigitalBetContentView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.digital_bet_content);
		// 投注信息 - 竞技彩
		jcBetContentView = (JcBetContentView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.jc_bet_content);

		// 继续投注
		continueBetButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.unwin_my_project_snapshot);
		// 彩种基本信息和投注信息的layout
		contentLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.layout_unwin_my_project_content);
		scrollView = (ScrollView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.scrollview_unwin_my_project);
		// 竞技彩loading
		jcLoadingLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.my_ll_loading);

	}

	/**
	 * 初始化基本数据
	 */
	public void initData() {
		// Any parse failure, including a missing extra, leaves entity null. In that case only the
		// top-bar and content-layout steps at the end run.
		Intent intent = context.getIntent();
		String pageParamsJson = intent.getStringExtra("param_page_info");
		MyLotyListEntity entity = null;
		try {
			JSONObject jo = new JSONObject(pageParamsJson);
			String myLotyListEntityJson = jo.optString("myLotyListEntity");
			entity = MyLotyListEntity.toObject(myLotyListEntityJson);
		} catch (Exception e) {
		}
		if (entity != null) {
			lotyName = entity.loty_name;
			playName = entity.play_name;
			projectContent = entity.project_content;
			// When the entity has no valid Chinese name, the name is looked up from the lottery
			// key.
			if (!Tools.checkStringValid(entity.loty_cn_name)) {
				lotyNameText.setText(LotyNameUtil.get(context, entity.loty_name));
			} else {
				lotyNameText.setText(entity.loty_cn_name);
			}
			statusText.setText(entity.project_fail_fix_stata);

			// 创建基类，以便获取不同彩种基本数据
			LotyScheme lotyScheme = new LotyScheme();
			// 设置金额
			lotyScheme.prices = entity.prices;
			// 设置时间
			lotyScheme.start_time = entity.start_time;
			// 设置倍数
			lotyScheme.multiple = entity.multiple;
			// 设置玩法
			if (!Tools.checkLotyIsSinglePlay(entity.loty_name)) {
			    // The play name is set only for lotteries that are not single-play, converting the
			    // key into a display name.
			    lotyScheme.play_name = Tools.getPlayNameFromKey(entity.play_name);
            }
			// 如果是快频彩，格式化投注内容
			if (Tools.checkLotyIsKuaiPinCai(lotyName)) {
				projectContent = formatPlayContent(projectContent);
			}
			/** 数字彩、快频彩和足彩14场(sfc)、任选九场(r9)、七乐彩(qlc)显示默认的布局 **/
			if (Tools.checkLotyIsShuZiCai(entity.loty_name) || Tools.checkLotyIsKuaiPinCai(entity.loty_name) || "sfc".equalsIgnoreCase(entity.loty_name)
					|| "r9".equalsIgnoreCase(entity.loty_name) || "qlc".equalsIgnoreCase(entity.loty_name)) {
				// 追加
				if ("dlt".equalsIgnoreCase(entity.loty_name)) {
					// Only "dlt" carries the append flag into the base info.
					lotyScheme.iszhuajia = entity.is_append;
				}
				// 彩种基本信息
				baseInfoView.refreshData(lotyScheme);
				// 投注信息
				if (projectContent.endsWith(".txt")) {
					digitalBetContentView.setVisibility(View.GONE);
				} else {
					// "$" separates bets, so "01 02$03 04" is shown as two lines.
					digitalBetContentView.refreshListViewData("", projectContent.replaceAll("\\$", "\n"));
				}
			}
			// 竞技彩
			else if (Tools.checkLotyIsJingJiCai(lotyName)) {
				if (Tools.checkStringValid(entity.guo_guan)) {
					// The pass type is converted from its key to display text only when one is
					// present.
					lotyScheme.guoguan = Tools.getGuoGuanStringFromKey(entity.guo_guan);
				}
				// 竞技彩带有过关方式，所以在此处获取数据
				// 竞技彩基本数据
				baseInfoView.refreshData(lotyScheme);
				// 竞技彩投注数据
				digitalBetContentView.setVisibility(View.GONE);
				// "jcgj" needs no request and only hides the match title. Every other competitive
				// lottery hides the scroll view, shows the loading layout and fetches the detail
				// by project_fail_id.
				if ("jcgj".equalsIgnoreCase(lotyName)) {
					jcBetContentView.setMatchTitleGone();
				} else {
					scrollView.setVisibility(View.GONE);
					jcLoadingLayout.setVisibility(View.VISIBLE);
					UserAccessor.getJCFailOrderDetail(context, netHandler, new NetHandlerWhat(), entity.project_fail_id);
				}
			} else {
				// Lotteries of any other kind show base info only.
				baseInfoView.refreshData(lotyScheme);
			}
		}
		// TopBar右侧按钮初始化隐藏
		topBar.llOthers.setVisibility(View.INVISIBLE);
		// Runs even when entity is null: the content layout is shown and the scroll view starts at
		// the top.
		contentLayout.setVisibility(View.VISIBLE);
		scrollView.scrollTo(0, 0);
	}

	/**
	 * 初始化二级界面需要触发的事件
	 */
	public void initEvent() {
		// 绑定“继续投注”事件
		bindContineBetButton();
	}

	/**
	 * 绑定“继续投注”事件
	 */
	public void bindContineBetButton() {
		// “继续投注”点击事件监听
		continueBetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens when lotyName is empty or matches none of the keys below. "fc3d"
				// and "pl3" also pass a species constant; the other number lotteries pass only
				// their key.
				if (Tools.checkStringValid(lotyName)) {
					if (lotyName.equalsIgnoreCase("ssq")) {
						// 继续投注_投注页面_双色球投注页
						SzcJumper.getInstance().forwartToSzcChoose(context, "FailRecord_SsqChoose", "ssq");
					} else if (lotyName.equalsIgnoreCase("dlt")) {
						// 继续投注_投注页面_大乐透投注页
						SzcJumper.getInstance().forwartToSzcChoose(context, "FailRecord_DltChoose", "dlt");
					} else if (lotyName.equalsIgnoreCase("fc3d")) {
						// 继续投注_投注页面_福彩3D投注页
						SzcJumper.getInstance().forwartToSzcChoose(context, "FailRecord_Fc3dChoose", "fc3d", AppData.FC3D_SPECIES);
					} else if (lotyName.equalsIgnoreCase("pl3")) {
						// 继续投注_投注页面_排列三投注页
						SzcJumper.getInstance().forwartToSzcChoose(context, "FailRecord_Pl3Choose", "pl3", AppData.PL3_SPECIES);
					} else if (lotyName.equalsIgnoreCase("pl5")) {
						// 继续投注_投注页面_排列五投注页
						SzcJumper.getInstance().forwartToSzcChoose(context, "FailRecord_Pl5Choose", "pl5");
					} else if (lotyName.equalsIgnoreCase("qxc")) {
						// 继续投注_投注页面_七星彩投注页
						SzcJumper.getInstance().forwartToSzcChoose(context, "FailRecord_QxcChoose", "qxc");
					} else if (lotyName.equalsIgnoreCase("gdx")) {
						// 继续投注_投注页面_广东11选5投注页
						CPJCFactory.getInstance().JumpTo(context, "FailRecord_Gd11x5Choose");
					} else if (lotyName.equalsIgnoreCase("dlc")) {
						// 继续投注_投注页面_11选5投注页
						CPJCFactory.getInstance().JumpTo(context, "FailRecord_Dlc11x5Choose");
					} else if (lotyName.equalsIgnoreCase("k3")) {
						// 继续投注_投注页面_快3投注页
						CPJCFactory.getInstance().JumpTo(context, "FailRecord_K3Choose");
					} else if (lotyName.equalsIgnoreCase("jk")) {
						// 继续投注_投注页面_吉林快3投注页
						CPJCFactory.getInstance().JumpTo(context, "FailRecord_JLK3Choose");
					} else if (lotyName.equalsIgnoreCase("gkl")) {
						// 继续投注_投注页面_广东快乐十分投注页
						CPJCFactory.getInstance().JumpTo(context, "FailRecord_Kl10fChoose");
					} else if (lotyName.equalsIgnoreCase("syy")) {
						// 继续投注_投注页面_十一运夺金
						CPJCFactory.getInstance().JumpTo(context, "FailRecord_SyydjChoose");
					} else if (lotyName.equalsIgnoreCase("jczq")) {
						// 继续投注_投注页面_竞足投注页
						CPJCFactory.getInstance().JumpTo(context, "FailRecord_jczqChoose");
					} else if (lotyName.equalsIgnoreCase("jclq")) {
						// 继续投注_投注页面_竞篮投注页
						CPJCFactory.getInstance().JumpTo(context, "FailRecord_jclqChoose");
					} else if (lotyName.equalsIgnoreCase("rqspf")) {
						// 继续投注_投注页面_北单投注页
						CPJCFactory.getInstance().JumpTo(context, "FailRecord_bdChoose");
					} else if (lotyName.equalsIgnoreCase("sfc")) {
						// 继续投注_投注页面_足彩14场投注页
						CPJCFactory.getInstance().JumpTo(context, "FailRecord_sfc14Choose");
					} else if (lotyName.equalsIgnoreCase("r9")) {
						// 继续投注_投注页面_足彩任九场
						CPJCFactory.getInstance().JumpTo(context, "FailRecord_sfc9Choose");
					}
				}
			}
		});
	}

	/**
	 * The reply is cast to LotyScheme. A null result leaves the competitive view as it was, and a
	 * failed cast is swallowed.
	 */
	Handler netHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			try {
				LotyScheme lotyScheme = (LotyScheme) msg.obj;
				if (lotyScheme != null) {
					jcBetContentView.setVisibility(View.VISIBLE);
					jcBetContentView.refreshData(lotyScheme);
				}
			} catch (Exception e) {
			}
		};

		@Override
		protected void handleResultOfNet() {
			// Completion hook that hides the loading layout and restores the scroll view that
			// initData hid.
			jcLoadingLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
		};
	};
	
	/**
	 * 格式化快频彩投注内容,输出到UI
	 */
	private String formatPlayContent(String content) {
		// Content without "|" is returned unchanged. Otherwise each "$"-separated item is split at
		// its first "|" into a play code and the rest, which keeps the "|".
		if (content.contains("|")) {
			StringBuilder playContentStr = new StringBuilder();
			String[] playItems = content.split("\\$");
			for (int i = 0; i < playItems.length; i++) {
				String matchCode = playItems[i]
						.substring(0, playItems[i].indexOf("|"));
				String matchDetail = playItems[i].substring(playItems[i]
						.indexOf("|"));
				// For "HT" the code is replaced by its display name and kept together with the "|"
				// detail. Other plays drop both the code and the "|"; for example, "A|1,2$B|3"
				// becomes "1,2$3".
				if ("HT".equalsIgnoreCase(playName)) {
					if (i == 0) {
						playContentStr.append(Tools.getPlayNameFromKey(matchCode)
								+ matchDetail);
					} else {
						// "$" is inserted again between items so the caller's "$"-to-newline step
						// still splits them.
						playContentStr.append("$"
								+ Tools.getPlayNameFromKey(matchCode)
								+ matchDetail);
					}
				} else {
					if (i == 0) {
						playContentStr.append(matchDetail.substring(1));
					} else {
						playContentStr.append("$" + matchDetail.substring(1));
					}
				}
			}
			content = playContentStr.toString();
		}
		return content;
	}
}
