/*
 * A scrolling announcement strip. bindData parses a rank-block JSON string and adds one clickable
 * text row per item to a ViewFlipperExt. refreshVisibility then shows or hides the strip and
 * starts flipping based on how many rows exist. Each row's tag holds its item's action, and one
 * shared SpeakerClickListener handles every row. Call bindData before refreshVisibility, because
 * visibility depends on rows already added.
 */
package com.tencent.QQLottery.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.block.RankBlock;
import com.tencent.QQLottery.main.card.block.RankItem;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.ViewFlipperExt;

public class SpeakerView extends LinearLayout{
    private final int visibleCount = 2;
    private View rootView;
    private ViewFlipperExt flipper;
    Context context;
    /**
     * One listener is shared by all rows, which differ only by the action stored in their tags.
     */
    private View.OnClickListener itemClickListener = new SpeakerClickListener(this);
	
    public SpeakerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    public SpeakerView(Context context) {
        super(context);
        initViews(context);
    }
    
    private void initViews(Context context) {
        this.context = context;
        // The layout is inflated without a parent and then added with match-parent width and
        // wrap-content height.
        rootView = LayoutInflater.from(context).inflate(R.layout.speaker_view, null);
        this.addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        flipper = (ViewFlipperExt) rootView.findViewById(R.id.vf_speaker);
    }
    
    public final void bindData(String data){
    	RankBlock block = RankBlock.parse(data);
        // Unparsable data leaves the strip and any earlier rows unchanged.
        if(block == null) {
        	return ;
        }
         

        String background = block.blockBg;
        if (!TextUtils.isEmpty(background)) {
            try {
                rootView.setBackgroundColor(Color.parseColor(background));
            } catch (Exception e) {}
        }
        
        LayoutInflater inflator = LayoutInflater.from(context);
        int rankItemCount = block.items.size();
        // The flipper is never cleared here, so calling bindData twice appends a second set of
        // rows.
        for(int i = 0; i < rankItemCount; i ++) {
        	RankItem rankItem = block.items.get(i);
        	try {
        		View view = inflator.inflate(R.layout.speaker_item, null);
        		TextView infoTV = (TextView) view.findViewById(R.id.tv_info);
        		String info = rankItem.text;
        		String itemTextColor = rankItem.color;
        		String itemTextSize = rankItem.size;
        		// A row with empty text keeps its layout text and is still added.
        		if (!TextUtils.isEmpty(info)) {
        			infoTV.setText(info);
        	    }
	        	
        		try{
        			// A missing or unparsable colour falls back to the sperker_text colour
        			// resource.
        			if(!TextUtils.isEmpty(itemTextColor)){
        				infoTV.setTextColor(Color.parseColor(itemTextColor));
        			}else{
        				infoTV.setTextColor(context.getResources().getColor(R.color.sperker_text));
        			}
        		}catch(Exception e){
        			infoTV.setTextColor(context.getResources().getColor(R.color.sperker_text));
        		}
	        	
        		try{
        			// Sizes are halved and applied in sp; for example, "30" gives 15sp. A
        			// non-numeric size, or one that fails to parse, falls back to 14sp.
        			if(Utils.isNumberOrDecimal(itemTextSize)){
        				infoTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(itemTextSize) / 2.0f);
        			}else{
        				infoTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        			}
        		}catch(Exception e){
        			infoTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        		}
	        	
        		view.setTag(rankItem.action);
        		view.setOnClickListener(itemClickListener);
        		// An exception while building a row drops only that row.
        		flipper.addView(view);
        	}catch (Exception e){}
        }
	}
    
    
    /**
     * With 0 rows the strip is hidden, with 1 it is shown without flipping, and with 2 or more it
     * is shown and flips.
     */
    public final void refreshVisibility() {
        setVisibility(View.GONE);
        if (flipper != null && flipper.getChildCount() > 0) {
            setVisibility(View.VISIBLE);
        }
        
        if (flipper != null && flipper.getChildCount() > 1) {
        	flipper.startFlipping();
        }
    }
}
