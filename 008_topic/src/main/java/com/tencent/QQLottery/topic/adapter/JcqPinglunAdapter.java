/*
 * Binds a list of JcqPinglun comments to rows of the pinglun_item layout. setData replaces the
 * whole list and addNewCommentData puts one comment at the top. getView reuses rows through a
 * ViewHolder kept as the view's tag, and fills in the nickname, time, message and head image,
 * which comes from the shared ImageManager. Every position reports view type 1, so every row uses
 * the same layout.
 */
package com.tencent.QQLottery.topic.adapter;

import com.tencent.QQLottery.topic.model.JcqPinglunBean;
import com.tencent.QQLottery.topic.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.topic.model.JcqPinglunBean.JcqPinglun;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.cdk.model.ShareUserLogin;

import java.util.ArrayList;
import java.util.List;

public class JcqPinglunAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * setData copies the given elements into this adapter-owned list rather than keeping the
	 * caller's list, so later changes to the caller's list are not seen here.
	 */
	private List<JcqPinglunBean.JcqPinglun> pinglunBeans = new ArrayList<JcqPinglunBean.JcqPinglun>();
	private ImageManager imageManager;

	public JcqPinglunAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageManager = new ImageManager(this.context);
	}

	public void setData(List<JcqPinglunBean.JcqPinglun> data) {
		// A null or empty list is ignored and the rows already shown stay, so this cannot empty
		// the adapter; clearData does that.
		if (data != null && !data.isEmpty()) {
			pinglunBeans.clear();// First clear old data
			pinglunBeans.addAll(data);
			notifyDataSetChanged();
		}
	}

	public void addNewCommentData(JcqPinglunBean.JcqPinglun newComment) {
		if (newComment != null) {
			// Index 0 puts the newest comment first, and every older row moves down one position.
			pinglunBeans.add(0, newComment);
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike setData and addNewCommentData, this does not call notifyDataSetChanged.
	 */
	public void clearData() {
		pinglunBeans.clear();
	}

	@Override
	public int getCount() {
		return pinglunBeans.size();
	}

	@Override
	public JcqPinglunBean.JcqPinglun getItem(int position) {
		return pinglunBeans.get(position);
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
			// getItemViewType always returns 1, so this case is the one that inflates the row and
			// fills the holder.
			switch (type) {
			case 1:
				view = inflater.inflate(R.layout.pinglun_item, null);
				holder.tvNickname = (TextView) view.findViewById(R.id.title);
				holder.tvTime = (TextView) view.findViewById(R.id.time_title);
				holder.tvContent = (TextView) view.findViewById(R.id.pinglun_content);
				holder.ivHead = (ImageView) view.findViewById(R.id.diagram);
				break;
			}
			if (view != null) {
				view.setTag(holder);
			}
		}
		else {
			holder = (ViewHolder) view.getTag();
		}

		// Any exception while binding is printed, and the row is still returned, partly filled.
		try {
			JcqPinglunBean.JcqPinglun data = getItem(position);
			if (data != null) {
				if (!TextUtils.isEmpty(data.nickname)) {
					holder.tvNickname.setText(data.nickname);
				}
				else {
					// When the comment has no nickname, the fallback text depends on
					// getWxUserFlag() of the current login, not on who wrote the comment.
					boolean isLoginWX = ShareUserLogin.getUserLoginInfo().getWxUserFlag();
					if (isLoginWX) {
						holder.tvNickname.setText("微信用户");
					}
					else {
						holder.tvNickname.setText("手Q用户");
					}

				}
				holder.tvTime.setText(data.friendlyTime);
				if (TextUtils.isEmpty(data.msg)) {
					holder.tvContent.setText("【输入内容显示有误】");
				}
				else {
					holder.tvContent.setText(data.msg);
				}

				// The default drawable is set first so that a recycled row does not keep the
				// previous comment's picture.
				holder.ivHead.setImageResource(R.drawable.itouxiang);
				// An empty userPic is overwritten in the bean itself with a fixed non-empty string
				// before it becomes the tag and the fetch key.
				if (TextUtils.isEmpty(data.userPic)) {
					data.userPic = "errorLink";
				}
				holder.ivHead.setTag(data.userPic);
				imageManager.fetchBitmapFromGet(data.userPic, null, holder.ivHead, false, true, true);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public static class ViewHolder {
		public TextView tvNickname;
		public TextView tvTime;
		public TextView tvContent;
		public ImageView ivHead;
	}
}
