/*
 * Shows, for each JczqSchema in a mixed-play list, the host and guest names plus the picks already
 * made in five bet sections: spf, rqspf, bqspf, bf and zjq. Each section's boolean selection array
 * is walked in step with a label array loaded once in the constructor, and every true entry
 * becomes a chip from SportsBuyBaseActivity.getResultItemTv. A section with no picks is hidden,
 * and bqspf and bf chips wrap into rows of six. Tapping a row opens the one shared
 * JczqHhGgSelectResultWindow for that schema, handing it the anchor view and select listener given
 * to the constructor.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.ui.base.SportsBuyBaseActivity;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
import com.tencent.QQLottery.jjc.jczq.view.JczqHhGgSelectResultWindow;
import com.tencent.QQLottery.model.JczqSchema;

import java.util.ArrayList;

public class JczqHhBuyAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater; 
	private ArrayList<JczqSchema> schemas;
	private String[] spfTexts;
	private String[] rqspfTexts;
	private String[] bqspfTexts;
	private String[] zjqTexts;
	private String[] bfTexts;
	
	/**
	 * One LayoutParams instance, full width and content height, is reused for every chip row built
	 * in getView.
	 */
	private LinearLayout.LayoutParams itemLayoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	View anchorView;
	JczqBaseSelectResultWindow.SelectPopResultListener selectListener;
	
	/**
	 * Built once with the anchor view and reused for every row's tap, so each adapter has a single
	 * selection window.
	 */
	JczqHhGgSelectResultWindow selectWindow;
	
	public JczqHhBuyAdapter(Context context, View anchorView, JczqBaseSelectResultWindow.SelectPopResultListener selectListener, ArrayList<JczqSchema> list){
		this.context = context; 
		this.inflater = LayoutInflater.from(context);
		// Label arrays are indexed like the matching selection arrays, so label i names flag i;
		// each must be at least as long as its selection array or getView throws.
		bqspfTexts= context.getResources().getStringArray(R.array.jc_hh_bqspf);
		zjqTexts= context.getResources().getStringArray(R.array.jc_hh_zjq);
		bfTexts= context.getResources().getStringArray(R.array.jc_hh_bf);
		spfTexts= context.getResources().getStringArray(R.array.jc_spf_normal_item_result);
		rqspfTexts = context.getResources().getStringArray(R.array.jc_rqspf_normal_item_result);
		
		this.anchorView=anchorView;
		this.selectListener=selectListener;
		
		selectWindow=new JczqHhGgSelectResultWindow(this.context,this.anchorView);

		
		this.schemas = list;
	}
	
	@Override
	public int getCount() {
		return schemas.size();
	}

	@Override
	public Object getItem(int position) {
		return schemas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultViewHolder holder = null;
		if (convertView == null) {
			holder = new ResultViewHolder();
			
			convertView = inflater.inflate(R.layout.jczq_hh_select_result_item,null);
			holder.hostTeamNameTV = (TextView) convertView.findViewById(R.id.host_team_name);
			holder.guestTeamNameTV = (TextView) convertView.findViewById(R.id.guest_team_name);
			
			holder.hh_spf_parentsLL = (LinearLayout) convertView.findViewById(R.id.hh_spf_parentsLL);
			holder.hh_rqspf_parentsLL = (LinearLayout) convertView.findViewById(R.id.hh_rqspf_parentsLL);
			holder.hh_bqspf_parentsLL = (LinearLayout) convertView.findViewById(R.id.hh_bqspf_parentsLL);
			holder.hh_zjq_parentsLL = (LinearLayout) convertView.findViewById(R.id.hh_zjq_parentsLL);
			holder.hh_bf_parentsLL = (LinearLayout) convertView.findViewById(R.id.hh_bf_parentsLL);
			
			
			holder.spf_selectResultLL = (LinearLayout) convertView.findViewById(R.id.spf_selectResultLL);
			holder.rqspf_selectResultLL = (LinearLayout) convertView.findViewById(R.id.rqspf_selectResultLL);
			holder.bqspf_selectResultLL = (LinearLayout) convertView.findViewById(R.id.bqspf_selectResultLL);
			holder.zjq_selectResultLL = (LinearLayout) convertView.findViewById(R.id.zjq_selectResultLL);
			holder.bf_selectResultLL = (LinearLayout) convertView.findViewById(R.id.bf_selectResultLL);
			
			
			holder.rqTv = (TextView) convertView.findViewById(R.id.hh_rqspf_rq);
			
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}
		
		final JczqSchema schema = schemas.get(position);
		holder.hostTeamNameTV.setText(schema.h_team);
		holder.guestTeamNameTV.setText(schema.v_team);
		
		
		// Every section is emptied before refilling, because a recycled row still holds the chips
		// of the match it showed before.
		holder.spf_selectResultLL.removeAllViews();
		
		holder.rqspf_selectResultLL.removeAllViews();

		holder.bqspf_selectResultLL.removeAllViews();
		

		holder.zjq_selectResultLL.removeAllViews();

		holder.bf_selectResultLL.removeAllViews();
		
		
		
		// One chip per set flag, in index order; for example, flags true, false, true add the
		// labels at 0 and 2.
		boolean[] selectResults = schema.spf_selectedResult;
		for(int i=0,len=selectResults.length;i<len;i++){
			if(selectResults[i]){
				String selectCode = spfTexts[i];
				TextView resultItemTv = SportsBuyBaseActivity.getResultItemTv(context);
				resultItemTv.setText(selectCode);
				holder.spf_selectResultLL.addView(resultItemTv);
			}
		}
		// Visibility comes from hasSelection, so an all-false or empty array hides the whole spf
		// section.
		if(hasSelection(selectResults)){
			holder.hh_spf_parentsLL.setVisibility(View.VISIBLE);
		}else{
			holder.hh_spf_parentsLL.setVisibility(View.GONE);
		}
		
		selectResults = schema.rqspf_selectedResult;
		for(int i=0,len=selectResults.length;i<len;i++){
			if(selectResults[i]){
				String selectCode = rqspfTexts[i];
				TextView resultItemTv = SportsBuyBaseActivity.getResultItemTv(context);
				resultItemTv.setText(selectCode);
				holder.rqspf_selectResultLL.addView(resultItemTv);
			}
		}
		if(hasSelection(selectResults)){
			holder.hh_rqspf_parentsLL.setVisibility(View.VISIBLE);
			// Parsed only when this section is visible, and rqspf_rq must be an integer string. A
			// positive value shows in blue with a plus sign, so "1" becomes "+1". A negative value
			// keeps its own minus sign and shows in red. Zero clears the text.
			int rq = Integer.parseInt(schema.rqspf_rq);
			if(rq!=0){
				if(rq>0){
					holder.rqTv.setTextColor(context.getResources().getColor(R.color.jc_team_blue));
					holder.rqTv.setText("+"+schema.rqspf_rq);
				}else{
					holder.rqTv.setTextColor(context.getResources().getColor(R.color.jc_team_red));
					holder.rqTv.setText(schema.rqspf_rq);
				}
			}else{
				holder.rqTv.setText("");
			}
		}else{
			holder.hh_rqspf_parentsLL.setVisibility(View.GONE);
		}
		
		selectResults = schema.bqspf_selectedResult;
		// bqspfselectIndex counts chips in the current row: the first chip of a row creates a new
		// full-width LinearLayout, and the sixth attaches it and resets the count to 0.
		int bqspfselectIndex = 0;
		LinearLayout temBqspfLinearLayout = null;
		for(int i=0,len=selectResults.length;i<len;i++){
			if(selectResults[i]){
				bqspfselectIndex++;
				//设定一个布局容器，容纳6个
				if(bqspfselectIndex == 1){
					temBqspfLinearLayout = new LinearLayout(context);
					temBqspfLinearLayout.setLayoutParams(itemLayoutParams);
				}
				String selectCode = bqspfTexts[i];
				TextView resultItemTv = SportsBuyBaseActivity.getResultItemTv(context);
				resultItemTv.setText(selectCode);
				temBqspfLinearLayout.addView(resultItemTv);
				if(bqspfselectIndex == 6){
					holder.bqspf_selectResultLL.addView(temBqspfLinearLayout);
					bqspfselectIndex = 0;
				}
			}
		}
		// Attaches a partly filled last row; with 8 picks the loop attaches a row of 6 and this
		// adds the row of 2, while exactly 6 leaves the count at 0 and adds nothing more.
		if(bqspfselectIndex > 0 && bqspfselectIndex < 6){
			holder.bqspf_selectResultLL.addView(temBqspfLinearLayout);
		}
		if(hasSelection(selectResults)){
			holder.hh_bqspf_parentsLL.setVisibility(View.VISIBLE);
		}else{{
			holder.hh_bqspf_parentsLL.setVisibility(View.GONE);
		}
		}
		
		
		// Same six-per-row grouping as bqspf, with its own counter and row container.
		int bfselectIndex = 0;
		LinearLayout temBfLinearLayout = null;
		selectResults = schema.bf_selectedResult;
		for(int i=0,len=selectResults.length;i<len;i++){
			if(selectResults[i]){
				bfselectIndex++;
				if(bfselectIndex == 1){
					temBfLinearLayout = new LinearLayout(context);
					temBfLinearLayout.setLayoutParams(itemLayoutParams);
				}
				String selectCode = bfTexts[i];
				TextView resultItemTv = SportsBuyBaseActivity.getResultItemTv(context);
				resultItemTv.setText(selectCode);
				temBfLinearLayout.addView(resultItemTv);
				if(bfselectIndex == 6){
					holder.bf_selectResultLL.addView(temBfLinearLayout);
					bfselectIndex = 0;
				}
			}
		}
		if(bfselectIndex > 0 && bfselectIndex < 6){
			holder.bf_selectResultLL.addView(temBfLinearLayout);
		}
		if(hasSelection(selectResults)){
			holder.hh_bf_parentsLL.setVisibility(View.VISIBLE);
		}else{{
			holder.hh_bf_parentsLL.setVisibility(View.GONE);
		}
		}
		
		// zjq picks go straight into their container without row grouping, like spf and rqspf.
		selectResults = schema.zjq_selectedResult;
		for(int i=0,len=selectResults.length;i<len;i++){
			if(selectResults[i]){
				String selectCode = zjqTexts[i];
				TextView resultItemTv = SportsBuyBaseActivity.getResultItemTv(context);
				resultItemTv.setText(selectCode);
				holder.zjq_selectResultLL.addView(resultItemTv);
			}
		}
		if(hasSelection(selectResults)){
			holder.hh_zjq_parentsLL.setVisibility(View.VISIBLE);
		}else{{
			holder.hh_zjq_parentsLL.setVisibility(View.GONE);
		}
		}
		
		
		// Set on every bind so the tap opens the window for the schema now at this position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectWindow.show(schema,anchorView,selectListener);
			}
		});

		// Returning false leaves the long press unconsumed.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		
		return convertView;
	}
	
	/**
	 * Cached on the row as its tag; the *_selectResultLL containers receive the chips, and each
	 * hh_*_parentsLL wraps a whole section so it can be hidden at once.
	 */
	final class ResultViewHolder
	{
		public TextView hostTeamNameTV;
		public TextView guestTeamNameTV;

		public LinearLayout spf_selectResultLL;
		public LinearLayout rqspf_selectResultLL;
		public LinearLayout bqspf_selectResultLL;
		public LinearLayout zjq_selectResultLL;
		public LinearLayout bf_selectResultLL;
		
		//混投过关的父布局LinearLayout
		public LinearLayout hh_spf_parentsLL;
		public LinearLayout hh_rqspf_parentsLL;
		public LinearLayout hh_bqspf_parentsLL;
		public LinearLayout hh_zjq_parentsLL;
		public LinearLayout hh_bf_parentsLL;
		
		//让球
		public TextView rqTv;
		
		
	}
	
	/**
	 * Returns true as soon as one flag is set; an empty array returns false.
	 */
	private static boolean hasSelection(boolean[] selectedResult){
		
		for(boolean bool:selectedResult){
			if(bool){
				return true;
			}
		}
		return false;
		
	}
	

}
