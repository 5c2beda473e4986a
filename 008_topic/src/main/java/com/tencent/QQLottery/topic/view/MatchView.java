/*
 * Shows a two-sided vote: a title, a description, two named items with logos, and a bar with
 * percentages for how the votes split. bindView takes exactly two beans, fills the views, and
 * marks any side the user already voted for. A click on either side goes through
 * PraiseClickListener, which records the side in praiseIndex and calls matchPraise. matchPraise
 * sends the vote, or starts login if the user is not logged in. PraiseHandler reads the network
 * reply and either confirms the vote, redraws the ratio, or undoes the icon change. The click,
 * request and reply paths share praiseIndex and praised.
 */
package com.tencent.QQLottery.topic.view;

import com.tencent.QQLottery.topic.model.TopicBeanSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.AddPraiseRetBean;
import com.tencent.QQLottery.topic.model.TopicBeanSet.TopicBean;
import com.tencent.QQLottery.topic.net.TopicNetAcessor;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * PK：对对碰View
 * */
public class MatchView extends LinearLayout {

	Context context;
    /**
     * Both beans start as empty placeholders, so the click and network paths never read a null
     * field before bindView replaces them with the two list entries.
     */
    TopicBeanSet.TopicBean leftBean = new TopicBeanSet.TopicBean();
    TopicBeanSet.TopicBean rightBean = new TopicBeanSet.TopicBean();
    
    protected AppLogin appAutoLogin;
    private TextView titleView;
    private TextView tagView;
	private TextView labelView;
    private TextView leftItemNameView;
	private TextView rightItemNameView;
	private TextView titleAltView;
	private TextView descView;
    private LinearLayout contentLayout;
    private ImageView leftLogoView;
    private ImageView rightLogoView;
    private ImageView leftBadgeView;
    private ImageView rightBadgeView;
    ImageView leftPraiseIcon;
    ImageView rightPraiseIcon;
    private RelativeLayout leftPraiseArea;
    private RelativeLayout rightPraiseArea;
    private ProgressBar praiseProgress;
    private TextView leftPercentView;
    private TextView rightPercentView;
    
    private ImageManager imageManager;
    
    /**
     * -1 means no side has been chosen yet, and updatePraiseRatio then adds no extra vote.
     */
    private int praiseIndex = -1;    //0,left  1,right
	public int getPraiseIndex() {
		return praiseIndex;
	}
	public void setPraiseIndex(int praiseIndex) {
		this.praiseIndex = praiseIndex;
	}
	
	/**
	 * Becomes true when the bound data already shows a vote, or after a normal reply. While it is
	 * true, a click only shows a toast.
	 */
	Boolean praised = false;
	
	/**
	 * Request code that both matchPraise and the praise handler pass to autoLogin, so the host
	 * Activity can tell which login result is this one.
	 */
	public static final int MATCH_LOGIN_RESULT = 9002;
	
	public MatchView(Context context) {
		super(context);
		this.context = context;
		
		imageManager = new ImageManager(context);
	}
	
