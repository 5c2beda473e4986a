/*
 * Shows one category of guess topics as a list fetched from the network, switching between four
 * mutually exclusive views: list, loading, error and empty. onCreate fixes the category and its
 * theme, onCreateView finds the four views, and onResume calls refreshData at most once every five
 * minutes. refreshData sends a request only when the category equals the one passed to
 * setCurrentTopicType. ListTopicHandler reaches the fragment through a weak reference and either
 * fills a fresh GuessTopicAdapter, shows the empty layout, or calls getPageTrackName to show the
 * error view with a retry.
 */
package com.tencent.QQLottery.topic.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.GuessCircleTheme;
import com.tencent.QQLottery.topic.model.GuessTopicBean;
import com.tencent.QQLottery.topic.model.GuessTopicCategory;
import com.tencent.QQLottery.topic.net.JcqNetAccesssor;
import com.tencent.QQLottery.topic.util.GuessCircleThemeUtils;
import com.tencent.QQLottery.topic.view.GuessCircleToipcView;
import com.tencent.QQLottery.ui.base.BaseFragment;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.cdk.base.NetHandlerExt;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.NetUtils;
import com.tencent.cdk.util.Tools;
import com.tencent.cdk.view.CustomListView;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GuessCircleFragment extends BaseFragment {
	CustomListView listView;
	/**
	 * Becomes true only when a non-empty topic list arrives and false when the device is offline;
	 * while false, even an automatic refresh swaps the list for the loading layout.
	 */
	boolean hasData=false;
	ErrorRefreshView errorRefreshView;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	/**
	 * Zero means no refresh has happened yet. onResume stamps it before the request is sent, so a
	 * failed request still waits the full five minutes before the next automatic try.
	 */
	private long lastRefreshTime = 0;
	/**
	 * Only changes which log line setUserVisibleHint writes; no loading depends on it.
	 */
	private boolean lazyLoaded = false;
	public static final String GUESS_TOPIC_CATEGORY = "guess_topic_category";
	private GuessTopicCategory topicCategory;
	/**
	 * Set from outside through setCurrentTopicType. Until it equals topicCategory, refreshData
	 * shows the loading layout but sends no request.
	 */
	private GuessTopicCategory currentTopicType;
	GuessCircleTheme theme;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If a bundle exists, the category is read from it as stored; the default category is used
		// only when no arguments bundle exists at all.
		Bundle bd = getArguments();
		if (bd != null) {
			topicCategory = (GuessTopicCategory) bd.get(GUESS_TOPIC_CATEGORY);
		} else {
			topicCategory = GuessTopicCategory.getDefaultCategory();
		}
		// Loaded once per fragment and handed to every adapter built for this list, so icons and
		// colours follow the category.
		theme = GuessCircleThemeUtils.loadTheme(context, topicCategory);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup layout = (ViewGroup) inflater.inflate(
				R.layout.fragment_guesscircle, container, false);
		// All four views are looked up through PluginUtils with the fragment's context, and the
		// fields are used by refreshData, the handler and getPageTrackName afterwards.
		listView = (CustomListView) PluginUtils.findViewInViewPlugin(context,
				layout, R.id.group_fragment_listview);
		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(
				context, layout, R.id.error_refresh);
		loadingLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context, layout, R.id.pb_loading);
		emptyLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				layout, R.id.ll_loading_empty);
		listView.setFocusable(false);
		return layout;
	}

	// 只记录可见性变化的日志，首次可见且视图已创建时标记为已懒加载
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		L
				.d("GuessCircle_", toString() + "setUserVisibleHint: " + isVisibleToUser);
		if (isVisibleToUser) {
			if (!lazyLoaded && getView() != null) {
				lazyLoaded = true;
				L.d("GuessCircle_", topicCategory.getCategoryName() + "-->doUserVisibleHint()");
			} else {
				L.d("GuessCircle_", topicCategory.getCategoryName() + "-->lazyLoadAfter()");
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		super.onResume();
		L.d("GuessCircle_", topicCategory.getCategoryName() + "-->super.onResume()");
		// Example: after a refresh at 0 min, a resume at 4 min does nothing, while a resume at 6
		// min gives 360000 > 300000 and triggers a refresh with manual false.
		if (lastRefreshTime == 0 || (System.currentTimeMillis() - lastRefreshTime > 5 * 60 * 1000)) {// 设置5分钟刷新一次
			lastRefreshTime = System.currentTimeMillis();
			refreshData(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		L.d("GuessCircle_", topicCategory.getCategoryName() + "-->super.onPause()");
	}

	public void refreshData(boolean manual) {
		// With no network no request is made; the error view is shown, and clearing hasData makes
		// the next online refresh show the loading layout.
		if (!NetUtils.isNetworkActive(context)) {
			hasData = false;
			getPageTrackName();
		} else {

			// A manual refresh, or one with nothing loaded yet, switches to the loading layout; an
			// automatic refresh over existing data keeps the list visible while the request runs.
			if (manual||!hasData) {
				listView.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.VISIBLE);
				errorRefreshView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.GONE);
				TextView tvLoadHint = (TextView) PluginUtils.findViewInViewPlugin(context, 
						loadingLayout, R.id.tv_loading_hint);
				tvLoadHint.setText(PluginUtils.getStringFromRes(context,
						R.string.lottery_loading_hint));
			}
			// The handler holds only a weak reference, so a pending response does not keep the
			// fragment alive.
			if (topicCategory!=null&&topicCategory.equals(currentTopicType)) {
				JcqNetAccesssor.guessListTopic(context, new ListTopicHandler(
						new WeakReference<GuessCircleFragment>(this)), topicCategory.getCategoryId());
			}
		}
	}
	
	public void setCurrentTopicType(GuessTopicCategory categoryType) {
		currentTopicType = categoryType;
	}

	/**
	 * Each callback puts the fragment's views into one state; the fragment is read from the weak
	 * reference on every call.
	 */
	public static class ListTopicHandler extends NetHandlerExt {
		private WeakReference<GuessCircleFragment> weakFragment;

		public ListTopicHandler(WeakReference<GuessCircleFragment> weakFragment) {
			super(weakFragment);
			this.weakFragment = weakFragment;
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			L.i("info","ListTopicHandler--> handleResultOfNetSucc before...");
			
			GuessTopicBean obj = (GuessTopicBean) msg.obj;
			final GuessCircleFragment fragment = weakFragment.get();
			// A null bean, a null list and an empty list all show the empty layout, whose tap
			// starts a manual refresh; hasData is left unchanged here.
			if (obj == null || obj.topics == null || obj.topics.size() <= 0) {
				fragment.listView.setVisibility(View.GONE);
				fragment.loadingLayout.setVisibility(View.GONE);
				fragment.errorRefreshView.setVisibility(View.GONE);
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				TextView tipTitle = (TextView) PluginUtils.findViewInViewPlugin(fragment.context,
						fragment.emptyLayout, R.id.empty_layout_top_text_tips); // 提示标题
				TextView tipContent = (TextView) PluginUtils.findViewInViewPlugin(fragment.context,
						fragment.emptyLayout, R.id.empty_layout_bottom_text_tips);// 提示内容
				tipTitle.setText(PluginUtils.getStringFromRes(fragment.context,
						R.string.empty_refresh_loading_hint));
				tipContent.setText(PluginUtils.getStringFromRes(fragment.context,
						R.string.empty_refresh_loading_content));
				fragment.emptyLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						fragment.refreshData(true);
					}
				});
				L.i("info","ListTopicHandler--> handleResultOfNetSucc after...");
				return;
			}
			fragment.hasData = true;
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.errorRefreshView.setVisibility(View.GONE);
			fragment.emptyLayout.setVisibility(View.GONE);

			// Each successful response builds a new adapter, so the list shows only this
			// response's topics and earlier content is replaced instead of appended.
			final GuessTopicAdapter adapter = new GuessTopicAdapter(
					fragment.getActivity(), fragment.theme);
			adapter.notifyDataSetChanged(obj.topics);
			fragment.listView.setFocusable(false);
			fragment.listView.setAdapter(adapter);
			fragment.listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The tapped topic is serialized to JSON and passed as a string to the
					// "GuessCircle_JcqDetail" jump target.
					GuessTopicBean.Topic topic = adapter.getItem(position);
					CPJCFactory.getInstance().JumpTo(fragment.context,
							"GuessCircle_JcqDetail", topic.toJson().toString());
				}
			});
			
			L.i("info","ListTopicHandler--> handleResultOfNetSucc after...");
		}

		@Override
		protected void handleResultOfNet() {
			L.i("info","ListTopicHandler--> handleResultOfNet before...");
			GuessCircleFragment fragment = weakFragment.get();
			fragment.loadingLayout.setVisibility(View.GONE);
			L.i("info","ListTopicHandler--> handleResultOfNet after...");
		}

		@Override
		protected void handleResultOfNetError() {
			L.i("info","ListTopicHandler--> handleResultOfNetError before...");
			// A network error shows the error view, whose refresh listener retries manually.
			weakFragment.get().getPageTrackName();
			L.i("info","ListTopicHandler--> handleResultOfNetError after...");
		}

	}

	public static class GuessTopicAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private List<GuessTopicBean.Topic> topics;
		private GuessCircleTheme theme;

		public GuessTopicAdapter(Context context, GuessCircleTheme theme) {
			this.context = context;
			this.theme = theme;
			topics = new ArrayList<GuessTopicBean.Topic>();
			inflater = LayoutInflater.from(this.context);
		}

		/**
		 * Appends rather than replaces, and returns without notifying for null or empty input.
		 */
		public void notifyDataSetChanged(List<GuessTopicBean.Topic> topics) {
			if (topics == null || topics.isEmpty()) {
				return;
			}
			this.topics.addAll(topics);
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return topics.size();
		}

		@Override
		public GuessTopicBean.Topic getItem(int position) {
			return topics.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are simply positions, so they do not follow a topic if the list order
			// changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflated rows keep their child views in a ViewHolder tag so recycled rows skip
			// findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_guess_user_topic,
						null);
				holder.gcTopicView = (GuessCircleToipcView) convertView
						.findViewById(R.id.gture_topic_view);
				holder.ivTopicAvatar = (ImageView) convertView
						.findViewById(R.id.iv_topic_avatar);
				holder.tvPartakeNumber = (TextView) convertView
						.findViewById(R.id.tv_partake_number);
				holder.tvPartakeComment = (TextView) convertView
						.findViewById(R.id.tv_partake_comment);
				holder.tvEndTime = (TextView) convertView
						.findViewById(R.id.tv_topic_endtime);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			GuessTopicBean.Topic topic = getItem(position);
			if (topic != null) {
				if (topic.extInfo != null) {
					// A missing label is filled from the category name of itemType and written
					// back into the topic, so later binds of the same row reuse it.
					if (TextUtils.isEmpty(topic.extInfo.label)) {
						topic.extInfo.label = GuessTopicCategory.getCategory(
								topic.itemType).getCategoryName();
					}
					holder.gcTopicView.setTopicText(theme.topicIconId,
							topic.extInfo.label, theme.topicLabelTextColor,
							topic.guessContent, theme.topicTitleTextColor);
				} else {
					holder.gcTopicView.setTopicText(theme.topicIconId, "",
							theme.topicLabelTextColor, topic.guessContent,
							theme.topicTitleTextColor);
				}

				// joinNum is parsed with default 0. Example: 0 gives avatarIcon1, 1 to 49 gives
				// avatarIcon2, and 50 or more, or any negative number, falls to avatarIcon3.
				long joinNum = NumberUtils.getLong(topic.joinNum, 0);
				if (joinNum == 0) {
					holder.ivTopicAvatar.setImageResource(theme.avatarIcon1);
				} else if (joinNum > 0 && joinNum < 50) {
					holder.ivTopicAvatar.setImageResource(theme.avatarIcon2);
				} else {
					holder.ivTopicAvatar.setImageResource(theme.avatarIcon3);
				}
				holder.tvPartakeNumber.setText("" + joinNum);

				// The end text is cleared when there is no end time so a recycled row does not
				// keep the previous topic's date.
				if (!TextUtils.isEmpty(topic.endTime)) {
					String endTime = PluginUtils.getStringFromRes(context,
							R.string.topic_detail_endtime,
							Tools.getInfoDate(topic.endTime));
					holder.tvEndTime.setText(endTime);
				} else {
					holder.tvEndTime.setText("");
				}

			}
			return convertView;
		}

		public static class ViewHolder {
			public GuessCircleToipcView gcTopicView;
			public ImageView ivTopicAvatar;
			public TextView tvPartakeNumber;
			public TextView tvPartakeComment;
			public TextView tvEndTime;
		}

	}

	/**
	 * Shows the error view and hides the list, loading and empty views; each call installs a new
	 * listener whose refresh is a manual refreshData.
	 */
	final void getPageTrackName() {
		listView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		errorRefreshView.setVisibility(View.VISIBLE);
		errorRefreshView
				.setListener(new ErrorRefreshView.refreshListener() {
					@Override
					public void refresh() {
						refreshData(true);
					}
				});
		emptyLayout.setVisibility(View.GONE);
	}

}
