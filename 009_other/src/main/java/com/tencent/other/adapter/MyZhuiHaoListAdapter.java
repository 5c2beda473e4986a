/*
 * Binds a list of ZhuiHaoListEntity plans to one row layout and reuses row views through a tagged
 * ViewHolder. Each row shows the lottery name, total money, start time, a code-type label and a
 * logo chosen by lottery name. The state text is highlighted when it matches the prize pattern and
 * shown in gray otherwise.
 */
package com.tencent.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.other.R;
import com.tencent.other.common.model.ZhuiHaoListEntity;
import com.tencent.other.common.util.OtherTools;
import com.tencent.other.common.util.ZhuiHaoUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyZhuiHaoListAdapter extends ArrayAdapter<ZhuiHaoListEntity> {

	private List<ZhuiHaoListEntity> entries;
    private LayoutInflater inflater;
    Context context;
	
	public MyZhuiHaoListAdapter(Context context,List<ZhuiHaoListEntity> objects) {
		
		super(context, R.layout.my_betting_listrow, objects);
		this.inflater = LayoutInflater.from(context);
		this.entries = objects;
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder displayViewHolder;
		// Views are looked up only when a row is first inflated, and recycled rows take their
		// holder from the tag.
		if (convertView == null)
        {
            displayViewHolder = new ViewHolder();
            // No parent is passed, so the root's layout params are not resolved against the list.
            convertView = inflater.inflate(R.layout.my_zhuihao_list_item, null);
            displayViewHolder.lotteryNameView = (TextView) convertView.findViewById(R.id.tv_my_zhuihao_list_item_lottery_name);
            displayViewHolder.moneyView = (TextView) convertView.findViewById(R.id.tv_my_zhuihao_list_item_money);
            displayViewHolder.stateView = (TextView) convertView.findViewById(R.id.tv_my_zhuihao_list_item_state);
            displayViewHolder.startTimeView = (TextView) convertView.findViewById(R.id.tv_bet_time);
            displayViewHolder.logoView = (ImageView) convertView.findViewById(R.id.ic_my_zhuihao_list_item_logo);
            displayViewHolder.codeTypeView = (TextView) convertView.findViewById(R.id.tv_my_zhuihao_list_item_type);
           
            convertView.setTag(displayViewHolder);
        }
        else
        {
            displayViewHolder = (ViewHolder) convertView.getTag();
        }
		
		displayViewHolder.lotteryNameView.setText(entries.get(position).lotteryNameCN);
		displayViewHolder.moneyView.setText(context.getString(R.string.my_zhuihao_list_money, entries.get(position).totalMoney));
		displayViewHolder.startTimeView.setText(entries.get(position).startTime);
		// codeType "1" gives 追固定号码 and "2" gives 追随机号码. Any other value leaves an empty label, so
		// a recycled row never keeps the text of an earlier plan.
		String codeType = "";
		if (entries.get(position).codeType.equals("1"))
			codeType = "追固定号码";
		else if (entries.get(position).codeType.equals("2"))
			codeType = "追随机号码";
		displayViewHolder.codeTypeView.setText(codeType);
		//记载图标
		displayViewHolder.logoView.setImageResource(OtherTools.getLottyLogo(context, entries.get(position).lotteryName));

		
		//修改状态为奖金字体为红色
		 // 格式为: "奖金            元"
	     String state = entries.get(position).state;
	     // A state that starts with 奖金 and ends with 元, such as "奖金 50元", is styled through
	     // ZhuiHaoUtils.setTextRed; every other state is set as plain text.
	     Pattern p = Pattern.compile("^奖金.*元$");
	     Matcher matcher = p.matcher(state);
	     if (matcher.matches())
	     {
	    	// 中奖         
	    	 displayViewHolder.stateView.setText(ZhuiHaoUtils.setTextRed(context, entries.get(position).state));
	     }
	     else
	     {
	    	 displayViewHolder.stateView.setTextColor(context.getResources().getColor(R.color.gray));
	    	 displayViewHolder.stateView.setText(entries.get(position).state);
	     }
	     

		return convertView;
	}
	
    /**
     * Grows the list that the ArrayAdapter reads its count from; call notifyDataSetChanged
     * afterwards.
     */
    public void addItem(List<ZhuiHaoListEntity> entries){
    	
        this.entries.addAll(entries);
        
    }
    
	 /**
	  * Caches the six row views so that rebinding skips findViewById.
	  */
	 class ViewHolder
     {
		  TextView lotteryNameView;
		  TextView moneyView;
		  TextView stateView;
		  TextView startTimeView;
	      ImageView logoView;
	      TextView codeTypeView;
     }
	 
}
