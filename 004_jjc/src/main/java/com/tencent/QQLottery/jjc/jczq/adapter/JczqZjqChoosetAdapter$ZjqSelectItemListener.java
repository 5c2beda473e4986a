package com.tencent.QQLottery.jjc.jczq.adapter;

import android.view.View;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.cdk.business.Tools;

/**
 * Toggles one total-goals option of a schema. It updates the view and the schema's flag together.
 */
class JczqZjqChoosetAdapter$ZjqSelectItemListener implements View.OnClickListener {
    final JczqZjqChoosetAdapter adapter;
    private JczqSchema schema;
    private JczqZjqChooseChildHolder holder;

    public JczqZjqChoosetAdapter$ZjqSelectItemListener(JczqZjqChoosetAdapter adapter, JczqSchema schema,
            JczqZjqChooseChildHolder holder) {
    	this.adapter = adapter;
        this.schema = schema;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Each item's tag must be its index as a decimal string. Anything else throws
        // NumberFormatException.
        int position = Integer.parseInt(v.getTag().toString());
        // Deselecting is always allowed. Only a new selection is checked against the limit.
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
        adapter.onChooseResult(schema);
    
    }
}
