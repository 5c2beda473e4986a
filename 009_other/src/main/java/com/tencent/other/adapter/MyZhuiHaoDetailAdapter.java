/*
 * Shows the issues of one ZhuiHaoEntity list as rows in two layouts: a compact row for ordinary
 * issues and an expanded row for the entry whose isCurrent is "1", which also shows bet time,
 * codes and a refund label. On every call getView scans the list to store the current entry's
 * index in currentIndex, then inflates a new row or rebinds a recycled one. bindHolder reads
 * currentIndex to hide the divider of the row just above the current issue. bindHolderFields fills
 * the money, issue, marker and state fields that both layouts share. setBetTime must run before
 * rows are bound, or the current row shows no time.
 */
package com.tencent.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.other.R;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.ZhuiHaoDetail.ZhuiHaoEntity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyZhuiHaoDetailAdapter extends ArrayAdapter<ZhuiHaoEntity> {
    /**
     * Shown only in the current-issue row; null until setBetTime is called.
     */
    private String betTime;

	private List<ZhuiHaoEntity> entries;
    private LayoutInflater inflater;
    
    /**
     * Keeps its last value when no entry is flagged. Starting at 0, currentIndex - 1 is -1, which
     * no position matches, so every divider stays visible.
     */
    private int currentIndex = 0; //记录本期的位置
    Context context;
	
	public MyZhuiHaoDetailAdapter(Context context,List<ZhuiHaoEntity> objects) {
		super(context, R.layout.my_betting_listrow, objects);
		this.inflater = LayoutInflater.from(context);
		this.entries = objects;
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ZhuiHaoEntity info = entries.get(position);
		View view = null;

        // Runs on every getView call, so each row bind costs a pass over the list until the first
        // match.
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).isCurrent.equals("1")) {
                currentIndex = i;
                break;
            }
        }

        // Only entries whose isCurrent passes Tools.checkStringValid and equals "1" use the
        // expanded layout.
        if (Tools.checkStringValid(info.isCurrent) && info.isCurrent.equals("1"))
        {
	            if (null == convertView)
	            {
	            	view = createCurrentView(info, position);
	            }
	            else
	            {
	            	ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                    // 复用的布局类型与当前条目不一致时重新创建
                    if (!viewHolder.currentFlag.equals(info.isCurrent))
                    {
                        view = createCurrentView(info, position);
                        
                    } else {
                        // The cast holds because a currentFlag equal to "1" means
                        // createCurrentView built this holder.
                        bindCurrentHolder((ViewHolderCurrent)viewHolder, info, position);
                        view = convertView;
                    }
        	 }
        } else {
        	if (null == convertView)
            {
           		view = createNormalView(info, position);
            }
            else
            {
            	ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            	 // Same layout-type check as the current branch, applied to ordinary rows.
            	 if (!viewHolder.currentFlag.equals(info.isCurrent))
                 {
                  view = createNormalView(info, position);
                 } else {
                     bindHolder(viewHolder, info, position);
                     view = convertView;
                 }
        	}
        }
        
        return view;
	}
	

	
	private View createNormalView(ZhuiHaoEntity entity, int position) {
		 ViewHolder displayViewHolder = new ViewHolder();
		 // Inflated with no parent, so the root's layout params are not resolved against the list.
		 View view = inflater.inflate(R.layout.my_zhuihao_detail_list_item,null);
	     displayViewHolder.moneyView = (TextView)view.findViewById(R.id.tv_my_zhuihao_list_item_money);
	     displayViewHolder.stateView = (TextView)view.findViewById(R.id.tv_my_zhuihao_list_item_state);
	     displayViewHolder.issueView = (TextView)view.findViewById(R.id.tv_issue);
	     displayViewHolder.markerView = (ImageView)view.findViewById(R.id.ic_marker_detail);
	     displayViewHolder.dividerView = view.findViewById(R.id.divider);
	     
	     view.setTag(displayViewHolder);
         // Stored so that later getView calls can tell whether this view can be rebound.
         displayViewHolder.currentFlag = entity.isCurrent;
         ViewHolder holder = (ViewHolder)view.getTag();
         bindHolder(holder, entity, position);
         
		return view;
	}
	
	
	private void bindHolderFields(ViewHolder holder, ZhuiHaoEntity entity) {
	     // The money text comes from a string resource format that takes totalMoney as its
	     // argument.
	     holder.moneyView.setText(context.getString(R.string.my_zhuihao_list_money, entity.totalMoney));
	     holder.issueView.setText("第" + entity.issueId + "期");
	     
	     // INVISIBLE rather than GONE keeps the marker's space, so the row's alignment does not
	     // shift when projectNo is empty.
	     if (entity.projectNo.length() > 0) {
	    	 holder.markerView.setVisibility(View.VISIBLE);
	     } else {
	    	 holder.markerView.setVisibility(View.INVISIBLE);
	     }
	     
	     // 格式为: "奖金            元"
	     String state = entity.state;
	     // The whole state must start with 奖金 and end with 元. For example "奖金 100元" turns red,
	     // "已出票" turns green and anything else is dark.
	     Pattern p = Pattern.compile("^奖金.*元$");

	     Matcher matcher = p.matcher(state);
	     if (matcher.matches())
	     {
	    	 // 中奖
	    	 holder.stateView.setTextColor(context.getResources().getColor(R.color.red));
	    	 holder.stateView.setText(entity.state);
	     } else if ("已出票".equals(state)) {
	    	 holder.stateView.setTextColor(context.getResources().getColor(R.color.green));
	    	 holder.stateView.setText(entity.state);
	     }
	     else
	     {
	    	 holder.stateView.setTextColor(context.getResources().getColor(R.color.dark));
	    	 holder.stateView.setText(entity.state);
	     }
	}
	
    private void bindHolder(ViewHolder holder, ZhuiHaoEntity entity, int position) {
    	 bindHolderFields(holder, entity);
    	 
       
    	 // The check lets rows whose layout has no divider view bind without one.
    	 if (holder.dividerView != null)
    	 {
	    	 // Hides the divider of the row directly above the current issue. For example, with
	    	 // currentIndex 3 only row 2 loses its divider.
	    	 if (position >= 0 && position < entries.size() && position == currentIndex - 1) {
	    		 holder.dividerView.setVisibility(View.GONE);
	    	 } else {
	    		 holder.dividerView.setVisibility(View.VISIBLE);
	    	 } 
    	 }   	 
    }
	
	private View createCurrentView(ZhuiHaoEntity entity, int position) {
		 ViewHolderCurrent displayViewHolder = new ViewHolderCurrent();
		 View view = inflater.inflate(R.layout.my_zhuihao_detail_list_item_current,null);
	     displayViewHolder.moneyView = (TextView)view.findViewById(R.id.tv_my_lottery_money);
	     displayViewHolder.stateView = (TextView)view.findViewById(R.id.tv_my_lottery_state);
	     displayViewHolder.issueView = (TextView)view.findViewById(R.id.tv_issue);
	     displayViewHolder.markerView = (ImageView)view.findViewById(R.id.ic_marker_detail);
	     displayViewHolder.codesView = (TextView)view.findViewById(R.id.tv_codes);
	     displayViewHolder.codesLayout = (LinearLayout)view.findViewById(R.id.ll_codes);
	     displayViewHolder.refundLabel = (TextView)view.findViewById(R.id.tv_refund_label);
	     displayViewHolder.lineView = view.findViewById(R.id.view_line);
	     displayViewHolder.betTimeView = (TextView)view.findViewById(R.id.tv_bet_time);
	     displayViewHolder.currentFlag = entity.isCurrent;
	     view.setTag(displayViewHolder);
	     ViewHolderCurrent holder = (ViewHolderCurrent)view.getTag();
	     bindCurrentHolder(holder, entity, position);
         
		return view;
	}
	
	private void bindCurrentHolder(ViewHolderCurrent holder, ZhuiHaoEntity entity, int position) {
		 bindHolderFields(holder, entity);
		 
		 //赋值投注时间
		 holder.betTimeView.setText(betTime);
		 
       
	     // The top line is hidden only when the current issue is the first row.
	     if (position == 0)
	     {
	    	 holder.lineView.setVisibility(View.GONE);
	     } else {
	    	 holder.lineView.setVisibility(View.VISIBLE);
	     }
	     
	     // The first group of lottery names shows the codes with each "$" turned into a line
	     // break. The second group converts them through KpTools.codesChangeToCn. Any other name
	     // hides the codes text but keeps codesLayout visible.
	     if (Tools.checkStringValid(entity.codes)) {
	    	 if ("ssq".equalsIgnoreCase(entity.lotteryName) || "dlt".equalsIgnoreCase(entity.lotteryName) || "fc3d".equalsIgnoreCase(entity.lotteryName)
    			  || "pl3".equalsIgnoreCase(entity.lotteryName) || "pl5".equalsIgnoreCase(entity.lotteryName) || "qxc".equalsIgnoreCase(entity.lotteryName)) {
        		holder.codesView.setVisibility(View.VISIBLE);
        		// "$" is escaped because replaceAll takes a regex, where a bare $ means end of
        		// input.
        		holder.codesView.setText(entity.codes.replaceAll("\\$", "\n"));
        	}
        	else if ("gdx".equalsIgnoreCase(entity.lotteryName) || "dlc".equalsIgnoreCase(entity.lotteryName) || "syy".equalsIgnoreCase(entity.lotteryName)
        			|| "lnx".equalsIgnoreCase(entity.lotteryName) || "k3".equalsIgnoreCase(entity.lotteryName) || "jk3".equalsIgnoreCase(entity.lotteryName)
        			|| "gkl".equalsIgnoreCase(entity.lotteryName)) {
        		holder.codesView.setVisibility(View.VISIBLE);
        		holder.codesView.setText(KpTools.codesChangeToCn(entity.lotteryName, entity.codes));
        	} else {
        		holder.codesView.setVisibility(View.GONE);
        	}
	     } else {
	    	 // With no valid codes the whole codes block is hidden, and a refunded entry relabels
	    	 // the amount as 退款金额.
	    	 holder.codesLayout.setVisibility(View.GONE);
	    	 if ("已退款".equals(entity.state)) {
                 holder.refundLabel.setText("退款金额");
	    	 }
	     }
     }
	
    /**
     * Appends to the same list the ArrayAdapter holds; rows refresh only after
     * notifyDataSetChanged.
     */
    public void addItem(List<ZhuiHaoEntity> entries){
        this.entries.addAll(entries);
    }

    public void setBetTime(String betTime){
    	this.betTime = betTime;
    }
	
	/**
	 * Attached to each row as its tag, so rebinding needs no findViewById calls.
	 */
	class ViewHolder
    {
		 TextView moneyView;
		 TextView stateView;
		 TextView issueView;
	     ImageView markerView;
	     View dividerView;
         String currentFlag;
    }
	
	/**
	 * Extends ViewHolder so that bindHolderFields can fill the shared fields of either layout.
	 */
	class ViewHolderCurrent extends ViewHolder
    {
		TextView codesView;
		LinearLayout codesLayout;
		TextView refundLabel;
		View lineView;
		TextView betTimeView;
    }
	


}
