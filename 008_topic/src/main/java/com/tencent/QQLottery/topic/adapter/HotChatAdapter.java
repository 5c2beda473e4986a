/*
 * Shows comments in a list whose rows can be expanded, with one row per chat entry holding a
 * nickname, a time and the comment text. Items are appended with addData or put at the top with
 * addNewCommentData. The expanded state of each row is kept by position in expandedStates, which
 * is passed to ExpandableTextView on every bind. A placeholder text is shown when the nickname or
 * the comment body is empty.
 */
package com.tencent.QQLottery.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.HotChatBean;
import com.tencent.QQLottery.topic.view.ExpandableTextView;
import com.tencent.cdk.model.ShareUserLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞猜主页-吐槽 Listview adapter
 */
public class HotChatAdapter extends BaseAdapter {
	private static final int ITEM_VIEW_TYPE_EMPTY    = 0;
    private static final int ITEM_VIEW_TYPE_CONTENT  = 1;
	
	private Context context;
	private List<HotChatBean.HotChat> chatList;
	/**
	 * Maps a list position to whether that row's text is expanded, so recycled views restore the
	 * state; its keys must shift whenever items are inserted above them.
	 */
	private SparseBooleanArray expandedStates;
	private LayoutInflater inflater;
	
	public HotChatAdapter(Context c){
		this.context = c;
		chatList = new ArrayList<HotChatBean.HotChat>();
		expandedStates = new SparseBooleanArray();
		inflater=LayoutInflater.from(context);
	}
	
	public void addData(List<HotChatBean.HotChat> data){
		// Null or empty pages are ignored and no refresh is triggered.
		if (data != null && !data.isEmpty()) {
			chatList.addAll(data);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 将新评论插入到列表最前端
	 * @param chat
	 */
    public void addNewCommentData(HotChatBean.HotChat chat) {
        if (chat != null) {
            chatList.add(0,chat);
            // Every stored key moves down by one because the new item takes position 0; for
            // example, an expanded row at key 2 becomes key 3, so each expanded flag stays with
            // the same comment.
            SparseBooleanArray oldStates = expandedStates.clone();
            expandedStates.clear();
            for (int i = 0; i < oldStates.size(); i++) {
                expandedStates.put(oldStates.keyAt(i) + 1, oldStates.valueAt(i));
            }
			notifyDataSetChanged();
        }
    }
	
	/**
	 * Neither the expanded states nor the view are refreshed here, so a following addData is what
	 * redraws the list.
	 */
	public void clearData(){
		chatList.clear();
	}

	@Override
	public int getCount() {
		return chatList.size();
	}

	@Override
	public HotChatBean.HotChat getItem(int position) {
		return chatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public int getItemViewType(int position) {
        // The type depends only on whether the whole list is empty, not on position;
        // getViewTypeCount returns 2 so that the two layouts are recycled separately.
        return getCount() == 0 ? ITEM_VIEW_TYPE_EMPTY : ITEM_VIEW_TYPE_CONTENT;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
	
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final int viewType = getItemViewType(position);
		
		if(convertView == null){
		    holder = new ViewHolder();
		    switch (viewType) {
                case ITEM_VIEW_TYPE_EMPTY:
                    convertView= inflater.inflate(R.layout.gunqiu_list_item_empty_view, null);
                    // The empty layout has no holder fields to fill, so it is returned at once
                    // without a tag and without binding.
                    return convertView;
                case ITEM_VIEW_TYPE_CONTENT:
                    convertView = inflater.inflate(R.layout.hot_chat_list_item_view, null);
                    holder.tvNickname = (TextView) convertView.findViewById(R.id.tvNickName);
                    holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                    holder.etvComment=(ExpandableTextView) convertView.findViewById(R.id.etvComment);
                    break;

                default:
                    break;
            }
			if (convertView != null) {
			    convertView.setTag(holder);
            }
		}else{
			holder = (ViewHolder) convertView.getTag(); 
		}
		
		HotChatBean.HotChat listData=getItem(position);
		if(listData!=null){
            if (!TextUtils.isEmpty(listData.nickname)) {
                holder.tvNickname.setText(listData.nickname);
            } else {
                // With no nickname, the label depends on the login flag of the current user, not
                // on the comment's author.
                if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
                    holder.tvNickname.setText("微信用户");
                } else {
                    holder.tvNickname.setText("手Q用户");
                }
            }
            holder.tvTime.setText(listData.friendlyTime);
            // An empty message is replaced by a fixed notice, but it still uses this position's
            // expanded state.
            if (TextUtils.isEmpty(listData.msg)) {
                holder.etvComment.setText("【输入内容显示有误】",
                        expandedStates, position);
            } else {
                holder.etvComment.setText(listData.msg, expandedStates, position);
            }
        }
		
		return convertView;
	}
	
	/**
	 * 子view的hold类
	 */
	public static class ViewHolder {
		public TextView tvNickname, tvTime;
		public ExpandableTextView etvComment;

	}

}
