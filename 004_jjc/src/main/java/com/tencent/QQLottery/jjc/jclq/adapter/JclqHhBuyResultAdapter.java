/*
 * Builds the confirmation list for mixed basketball betting. Each row shows the two teams and, for
 * each of four play types (sf, rfsf, dxf, sfc), the labels of the results flagged true in the
 * schema's selection arrays. Each label array is read at the same index as its selection array. A
 * play-type section is hidden when none of its flags is set. dxf labels are wrapped into rows of
 * six and sfc labels into rows of two, using containers created on every bind. Tapping a row
 * reopens the shared selection window for that match, anchored at anchorView, and changes come
 * back through popResultListener.
 */
package com.tencent.QQLottery.jjc.jclq.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.jclq.view.JclqBaseSelectResultWindow;
import com.tencent.QQLottery.jjc.jclq.view.JclqHhGgSelectResultWindow;
import com.tencent.QQLottery.model.JclqSchema;

import java.util.ArrayList;

/**
 * 混合购买页面结果适配器
 * 
 */
public class JclqHhBuyResultAdapter extends BaseAdapter
{
    private ArrayList<JclqSchema> schemas;
    private LayoutInflater inflater;

    /**
     * Read at the index of each true flag, so each label array must be at least as long as the
     * matching selection array in every schema.
     */
    private String[] sfLabels;
    private String[] rfsfLabels;
    private String[] dxfLabels;
    private String[] sfcLabels;
    
    /**
     * One instance is shared by every dxf and sfc row container: full width, height wrapping the
     * labels.
     */
    private LinearLayout.LayoutParams layoutParams;
    private Context context;

    View anchorView;
    /**
     * Obtained from getSelectResultWindow using the context and the anchor; used only for the row
     * click.
     */
    JclqHhGgSelectResultWindow selectResultWindow;
    JclqBaseSelectResultWindow.SelectPopResultListener popResultListener;

    public JclqHhBuyResultAdapter(Context context, View anchorView, String[] sfLabels, String[] rfsfLabels, String[] dxfLabels, String[] sfcLabels,
            JclqBaseSelectResultWindow.SelectPopResultListener popResultListener, ArrayList<JclqSchema> schemas)
    {
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.sfLabels = sfLabels;
        this.rfsfLabels = rfsfLabels;
        this.dxfLabels = dxfLabels;
        this.sfcLabels = sfcLabels;
        this.anchorView = anchorView;
        this.popResultListener = popResultListener;
        this.selectResultWindow = JclqHhGgSelectResultWindow.getSelectResultWindow(context, this.anchorView);
        this.schemas = schemas;
    }

    @Override
    public int getCount()
    {
        return schemas.size();
    }

