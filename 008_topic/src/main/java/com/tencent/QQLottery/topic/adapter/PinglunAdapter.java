/*
 * Backs a comment list whose text can be expanded or collapsed. An empty result is stored as a
 * single null entry, which isNoData detects; getItemViewType maps it to type 0, and getView turns
 * it into the empty layout. Real comments use type 1 and a reused ViewHolder. addData appends
 * pages and addNewCommentData inserts at the top, and both first remove the null entry. Expanded
 * state lives in expandStates, keyed by row position, and is passed to ExpandableTextView on each
 * bind.
 */
package com.tencent.QQLottery.topic.adapter;

import com.tencent.QQLottery.topic.R;
import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.topic.model.TopicBeanSet;
import com.tencent.QQLottery.topic.model.TopicBeanSet.TopicBean;
import com.tencent.QQLottery.topic.view.ExpandableTextView;
import com.tencent.QQLottery.topic.view.PinglunView;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.cdk.model.ShareUserLogin;

import java.util.ArrayList;
import java.util.List;

public class PinglunAdapter extends BaseAdapter {

	private List<TopicBeanSet.TopicBean> comments;
	/**
	 * Keyed by list position, not by comment, so inserting at the top must shift every state down
	 * one row.
	 */
	private SparseBooleanArray expandStates;// 用于存放展开/收起文字的状态
	private Activity activity;
	private ImageManager imageManager;

	public PinglunAdapter(Activity activity, PinglunView pinglunView) {
		this.activity = activity;
		comments = new ArrayList<TopicBeanSet.TopicBean>();
		expandStates = new SparseBooleanArray();
		imageManager = new ImageManager(this.activity);
	}

	/**
	 * The null entry is removed before appending and added back only when the list is still empty,
	 * so it is only ever the sole element. For example, an empty first page gives [null], and a
	 * later page of 3 comments then gives just those 3.
	 */
	public void addData(TopicBeanSet data) {
		if (data != null) {
			if (this.isNoData()) {
				comments.remove(0);
			}
			comments.addAll(data.pinglunList);

			if (comments.size() == 0) {

				comments.add(null);
			}

			notifyDataSetChanged();
		}
	}

	public void addNewCommentData(TopicBeanSet.TopicBean newComment) {
		if (newComment != null) {
			try {

				if (this.isNoData()) {

					comments.remove(0);
				}

				// Keys are copied out before clearing because shifting in place would let key 0,
				// moving to 1, overwrite the state still stored at 1. For example, {0:true,
				// 1:false} becomes {1:true, 2:false}.
				int n = expandStates.size();
				int[] keys = new int[n];
				boolean[] values = new boolean[n];
				for (int i = 0; i < n; i++) {
					keys[i] = expandStates.keyAt(i);
					values[i] = expandStates.valueAt(i);
				}
				expandStates.clear();
				for (int i = 0; i < n; i++) {
					expandStates.put(keys[i] + 1, values[i]);
				}

				comments.add(0, newComment);
				notifyDataSetChanged();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Leaves the list empty, with no null entry and no notifyDataSetChanged call; isNoData is then
	 * false until addData runs.
	 */
	public void clearData() {
		comments.clear();
	}

	public boolean isNoData() {
		// True only for exactly one null element; an empty list does not count.
		return comments.size() == 1 && comments.get(0) == null;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public TopicBeanSet.TopicBean getItem(int position) {
		// A position past the end returns null instead of throwing.
		return comments.size() > position ? comments.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		ViewHolder holder = null;

		View view = convertView;
		if (null == view) {
			holder = new ViewHolder();
			switch (type) {
			case 0:

				view = LayoutInflater.from(activity).inflate(R.layout.my_list_item_empty, null);

				// Returns at once, so this view gets no tag. If it later comes back as
				// convertView, holder is null, but the null entry at that position makes the
				// binding below skip it.
				return view;
			case 1:
				view = LayoutInflater.from(activity).inflate(R.layout.pinglun_item_viewholder, null);

				holder.userImg = (ImageView) view.findViewById(R.id.commentuser_img);
				holder.commentNick = (TextView) view.findViewById(R.id.comment_nick);
				holder.commentTime = (TextView) view.findViewById(R.id.comment_time);
				holder.commentContent = (ExpandableTextView) view.findViewById(R.id.expand_text_view);

				break;
			}
			if (view != null) {
				view.setTag(holder);
			}
		} else {
			holder = (ViewHolder) view.getTag();
		}

		try {
			TopicBeanSet.TopicBean data = comments.get(position);
			if (data != null) {
				if (!TextUtils.isEmpty(data.username)) {
					holder.commentNick.setText(data.username);
				} else {
					// As with other rows, a comment with no username gets a fallback chosen by the
					// current login's getWxUserFlag(), not by its author.
					boolean isLoginWX = ShareUserLogin.getUserLoginInfo().getWxUserFlag();
					if (isLoginWX) {
						holder.commentNick.setText("微信用户");
					} else {
						holder.commentNick.setText("手Q用户");
					}

				}
				holder.commentTime.setText(data.createTime);
				if (TextUtils.isEmpty(data.content)) {
					// The shared expandStates and this row's position are passed with the text, so
					// the state is tied to the position; this is why inserts at the top must shift
					// its keys.
					holder.commentContent.setText("【输入内容显示有误】", expandStates, position);
				} else {
					holder.commentContent.setText(data.content, expandStates, position);
				}

				holder.userImg.setImageResource(R.drawable.itouxiang);
				// An empty str1 is overwritten in the bean with a fixed non-empty string before it
				// becomes the tag and the fetch key.
				if (TextUtils.isEmpty(data.str1)) {
					data.str1 = "abcdefg";
				}
				holder.userImg.setTag(data.str1);
				imageManager.fetchBitmapFromGet(data.str1, null, holder.userImg, false, true, true);

			}
		} catch (Exception e) {

		}

		return view;
	}

	@Override
	public int getItemViewType(int position) {
		// The type depends on the whole list, not on the position: while the null entry is
		// present, its single row is type 0.
		return isNoData() ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		// Two types match the 0 and 1 returned above, so the list view recycles empty rows and
		// comment rows separately.
		return 2;
	}

	public static class ViewHolder {
		public ImageView userImg;
		public TextView commentNick;
		public TextView commentTime;
		public ExpandableTextView commentContent;

	}
}