	public MatchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		imageManager = new ImageManager(context);
	}

	/**
	 * Inflates the layout and looks up every child view before it checks the data. So the layout
	 * is added even when the list is null or does not hold exactly two items, and each call adds
	 * another copy.
	 */
	public void bindView(ArrayList<TopicBeanSet.TopicBean> datas, AppLogin appAutoLogin) {
		LayoutInflater.from(context);
		View view =PluginUtils.inflateViewFromRes(context, R.layout.topic_match_layout);
		addView(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.appAutoLogin = appAutoLogin;
		
	    titleView=(TextView) view.findViewById(R.id.option_title);
	    titleAltView=(TextView) view.findViewById(R.id.option_title);
	    labelView =(TextView) view.findViewById(R.id.topic_label);
	    tagView =(TextView) view.findViewById(R.id.topic_tag);
	    leftItemNameView=(TextView) view.findViewById(R.id.left_item_name);
	    rightItemNameView=(TextView) view.findViewById(R.id.right_item_name);
	    descView=(TextView) view.findViewById(R.id.top_desc);
	    contentLayout=(LinearLayout) view.findViewById(R.id.content_layout);
	    
	    leftLogoView = (ImageView) view.findViewById(R.id.left_logo);
        rightLogoView = (ImageView) view.findViewById(R.id.right_logo);
               
        leftPraiseIcon = (ImageView) view.findViewById(R.id.left_praise_icon);
        rightPraiseIcon = (ImageView) view.findViewById(R.id.right_praise_icon);
    	leftBadgeView = (ImageView) view.findViewById(R.id.left_badge);
 	    rightBadgeView = (ImageView) view.findViewById(R.id.right_badge);
 	   
 	    leftPraiseArea =(RelativeLayout) view.findViewById(R.id.praise_area);
 	    rightPraiseArea =(RelativeLayout) view.findViewById(R.id.praise_area2);
 	   
	    praiseProgress = (ProgressBar) view.findViewById(R.id.praise_progress);
	    
	    leftPercentView = (TextView) view.findViewById(R.id.praise_percent);
	    rightPercentView = (TextView) view.findViewById(R.id.praise_percent2);
		    
		// Index 0 is always the left side and index 1 the right. The title and description are
		// read from the left bean only.
		if (datas == null || datas.size() != 2) {
			return;
		}	
	
		leftBean = datas.get(0);
		rightBean = datas.get(1);
	 
		if (leftBean == null || rightBean == null){
			return;
		}
  
	    //标题
	    if(TextUtils.isEmpty(leftBean.itemContent_title)){
	    	titleView.setVisibility(View.GONE);
	    }else{
	    	 titleView.setText(leftBean.itemContent_title);
	    }
	    
	    //描述内容
	    if(TextUtils.isEmpty(leftBean.itemContent_desc)){
	    	descView.setVisibility(View.GONE);
	    }else{
	    	descView.setText(leftBean.itemContent_desc);  
	    }
	    
	    leftItemNameView.setText(leftBean.itemContent_itemName);
	    rightItemNameView.setText(rightBean.itemContent_itemName);
	    
	    loadLogo(rightLogoView, rightBean.itemContent_itemLogo);
	    loadLogo(leftLogoView, leftBean.itemContent_itemLogo);
	    
	    //点赞率
	    updatePraiseRatio(leftBean.praise, rightBean.praise);
	    
	    
	    // Both areas share one listener, which tells the sides apart by the id of the clicked
	    // view.
	    leftPraiseArea.setOnClickListener(clickListener);
    	rightPraiseArea.setOnClickListener(clickListener);

    	//选项
    	if(leftBean.int1.equals("1")){
    		// int1 "1" marks the side this user already voted for: that side gets choosechecked
    		// and the other gets choosechecked2. The left side is checked first, so if both are
    		// "1", the left side wins.
    		leftPraiseIcon.setBackgroundResource(R.drawable.choosechecked);
    		rightPraiseIcon .setBackgroundResource(R.drawable.choosechecked2);
    	
    		praised = true;
    	}else if(rightBean.int1.equals("1")){
    		leftPraiseIcon.setBackgroundResource(R.drawable.choosechecked2);
    		rightPraiseIcon .setBackgroundResource(R.drawable.choosechecked);
    	
    		praised = true;
    	}

	}
	
	/**
	 * 设置是否可点击
	 * */
	final void setPraiseClickable(Boolean bool) {
		// Voting is switched off while an addPraise request is in flight. PraiseHandler switches
		// it back on in its net, error, no-network, not-logged-in and failure paths.
		leftPraiseArea.setClickable(bool);
		rightPraiseArea.setClickable(bool);
	}
	
	/**
	 * 更新点赞率 
	 * */
	void updatePraiseRatio(String praise1, String praise2) {
		
		// Both strings must parse as integers. The chosen side gets one extra vote: praise "3" and
		// "1" with index 0 give 4 and 1, a total of 5, so the left shows 80%, the right 20% and
		// the bar 80.
		int praise1Int = Integer.valueOf(praise1);
		int praise2Int = Integer.valueOf(praise2);
		
		if (getPraiseIndex() == 0) {
			praise1Int++;
		} else if (getPraiseIndex() == 1) {
			 praise2Int++;
		}
		
		int totalPraise = praise1Int + praise2Int;
		
		if (totalPraise > 0) {
			Float ratio = (((float) praise1Int / (float) totalPraise)) * 100;
			DecimalFormat df = new DecimalFormat("0");
			leftPercentView.setText(df.format(ratio) + "%");
			// The left share is rounded by DecimalFormat "0" (half-even) and the right is 100
			// minus that, so the two always add up to 100. For example, 2 and 1 give 66.67, shown
			// as 67% and 33%.
			int leftRatio = Integer.valueOf(df.format(ratio));
			int rightRatio = 100 - leftRatio;
			rightPercentView.setText(rightRatio + "%");	
			praiseProgress.setProgress(leftRatio);
			
		} else {
			// When neither side has any votes, the display splits evenly.
			leftPercentView.setText("50%");
			rightPercentView.setText("50%");
			praiseProgress.setProgress(50);
			
		}
		
	}
    
	

	/**
	 * Only a non-empty http or https address is fetched, through ImageManager with a new
	 * LogoHandler. Any other value leaves the image from the layout in place.
	 */
	@SuppressLint("HandlerLeak")
	//设置图标
	private void loadLogo(ImageView view, String icon) {
		if (!TextUtils.isEmpty(icon) && URLUtil.isNetworkUrl(icon)) {
			imageManager.fetchBitmapFromGet(icon,
					new LogoHandler(this), view, false, true);
		}
	}
	

    /**
     * 
     * 点赞相关
     * */
    OnClickListener clickListener = new PraiseClickListener(this);

	/**
	 * Switches off both areas, marks the chosen side's icon at once, then either sends the vote or
	 * starts login. The request carries the chosen item's id, "1", its type, its own commentId and
	 * then the other side's commentId. The login path needs the context to be an Activity. With
	 * praiseIndex -1 no case matches, so the only effect is that clicks are switched off.
	 */
	public void matchPraise() {
		setPraiseClickable(false);
	     
		switch (getPraiseIndex()) {
		case 0:
			leftPraiseIcon.setBackgroundResource(R.drawable.choosechecked);
			if (AppLogin.checkLogin()) {
				TopicNetAcessor.addPraise(context,
						praiseHandler,
						leftBean.itemId,
						"1",	//点赞
						leftBean.itemType,
						
						leftBean.commentId,
						rightBean.commentId);
			} else {
				appAutoLogin.autoLogin((Activity) context,
						MATCH_LOGIN_RESULT);
			}
			break;
		case 1:
			rightPraiseIcon.setBackgroundResource(R.drawable.choosechecked);
			if (AppLogin.checkLogin()) {
				TopicNetAcessor.addPraise(context,
						praiseHandler,
						rightBean.itemId,
						"1", 	//点赞
						rightBean.itemType,
						
						rightBean.commentId,
						leftBean.commentId);
			} else {
				appAutoLogin.autoLogin((Activity) context,
						MATCH_LOGIN_RESULT);
			}

			break;
		}
	}
	
	//点赞网络回包处理
	Handler praiseHandler = new PraiseHandler(this);

	/**
	 * Keeps an explicit reference to the view instead of being an inner class. Id rl_host selects
	 * the left side and rl_guest the right; each logs a "topic_praise" event with the item id and
	 * the current user id before calling matchPraise.
	 */
	static class PraiseClickListener implements View.OnClickListener {

		final MatchView matchView;

		PraiseClickListener(MatchView matchView) {
			this.matchView = matchView;
		}

		@Override
		public void onClick(View v) {
			if (matchView.praised) {
				Tools.showToast(matchView.context, "您已点过赞");
			} else {
				switch (v.getId()) {
				case R.id.rl_host:
					matchView.setPraiseIndex(0);
					//统计
					StatService.trackCustomEvent(matchView.context, "topic", new String[] { "topic_praise", matchView.leftBean.itemId + "_" + ShareUserLogin.getUserLoginInfo().getUSER_ID() });
					break;

				case R.id.rl_guest:
					matchView.setPraiseIndex(1);
					StatService.trackCustomEvent(matchView.context, "topic", new String[] { "topic_praise", matchView.rightBean.itemId + "_" + ShareUserLogin.getUserLoginInfo().getUSER_ID() });
					break;
				}

				matchView.matchPraise();
			}
		}
	}

	static class PraiseHandler extends NetHandler {

		final MatchView matchView;

		PraiseHandler(MatchView matchView) {
			this.matchView = matchView;
		}

		@Override
		protected void handleResultOfNet() {
			// Switches voting back on before the base class handles the result.
			matchView.setPraiseClickable(true);
			super.handleResultOfNet();
		}

		@Override
		protected void handleResultOfNetError() {
			// On a network error, turns voting back on and returns the chosen side's icon to
			// icon_agree_not, undoing matchPraise.
			matchView.setPraiseClickable(true);
			switch (matchView.getPraiseIndex()) {
			case 0:
				matchView.leftPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
				break;
			case 1:
				matchView.rightPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
				break;
			}

			super.handleResultOfNetError();
		}

		/**
		 * Error code "1900" undoes the icon and starts login again. Error code "0" with a response
		 * body marks the view praised and shows the server's message whatever its retCode is, and
		 * redraws the ratio only when retCode is "0".
		 */
		protected void handleResultOfNetSucc(Message msg) {
			AddPraiseRetBean addPraiseRet = (AddPraiseRetBean) msg.obj;
			// No reply, and any reply but these two, reverts the icon and tells of the failure below.
			if (null != addPraiseRet && addPraiseRet.errorCode.equals("1900")) { //未登录
				matchView.setPraiseClickable(true);
				switch (matchView.getPraiseIndex()) {
				case 0:
					matchView.leftPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
					break;
				case 1:
					matchView.rightPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
					break;
				}
				matchView.appAutoLogin.autoLogin((Activity) matchView.context, MatchView.MATCH_LOGIN_RESULT);

			} else if (null != addPraiseRet && addPraiseRet.errorCode.equals("0") && addPraiseRet.response != null) { //正常返回
				if ("0".equals(addPraiseRet.response.retCode) && matchView.leftBean != null && matchView.rightBean != null) {
					// The new counts come from the bound beans plus one for the chosen side, not
					// from the reply.
					matchView.updatePraiseRatio(matchView.leftBean.praise, matchView.rightBean.praise);
				}
				matchView.praised = true;
				Tools.showToast(matchView.context, addPraiseRet.response.msg);
			} else {
				matchView.setPraiseClickable(true);
				switch (matchView.getPraiseIndex()) {
				case 0:
					matchView.leftPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
					break;
				case 1:
					matchView.rightPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
					break;
				}
				Tools.showToast(matchView.context, "点赞失败");
			}
		}

		@Override
		protected void handleResultOfNoNet() {
			// With no network, this undoes the vote the same way as the error path.
			matchView.setPraiseClickable(true);
			switch (matchView.getPraiseIndex()) {
			case 0:
				matchView.leftPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
				break;
			case 1:
				matchView.rightPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
				break;
			}

			super.handleResultOfNoNet();
		}
	}

	static class LogoHandler extends Handler {

		final MatchView matchView;

		LogoHandler(MatchView matchView) {
			this.matchView = matchView;
		}

		@Override
		public void handleMessage(Message msg) {
		}
	}
}