    @Override
    public Object getItem(int position)
    {
        return schemas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ResultViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ResultViewHolder();

            // Inflated with no parent; the child views are cached in the holder and stored as the
            // tag for reuse.
            convertView = inflater.inflate(R.layout.jclq_hh_buy_result_list_item, null);
            holder.hostTeamNameTV = (TextView) convertView.findViewById(R.id.hh_hostname_tv);
            holder.guestTeamNameTV = (TextView) convertView.findViewById(R.id.hh_guestname_tv);
            holder.hh_sf_parentsLL = (LinearLayout) convertView
                    .findViewById(R.id.hh_sf_parentsLL);

            holder.hh_rfsf_parentsLL = (LinearLayout) convertView
                    .findViewById(R.id.hh_rfsf_parentsLL);
            holder.hh_dxf_parentsLL = (LinearLayout) convertView
                    .findViewById(R.id.hh_dxf_parentsLL);
            holder.hh_sfc_parentsLL = (LinearLayout) convertView
                    .findViewById(R.id.hh_sfc_parentsLL);

            holder.sf_selectResultLL = (LinearLayout) convertView
                    .findViewById(R.id.sf_selectResultLL);

            holder.rfsf_selectResultLL = (LinearLayout) convertView
                    .findViewById(R.id.rfsf_selectResultLL);
            holder.dxf_selectResultLL = (LinearLayout) convertView
                    .findViewById(R.id.dxf_selectResultLL);
            holder.sfc_selectResultLL = (LinearLayout) convertView
                    .findViewById(R.id.sfc_selectResultLL);
            
            holder.rfTv = (TextView) convertView.findViewById(R.id.rfTv);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ResultViewHolder) convertView.getTag();
        }

        final JclqSchema schema = schemas.get(position);
        holder.hostTeamNameTV.setText(schema.h_team);

        holder.guestTeamNameTV.setText(schema.v_team);

        // A recycled row still holds the label views of its previous match. Without these removals
        // the new labels would be appended after the old ones.
        holder.sf_selectResultLL.removeAllViews();
        holder.rfsf_selectResultLL.removeAllViews();
        holder.dxf_selectResultLL.removeAllViews();
        holder.sfc_selectResultLL.removeAllViews();
        
        boolean[] sf_selectedResult = schema.sf_selectedResult;
        // One new TextView is added per true flag, in index order. For example, flags {false,
        // true} add only sfLabels[1].
        for(int i=0, len=sf_selectedResult.length; i<len; i++)
        {
        	boolean result = sf_selectedResult[i];
        	if(result)
        	{
        		String labelText = sfLabels[i];
                TextView tv = getResultItemTv();
                tv.setText(labelText);
                holder.sf_selectResultLL.addView(tv);
        	}
        }
        if(hasAnySelected(sf_selectedResult))
        {
            holder.hh_sf_parentsLL.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.hh_sf_parentsLL.setVisibility(View.GONE);
        }
        
        //rfsf
        boolean[] rfsf_selectedResult = schema.rfsf_selectedResult;
        for(int i=0, len=rfsf_selectedResult.length; i<len; i++)
        {
        	boolean result = rfsf_selectedResult[i];
        	if(result)
        	{
        		String labelText = rfsfLabels[i];
                TextView tv = getResultItemTv();
                tv.setText(labelText);
                holder.rfsf_selectResultLL.addView(tv);
        	}
        }
        if(hasAnySelected(rfsf_selectedResult))
        {
        	holder.hh_rfsf_parentsLL.setVisibility(View.VISIBLE);
        	
        	// Parsed only when some rfsf result is selected. For example, "3.5" is shown in red as
        	// "+3.5" and "-2.5" in blue as "-2.5"; "0" is shown as given, with no sign added.
        	float rf = Float.parseFloat(schema.rfsf_rf);
            if (rf != 0)
            {
                if (rf > 0)
                {
                    holder.rfTv.setTextColor(context.getResources().getColor(R.color.red));
                    holder.rfTv.setText("+" + schema.rfsf_rf);
                }
                else
                {
                    holder.rfTv.setTextColor(context.getResources().getColor(R.color.blue));
                    holder.rfTv.setText(schema.rfsf_rf);
                }
            }
            else
            {
            	holder.rfTv.setText(schema.rfsf_rf);
            }
        }
        else
        {
            holder.hh_rfsf_parentsLL.setVisibility(View.GONE);
        }
        
        //dxf: at most 6 labels per row
        int k=0;
        // k counts labels in the current row. A new container is created at k == 1 and added to
        // the section at k == 6, and then k restarts. With 8 flags set, the first row gets 6
        // labels and is added at once; the second gets 2 and is added after the loop.
        LinearLayout dxf_itemLL = null;
        boolean[] dxf_selectedResult = schema.dxf_selectedResult;
        for(int i=0, len=dxf_selectedResult.length; i<len; i++)
        {
        	boolean result = dxf_selectedResult[i];
        	if(result)
        	{
        		k++;
        		if(k==1)
        		{
        			dxf_itemLL = new LinearLayout(context);
        			dxf_itemLL.setLayoutParams(layoutParams);
        		}
        		
        		String labelText = dxfLabels[i];
                TextView tv = getResultItemTv();
                tv.setText(labelText);
                dxf_itemLL.addView(tv);
                
                if(k==6)
                {
                	holder.dxf_selectResultLL.addView(dxf_itemLL);
                	k=0;
                }
        	}
        }
        // Adds the last, partly filled row. When the count is a multiple of six, k is 0 here and
        // every row has already been added.
        if(k>0 && k<6)
        {
        	holder.dxf_selectResultLL.addView(dxf_itemLL);
        }
        
        if(hasAnySelected(dxf_selectedResult))
        {
        	holder.hh_dxf_parentsLL.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.hh_dxf_parentsLL.setVisibility(View.GONE);
        }
        
        //sfc: at most 2 labels per row
        k=0;
        // Same scheme with rows of two: 3 selected results give one full row added in the loop and
        // one single-label row added after it.
        LinearLayout sfc_itemLL = null;
        boolean[] sfc_selectedResult = schema.sfc_selectedResult;
        for(int i=0, len=sfc_selectedResult.length; i<len; i++)
        {
        	boolean result = sfc_selectedResult[i];
        	if(result)
        	{
        		k++;
        		if(k==1)
        		{
        			sfc_itemLL = new LinearLayout(context);
        			sfc_itemLL.setLayoutParams(layoutParams);
        		}
        		
        		String labelText = sfcLabels[i];
                TextView tv = getResultItemTv();
                tv.setText(labelText);
                sfc_itemLL.addView(tv);
                
                if(k==2)
                {
                	holder.sfc_selectResultLL.addView(sfc_itemLL);
                	k=0;
                }
        	}
        }
        if(k>0 && k<2)
        {
        	holder.sfc_selectResultLL.addView(sfc_itemLL);
        }
        
        if(hasAnySelected(sfc_selectedResult))
        {
        	holder.hh_sfc_parentsLL.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.hh_sfc_parentsLL.setVisibility(View.GONE);
        }
        
        // Set again on every bind, so the click opens the window for the schema now at this
        // position. No source view is passed, only the anchor.
        convertView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
               selectResultWindow.show(schema, null, anchorView, popResultListener);
            }
        });
        
        convertView.setOnLongClickListener(new View.OnLongClickListener()
        {
			
			@Override
			public boolean onLongClick(View v)
			{
				 
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});

        return convertView;
    }
    
    /**
     * Creates a new label on each call: it wraps its content, has a 5-pixel right margin to
     * separate neighbouring labels, and uses 13sp text in the txt_deep colour.
     */
    protected TextView getResultItemTv()
    {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
    	TextView tvItem = new TextView(context);
    	params.rightMargin=5;
    	tvItem.setLayoutParams(params);
    	tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    	tvItem.setTextColor(context.getResources().getColor(R.color.txt_deep));
    	return tvItem;
    }
    
    /**
     * Stops at the first true flag; an empty array gives false.
     */
    private static boolean hasAnySelected(boolean[] arr)
    {
    	boolean b = false;
    	for(boolean btmp : arr)
    	{
    		if(btmp)
    		{
    			b = true;
    			break;
    		}
    	}
    	return b;
    }

    /**
     * 竞彩购买反馈页面，可滚动对象缓存
     */
    static final class ResultViewHolder
    {
        /**
         * Views cached per row view; each play type has an outer section, whose visibility is
         * toggled, and an inner container that is refilled with labels on every bind.
         */
        public TextView hostTeamNameTV;
        public TextView guestTeamNameTV;

        public LinearLayout hh_sf_parentsLL;
        public LinearLayout hh_rfsf_parentsLL;
        public LinearLayout hh_dxf_parentsLL;
        public LinearLayout hh_sfc_parentsLL;
        
        public LinearLayout sf_selectResultLL;
        public LinearLayout rfsf_selectResultLL;
        public LinearLayout dxf_selectResultLL;
        public LinearLayout sfc_selectResultLL;
        
        public TextView rfTv;
    }
}
