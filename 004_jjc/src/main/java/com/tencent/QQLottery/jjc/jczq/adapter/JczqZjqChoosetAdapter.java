/*
 * Builds the child rows of the expandable match list in the total-goals selection popup, pairing
 * each selectable result cell with its SP label and with a flag in the match's
 * JczqSchema.zjq_selectedResult array. Rows are reused through a holder kept in the view tag, and
 * every bind restyles the cells from the schema flags. A click on a cell toggles its flag, asking
 * the SelectPopResultListener through onCheckMax before adding a selection, then reports the
 * schema through onChooseResult.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
import com.tencent.QQLottery.model.JczqMatch;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;

public class JczqZjqChoosetAdapter extends JczqBfBqcZjqHHChooseAdapter{
    /**
     * Receives onConfirmSelectResult after each click and answers onCheckMax; onChooseResult and
     * the click listener use it without a null check, so it must be supplied.
     */
    JczqBaseSelectResultWindow.SelectPopResultListener selectResultListener;
    public JczqZjqChoosetAdapter( Context activity, ArrayList<JczqMatch> shamesObj,FloatExpandableListView lv_list, 
            String selectPlay,View pv_itemView,
            JczqBaseSelectResultWindow.SelectPopResultListener selectResultListener) {
        super(activity, shamesObj, lv_list, selectPlay);
        this.selectResultListener = selectResultListener;
    }

	@Override
    protected void onDisplaySelect(JczqSchema schema, View... param) {
    }

    @Override
    protected void onChooseResult(JczqSchema schema) {
    	selectResultListener.onConfirmSelectResult(schema);
    }
    
    /*
     * 初始化ExpandableListView 子项界面
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        final JczqSchema child = (JczqSchema)getChild(groupPosition, childPosition);
        JczqZjqChooseChildHolder holder;
        // Inflation and lookups happen only when no recycled row is given; the holder stored as
        // the tag lets later binds skip them.
        if(convertView == null){
            holder = new JczqZjqChooseChildHolder();    
            //构造子项布局
        	convertView = LayoutInflater.from(context).inflate(R.layout.jczq_common_choose_child_item, null);
            getCommonChildView(convertView, holder);
            //向通用卡中，添加足球的比赛结果子项
        	View zqResultView = LayoutInflater.from(context).inflate(R.layout.jczq_pop_bf_zjq_bqc_hh_item, null);
            // Both holder lists are filled from zqResultView over the same index range, so the SP
            // label at index i belongs to the select cell at index i; the loops below and the
            // click listener rely on that pairing.
            JcTools.initSpItem(context, holder.zjq_spTvList, 0, 7, "0", "tv_pop_zjq_", zqResultView);
            JcTools.initSelectItem(context, holder.zjq_selectItemList, 0, 7, "0", "ll_pop_zjq_", zqResultView);
            holder.extraLayout.addView(zqResultView,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
            convertView.setTag(holder);
        }else{
            holder =  (JczqZjqChooseChildHolder)convertView.getTag();
        }
        
        // Binding runs for fresh and recycled rows alike, since a recycled row may now show a
        // different match.
        bindDataCommonChildView(holder, child);
        setClickListenerCommonChildView(holder, child, groupPosition);
        
        JcTools.bindSp(child.zjq_sp, holder.zjq_spTvList);
        // Listeners are recreated on each bind so a recycled row captures the current schema and
        // holder, not those of the match it showed before.
        for (int index = 0; index < holder.zjq_selectItemList.size(); index++) {
            holder.zjq_selectItemList.get(index).setOnClickListener(
                    new ZjqSelectItemListener(this, child, holder));
        }
        // The loop follows the length of zjq_selectedResult and indexes the holder lists with it,
        // so that array must not be longer than the cell list; each cell's first child is taken as
        // its number label.
        for (int index = 0; index < child.zjq_selectedResult.length; index++) {
            boolean selectStatus = child.zjq_selectedResult[index];
            setSelectItemSelected(selectStatus,holder.zjq_selectItemList.get(index),((TextView)holder.zjq_selectItemList.get(index).getChildAt(0)),holder.zjq_spTvList.get(index));
        }
        
        JcTools.setDgFlagState(child.zjq_dg, holder.dgIV);
        return convertView;
    }
    
    /**
     * Selected cells get the red selected background with white text; unselected ones get the
     * unselected background with color_4c on both labels.
     */
    protected void setSelectItemSelected(boolean b,LinearLayout parent,TextView no,TextView sp){
        if(b){
            parent.setBackgroundResource(R.drawable.bf_red_item_selected);    
            no.setTextColor(Color.WHITE);
            sp.setTextColor(Color.WHITE);
        }else{
            parent.setBackgroundResource(R.drawable.bf_red_item_unselected);
            no.setTextColor(context.getResources().getColor(R.color.color_4c));
            sp.setTextColor(context.getResources().getColor(R.color.color_4c));
        }
    }

    static class ZjqSelectItemListener implements View.OnClickListener {
        final JczqZjqChoosetAdapter adapter;
        private JczqSchema schema;
        private JczqZjqChooseChildHolder holder;

        public ZjqSelectItemListener(JczqZjqChoosetAdapter adapter, JczqSchema schema,
                JczqZjqChooseChildHolder holder) {
        	this.adapter = adapter;
            this.schema = schema;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The cell index comes from the clicked view's tag parsed as an integer, and the same
            // index addresses the flag array and both holder lists; a non-numeric tag throws
            // NumberFormatException.
            int position = Integer.parseInt(v.getTag().toString());
            // Deselecting never consults the limit; selecting first asks onCheckMax for this
            // play_id and, if refused, leaves the flag unchanged and shows a toast.
            if(schema.zjq_selectedResult[position]){
            	adapter.setSelectItemSelected(false,holder.zjq_selectItemList.get(position),((TextView)holder.zjq_selectItemList.get(position).getChildAt(0)),holder.zjq_spTvList.get(position));
                schema.zjq_selectedResult[position] = false;
            }else{
                //检查是否超过单场赛事最大可选个数
                if(adapter.selectResultListener.onCheckMax(schema.play_id)){
                	adapter.setSelectItemSelected(true,holder.zjq_selectItemList.get(position),((TextView)holder.zjq_selectItemList.get(position).getChildAt(0)),holder.zjq_spTvList.get(position));
                    schema.zjq_selectedResult[position] = true;    
                }else{
                    //已达选择最大值
                    Tools.showToast(adapter.context, adapter.context.getString(R.string.match_select_max_tips));
                }
            }
            // Runs after every click, including a refused one, so the listener also receives an
            // unchanged schema.
            adapter.onChooseResult(schema);
        
        }
    }
}
