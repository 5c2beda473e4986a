/*
 * Shows a topic's options as rows, each with a logo, name, description, praise count, praise
 * button and a progress bar scaled against the highest praise count. bindLayout builds every row
 * from the bean list and keeps the praise buttons and progress bars in lists that line up with the
 * beans by index. A click records the chosen bean, its row views and the comma-joined comment ids
 * of the other options, then subjectPraise either sends the praise request or starts login.
 * praiseHandler handles the reply: on success it raises the chosen bean's count, rescales every
 * bar and marks the view as praised, so later clicks only show a toast.
 */
package com.tencent.QQLottery.topic.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.AddPraiseRetBean;
import com.tencent.QQLottery.topic.model.TopicBeanSet;
import com.tencent.QQLottery.topic.net.TopicNetAcessor;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.Tools;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SubjectView extends LinearLayout {
	Context context;
	private LayoutInflater inflater;
	private TextView titleView;//题目
	private TextView descView;//题目说明
	private ViewGroup itemContainer;//子话题容器
	private ArrayList<ImageView> praiseButtons = new ArrayList<ImageView>();//点赞按钮
	/**
	 * Highest praise count among the beans; updateProgressBars scales each bar against it, and a
	 * value of zero or less gives every bar the fixed 85/100 style.
	 */
	private int maxPraise = 0;
	/**
	 * Index of the option whose praise is in flight; -1 means none, so refreshMaxPraise recounts
	 * without incrementing anything.
	 */
	int currentPosition = -1;
	private TopicBeanSet.TopicBean currentBean = new TopicBeanSet.TopicBean();
	private String currentMuteStr = "";
	private ImageView currentIvPraise;
	private ImageManager imageManager;
	protected AppLogin appAutoLogin;
	TextView currentPraiseView;
	int currentPraise;
	/**
	 * Shared by all rows: set when any bean arrives with int1 "1" or a praise reply succeeds,
	 * after which every button only shows a toast.
	 */
	Boolean hasPraised = false;
	/**
	 * 点赞前登录的请求码
	 */
	
	public static final int SUBJECT_LOGIN_RESULT = 9001;
	
    public TopicBeanSet.TopicBean getCurrentBean() {
		return currentBean;
	}

	public void setCurrentBean(TopicBeanSet.TopicBean currentBean) {
		this.currentBean = currentBean;
	}
	
	public String getCurrentMuteStr() {
		return currentMuteStr;
	}
	public void setCurrentMuteStr(String currentMuteStr) {
		this.currentMuteStr = currentMuteStr;
	}
	public ImageView getCurrentIvPraise() {
		return currentIvPraise;
	}
	public void setCurrentIvPraise(ImageView currentIvPraise) {
		this.currentIvPraise = currentIvPraise;
	}
	
	/**
	 * Bean list from the last bindLayout; index i here matches index i in praiseButtons and
	 * progressBars, and updateProgressBars checks that the sizes match before touching any bar.
	 */
	private ArrayList<TopicBeanSet.TopicBean> beans= new ArrayList<TopicBeanSet.TopicBean>();
    private ArrayList<ProgressBar> progressBars = new ArrayList<ProgressBar>();
	/**
	 * Must run after the constructor, since it uses context and imageManager. appAutoLogin is
	 * stored only when the list is non-empty and its first bean is non-null, and subjectPraise
	 * needs it when the user is not logged in.
	 */
	public void bindLayout(ArrayList<TopicBeanSet.TopicBean> allBeans, AppLogin appAutoLogin) {
		inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.subject_view_content, null);
		addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleView = (TextView) contentView.findViewById(R.id.subject_title);
		itemContainer = (ViewGroup) contentView.findViewById(R.id.subject_item_container);
		descView = (TextView) contentView.findViewById(R.id.subject_desc);
		if (allBeans != null && !allBeans.isEmpty()) {
			beans = allBeans;
			// The first bean supplies the title and description for the whole subject.
			final TopicBeanSet.TopicBean resultBean = allBeans.get(0);
			if (resultBean != null) {
				// currentPosition is still -1 here, so this only computes maxPraise from the
				// incoming counts.
				refreshMaxPraise();
				if (TextUtils.isEmpty(resultBean.itemContent_title)) {
					titleView.setVisibility(View.GONE);
				} else {
					titleView.setText(resultBean.itemContent_title);
				}
				if (TextUtils.isEmpty(resultBean.itemContent_desc)) {
					descView.setVisibility(View.GONE);
				} else {
					descView.setText(resultBean.itemContent_desc);
				}
				for (int i = 0; i < allBeans.size(); i++) {
					final int position = i;
					final TopicBeanSet.TopicBean bean = allBeans.get(i);
					// Joins the other options' comment ids, e.g. ids a, b, c give "a,c" for the
					// row at index 1; the trailing comma is removed below.
					StringBuffer sb = new StringBuffer();
					for (int k = 0; k < allBeans.size(); k++){
						if (k != i){
							sb.append(allBeans.get(k).commentId);
							sb.append(",");
						}
					}
					if (sb.length() > 0) {
						sb.deleteCharAt(sb.length() - 1);
					}
					final String muteStr = sb.toString();
					View itemView = inflater.inflate(R.layout.subject_view_item, null);
					ImageView iv_avatar = (ImageView) itemView.findViewById(R.id.subject_view_item_avatar);
					final TextView praiseCountView = (TextView) itemView.findViewById(R.id.theme_good_count);
					TextView item_content_itemName = (TextView) itemView.findViewById(R.id.item_content_itemName);
					TextView item_content_itemDesc = (TextView) itemView.findViewById(R.id.item_content_itemDesc);
					ProgressBar item_progress = (ProgressBar) itemView.findViewById(R.id.item_progress);
					final ImageView praiseButton = (ImageView) itemView.findViewById(R.id.item_progress_container);
					praiseButtons.add(praiseButton);
					progressBars.add(item_progress);
					praiseButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (hasPraised) {
								Tools.showToast(context, "您已点过赞");
								return;
							}
							setCurrentBean(bean);
							setCurrentMuteStr(muteStr);
							setCurrentIvPraise(praiseButton);
							subjectPraise();
							// These are set after subjectPraise returns; the reply is delivered
							// through praiseHandler, a Handler, so it is processed after this
							// click callback finishes and sees these values.
							currentPosition = position;
							currentPraise = Integer.valueOf(bean.praise);
							currentPraiseView = praiseCountView;
							StatService.trackCustomEvent(context, "topic", new String[]{"topic_praise",
									bean.itemId + "_" + ShareUserLogin.getUserLoginInfo().getUSER_ID()});
						}
					});
					if (!TextUtils.isEmpty(bean.itemContent_itemLogo) && URLUtil.isNetworkUrl(bean.itemContent_itemLogo)) {
						imageManager.fetchBitmapFromGet(bean.itemContent_itemLogo, new Handler() {
							@Override
							public void handleMessage(Message msg) {
							}
						}, iv_avatar, false, true);
					} else {
						iv_avatar.setVisibility(View.GONE);
					}
					item_content_itemName.setText(bean.itemContent_itemName);
					item_content_itemDesc.setText(bean.itemContent_itemDesc);
					praiseCountView.setText(bean.praise);
					// int1 "1" marks an option this user already praised: its button and count are
					// drawn highlighted and the whole view counts as praised.
					if (bean.int1.equals("1")) {
						praiseButton.setBackgroundResource(R.drawable.good_selected);
						praiseCountView.setTextColor(getResources().getColor(R.color.red));
						hasPraised = true;
					} else {
						praiseButton.setBackgroundResource(R.drawable.good_normal);
					}
					if (itemView != null) {
						itemContainer.addView(itemView);
					}
				}
				// Runs once after all rows exist, so the bar list is the same size as beans.
				updateProgressBars();
				this.appAutoLogin = appAutoLogin;
			}
		}
	}
	
	public SubjectView(Context context) {
		super(context);
		this.context = context;
		imageManager = new ImageManager(context);
	}
	
	
	/**
	 * When a praise is in flight, first raises the chosen bean's stored count by one, then takes
	 * the maximum over all beans. Example: counts "3","7","5" with position 0 pending become
	 * "4","7","5" and maxPraise 7. A non-numeric count stops the scan and keeps whatever maximum
	 * was reached before it.
	 */
	final void refreshMaxPraise(){
		if (beans == null || beans.size() <= 0){
			return;
		}
		if (currentPosition >= 0 && currentPosition < beans.size()){
			TopicBeanSet.TopicBean b = beans.get(currentPosition);
			try{
				b.praise = String.valueOf(Integer.valueOf(b.praise) + 1);
			}catch(NumberFormatException e){
				
			}
		}
		try{
			if (beans.size() == 1){
				maxPraise = Integer.valueOf(beans.get(0).praise);
			}else{
				maxPraise = Integer.valueOf(beans.get(0).praise);
				for(int i = 1; i < beans.size(); i ++){
					if (maxPraise < Integer.valueOf(beans.get(i).praise)){
						maxPraise = Integer.valueOf(beans.get(i).praise);
					}
				}
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Each bar's secondary progress is the percentage gap to the leader, rounded by
	 * DecimalFormat's default half-even mode, with primary progress 0. Example: maxPraise 8 and
	 * praise 2 give (8-2)/8*100 = 75; the leader itself gets 0. Options with zero praise, or every
	 * option when maxPraise is zero or less, get the fixed 85/100 pair instead.
	 */
	final void updateProgressBars(){
		if (beans.size() != progressBars.size()){
			return;
		}
		for(int i = 0; i < beans.size(); i ++){
			TopicBeanSet.TopicBean b = beans.get(i);
			ProgressBar progressBar = progressBars.get(i);
			if (maxPraise <= 0){
				progressBar.setSecondaryProgress(85);
				progressBar.setProgress(100);
				continue;
			}
			try{
				int praise = Integer.valueOf(b.praise);
				if (praise > 0){
					Float praiseFloat = (float) (maxPraise - praise) / maxPraise * 100;
					int progress = Integer.valueOf(new DecimalFormat("0").format(praiseFloat));
					progressBar.setSecondaryProgress(progress);
					progressBar.setProgress(0);
				} else{
					progressBar.setSecondaryProgress(85);
					progressBar.setProgress(100);
				}
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
		}
	}
	/**
	 * 设置按钮是否可用
	 * @param enable
	 */
	public void enableBtn(Boolean enable){
		for(ImageView btn : praiseButtons){
			btn.setClickable(enable);
		}
	}
	
	/**
	 * 游戏观点点赞
	 */
	public void subjectPraise() {
		TopicBeanSet.TopicBean bean = getCurrentBean();
		String muteStr = getCurrentMuteStr();
		// Buttons are disabled and the chosen icon is shown as selected before the outcome is
		// known; praiseHandler re-enables them and restores the icon on failure.
		enableBtn(false);
		getCurrentIvPraise().setBackgroundResource(R.drawable.good_selected);
		if(AppLogin.checkLogin()){
			TopicNetAcessor.addPraise(context, praiseHandler, 
					bean.itemId, "1", bean.itemType, 
					bean.commentId, muteStr );
		}else{
			// No request is sent on this path; the login result returns to the hosting Activity
			// under SUBJECT_LOGIN_RESULT, and the cast requires context to be an Activity.
			appAutoLogin.autoLogin((Activity)context, SUBJECT_LOGIN_RESULT);
		}
	}
	
	/**
	 * Reply path for addPraise: the overridden hooks re-enable the praise buttons before handing
	 * on to NetHandler, and the error and no-network hooks also restore the normal icon.
	 */
	Handler praiseHandler = new NetHandler(){

		protected void handleResultOfNetSucc(Message msg) {
			AddPraiseRetBean bean = (AddPraiseRetBean)msg.obj;
			if (bean == null){
				getCurrentIvPraise().setBackgroundResource(R.drawable.good_normal);
				Tools.showToast(context, "点赞失败");
			} else if (bean.errorCode.equals("1900")) {
				getCurrentIvPraise().setBackgroundResource(R.drawable.good_normal);
				appAutoLogin.autoLogin((Activity)context, SUBJECT_LOGIN_RESULT);
			} else if (bean.errorCode.equals("0") && bean.response != null){
				if (bean.response != null){
					// Any reply with errorCode 0 and a response marks the view praised, even when
					// retCode is not 0; only retCode 0 updates the counts and bars.
					hasPraised = true;
					if ("0".equals(bean.response.retCode)){
						// currentPosition now points at the clicked bean, so this adds one to its
						// stored count before recomputing the maximum, and the bars are then
						// rescaled from the new counts.
						refreshMaxPraise();
						updateProgressBars();
						currentPraiseView.setText(String.valueOf(currentPraise + 1));
						currentPraiseView.setTextColor(getResources().getColor(R.color.red));
					}
					
					Tools.showToast(context, bean.response.msg);
				}
			} else {
				getCurrentIvPraise().setBackgroundResource(R.drawable.good_normal);
				Tools.showToast(context, "点赞失败");
			}
		}

		@Override
		protected void handleResultOfNet() {
			enableBtn(true);
			super.handleResultOfNet();
		}

		@Override
		protected void handleResultOfNetError() {
			enableBtn(true);
			getCurrentIvPraise().setBackgroundResource(R.drawable.good_normal);
			super.handleResultOfNetError();
		}

		@Override
		protected void handleResultOfNoNet() {
			enableBtn(true);
			getCurrentIvPraise().setBackgroundResource(R.drawable.good_normal);
			super.handleResultOfNoNet();
		}
	};
}
