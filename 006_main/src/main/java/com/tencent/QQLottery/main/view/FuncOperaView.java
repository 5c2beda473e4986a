/*
 * Builds the home-page function section from a text-block JSON string. The constructor inflates
 * the layout and fills the rolling tips area, either from the network or from the cached copy. It
 * then picks a one-, two- or three-tile template by item count and binds each tile through
 * bindFuncItem. When online, AppTipsHandler later calls showTips with the fetched text and caches
 * it for offline use. rootView stays null without a context or data and is reset to null when
 * there are no items, so callers must check it.
 */
package com.tencent.QQLottery.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.PureJsDataParser;
import com.tencent.QQLottery.main.card.block.GridItem;
import com.tencent.QQLottery.main.card.block.TextBlock;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.ViewFlipperExt;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.pdk.plugin.utils.PluginUtils;

public final class FuncOperaView {

	/**
	 * Package-visible so AppTipsHandler can pass it when saving the fetched tips.
	 */
	Context context;
	
	public View rootView;
	private boolean online;
	
	 private ImageManager imageManager;
	    private View dynamicInfoLayout;
	    private ViewFlipperExt infoFlipper;
	    /**
	     * Set from the parsed item count; bindFuncItem reads it to fill the description only in
	     * the one- and two-tile templates.
	     */
	    private int itemCount = 0;
	    
	public FuncOperaView(Activity ctx, String data, ViewGroup viewGroup,
			boolean isOnline) {
		 // This exit leaves rootView and every other field null.
		 if(ctx == null || TextUtils.isEmpty(data)) {
	            return;
	        }
		 
		    this.online = isOnline;   
	        context = ctx;
	        imageManager = new ImageManager(ctx);
	        rootView = LayoutInflater.from(ctx).inflate(R.layout.view_func_opera, viewGroup, false);
	        dynamicInfoLayout = rootView.findViewById(R.id.app_dynamic_info_lay);
	        infoFlipper = (ViewFlipperExt) rootView.findViewById(R.id.app_info_vfe);
	        
	        // If parsing fails, the inflated rootView is kept but stays unfilled and no tips
	        // request is made.
	        TextBlock block = TextBlock.parse(data);
	        if(block == null) {
	            return;
	        }
	        
	        // 数据
	        if (online) {
	            // Tips are fetched from the block's extUrl. The reply reaches AppTipsHandler
	            // asynchronously, so showTips may run after the tiles below are bound.
	            NetAccessor.exec(new NoNetCachePloy(context, block.extUrl, null, new PureJsDataParser(),
	                    new AppTipsHandler(this), new NetHandlerWhat()));
	        } else {
	            // Offline, the last text AppTipsHandler saved is shown if there is one.
	            String appTips = SharedPreferencesTools.getLocalData("appTipsSp", context);
	            if (!TextUtils.isEmpty(appTips)) {
	                showTips(appTips);
	            }
	        }

	        // 功能导购区
	        final View funcOneV = rootView.findViewById(R.id.one_func_temple_lay);
	        final View funcTwoV = rootView.findViewById(R.id.two_func_temple_lay);
	        final View funcThreeV = rootView.findViewById(R.id.three_func_temple_lay);
	        
	        final GridItem oneGridItem;
	        final GridItem twoGridItem;
	        final GridItem threeGridItem;

	        View item_one_lay = null, item_two_lay = null, item_three_lay = null;
	        TextView item_one_tv_title=null, item_two_tv_title=null,item_three_tv_title=null;
	        TextView item_one_tv_msg=null, item_two_tv_msg=null, item_three_tv_msg=null;
	        TextView item_one_tv_desc=null, item_two_tv_desc=null, item_three_tv_desc=null;
	        ImageView item_one_iv = null, item_two_iv = null, item_three_iv = null;
	        // One item uses the single template, two use the double one, and three or more use the
	        // triple one. Items past the third are ignored; for example, 5 items show items 0, 1
	        // and 2.
	        itemCount = block.items.size();
	        if(itemCount == 0) {
	            // Nulling rootView tells callers there is no section to add.
	            rootView = null;
	            return;
	        } else if(itemCount == 1) {
	            funcOneV.setVisibility(View.VISIBLE);
	            funcTwoV.setVisibility(View.GONE);
	            funcThreeV.setVisibility(View.GONE);
	            item_one_lay = funcOneV.findViewById(R.id.func_one_lay);
	            // Tags 1, 2 and 3 are the positions FuncClickListener reads to choose its per-tile
	            // statistics event.
	            item_one_lay.setTag(1);
	            item_one_tv_title = (TextView) funcOneV.findViewById(R.id.func_one_title);
	            item_one_tv_msg = (TextView) funcOneV.findViewById(R.id.func_one_info);
	            item_one_tv_desc = (TextView) funcOneV.findViewById(R.id.func_one_desc);
	            item_one_iv  = (ImageView) funcOneV.findViewById(R.id.func_one_img);
	            
	           oneGridItem = block.items.get(0);
	            twoGridItem = null;
	            threeGridItem = null;
	        } else if(itemCount == 2) {
	            funcOneV.setVisibility(View.GONE);
	            funcTwoV.setVisibility(View.VISIBLE);
	            funcThreeV.setVisibility(View.GONE);
	            // The templates reuse the same child ids, so every lookup is scoped to the visible
	            // template view rather than rootView.
	            item_one_lay = funcTwoV.findViewById(R.id.func_one_lay);
	            item_one_lay.setTag(1);
	            item_one_tv_title = (TextView) funcTwoV.findViewById(R.id.func_one_title);
	            item_one_tv_msg = (TextView) funcTwoV.findViewById(R.id.func_one_info);
	            item_one_tv_desc = (TextView) funcTwoV.findViewById(R.id.func_one_desc);
	            item_one_iv  = (ImageView) funcTwoV.findViewById(R.id.func_one_img);
	            item_two_lay = funcTwoV.findViewById(R.id.func_two_lay);
	            item_two_lay.setTag(2);
	            item_two_tv_title = (TextView) funcTwoV.findViewById(R.id.func_two_title);
	            item_two_tv_msg = (TextView) funcTwoV.findViewById(R.id.func_two_info);
	            item_two_tv_desc = (TextView) funcTwoV.findViewById(R.id.func_two_desc);
	            item_two_iv = (ImageView) funcTwoV.findViewById(R.id.func_two_img);

	            oneGridItem = block.items.get(0);
	            twoGridItem = block.items.get(1);
	            threeGridItem = null;
	        } else {
	            funcOneV.setVisibility(View.GONE);
	            funcTwoV.setVisibility(View.GONE);
	            funcThreeV.setVisibility(View.VISIBLE);
	            item_one_lay = funcThreeV.findViewById(R.id.func_one_lay);
	            item_one_lay.setTag(1);
	            item_one_tv_title = (TextView) funcThreeV.findViewById(R.id.func_one_title);
	            item_one_tv_msg = (TextView) funcThreeV.findViewById(R.id.func_one_info);
	            item_one_tv_desc = (TextView) funcThreeV.findViewById(R.id.func_one_desc);
	            item_one_iv  = (ImageView) funcThreeV.findViewById(R.id.func_one_img);
	            item_two_lay = funcThreeV.findViewById(R.id.func_two_lay);
	            item_two_lay.setTag(2);
	            item_two_tv_title = (TextView) funcThreeV.findViewById(R.id.func_two_title);
	            item_two_tv_msg = (TextView) funcThreeV.findViewById(R.id.func_two_info);
	            item_two_tv_desc = (TextView) funcThreeV.findViewById(R.id.func_two_desc);
	            item_two_iv = (ImageView) funcThreeV.findViewById(R.id.func_two_img);
	            item_three_lay = funcThreeV.findViewById(R.id.func_three_lay);
	            item_three_lay.setTag(3);
	            item_three_tv_title = (TextView) funcThreeV.findViewById(R.id.func_three_title);
	            item_three_tv_msg = (TextView) funcThreeV.findViewById(R.id.func_three_info);
	            item_three_tv_desc = (TextView) funcThreeV.findViewById(R.id.func_three_desc);
	            item_three_iv = (ImageView) funcThreeV.findViewById(R.id.func_three_img);
	            
	            oneGridItem = block.items.get(0);
	            twoGridItem = block.items.get(1);
	            threeGridItem = block.items.get(2);
	        }

	        // The second and third items are null in the smaller templates, so these checks keep
	        // their unassigned views from being touched.
	        if(oneGridItem != null) {
	            bindFuncItem(context,item_one_lay, item_one_tv_title,item_one_tv_msg,item_one_tv_desc,item_one_iv, oneGridItem);
	        }
	       
	        if(twoGridItem != null) {
	            bindFuncItem(context,item_two_lay, item_two_tv_title,item_two_tv_msg,item_two_tv_desc,item_two_iv, twoGridItem);
	        }
	        if(threeGridItem != null) {
	            bindFuncItem(context,item_three_lay, item_three_tv_title,item_three_tv_msg,item_three_tv_desc,item_three_iv, threeGridItem);
	        }
	}
	
	 final void showTips(String appTips) {
	        // Existing rows are removed first, so a later network reply replaces the rows shown
	        // earlier instead of appending to them.
	        infoFlipper.removeAllViews();
	        if (!TextUtils.isEmpty(appTips)) {
	            // Each newline-separated line becomes its own row.
	            String[] split = appTips.split("\n");
	            LayoutInflater inflator = LayoutInflater.from(context);
	            for (int idx = 0; idx < split.length; idx++) {
	                try {
	                    View v = inflator.inflate(R.layout.app_fun_roll_item, null);
	                    TextView tv = (TextView) v.findViewById(R.id.fun_info_tv);
	                    // Braces mark darker text. For example, "Win {5} prizes" becomes "Win
	                    // <font color="#333333">5</font>  prizes" before Html.fromHtml renders it.
	                    String text = split[idx].replace("{", " <font color=\"#333333\">").replace("}", "</font> ");
	                    tv.setText(Html.fromHtml(text));
	                    infoFlipper.addView(v);
	                } catch (Exception e) {
	                }
	            }
	            
	            // The area is hidden first and shown only if at least one row was added; a row
	            // that throws while inflating is skipped.
	            dynamicInfoLayout.setVisibility(View.GONE);
	           if (infoFlipper != null && infoFlipper.getChildCount() > 0) {
	        	   dynamicInfoLayout.setVisibility(View.VISIBLE);
	            }
	            
	            // A single row stays still; flipping needs two or more.
	            if (infoFlipper != null && infoFlipper.getChildCount() > 1) {
	            	 infoFlipper.startFlipping();
	            }
	        }
	    }
	 
	 
	 /**
	  * 将功能项数据绑定到对应的视图
	  */
	  private void bindFuncItem(final Context ctx,final View lay, TextView item_tv_title, TextView item_tv_msg, TextView item_tv_desc,
			ImageView item_iv_img, final GridItem gridItem) {
		  // 添加监听
		  lay.setOnClickListener(new FuncClickListener(this, gridItem, ctx));

		  // 标题
		  if (!TextUtils.isEmpty(gridItem.titleText)) {
		      item_tv_title.setText(gridItem.titleText);
		  	  // Colour and size are each parsed in their own try, so an invalid colour does not
		  	  // block the size. Both apply only when a title is present.
		  	  try {
	              if(!TextUtils.isEmpty(gridItem.titleColor)){
	            	  item_tv_title.setTextColor(Color.parseColor(gridItem.titleColor));
	              }
	          } catch(Exception e) {}
	          
	          try {
	              if(Utils.isNumberOrDecimal(gridItem.titleSize)){
	            	  // Sizes from the data are halved and applied in sp; for example, a titleSize
	            	  // of "28" gives 14sp. A non-numeric size keeps the layout default.
	            	  item_tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(gridItem.titleSize) / 2.0f);
	              }
	          } catch(Exception e) {}
		  }

	        // 提示语
	  		if (!TextUtils.isEmpty(gridItem.msgText)) {
	  			item_tv_msg.setText(gridItem.msgText);
		        try {
		            if(!TextUtils.isEmpty(gridItem.msgColor)){
		            	item_tv_msg.setTextColor(Color.parseColor(gridItem.msgColor));
		            }
		        } catch(Exception e) {}
		        
		        try {
		            if(Utils.isNumberOrDecimal(gridItem.msgSize)){
		            	item_tv_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(gridItem.msgSize) / 2.0f);
		            }
		        } catch(Exception e) {}
	  		}

	            // 描述文字
	  		if (!TextUtils.isEmpty(gridItem.asText) && itemCount < 3) {
	  			// Description text is filled only when itemCount is below 3. In the triple
	  			// template, this view keeps its layout content.
	  			item_tv_desc.setText(gridItem.asText);
		            try {
		                if(!TextUtils.isEmpty(gridItem.asTextColor)){
		                	item_tv_desc.setTextColor(Color.parseColor(gridItem.asTextColor));
		                }
		            } catch(Exception e) {}
		            
		            try {
		                if(Utils.isNumberOrDecimal(gridItem.asTextSize)){
		                	item_tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(gridItem.asTextSize) / 2.0f);
		                }
		            } catch(Exception e) {}
	  		}
	        
	        // 图片
	        if(!TextUtils.isEmpty(gridItem.image)) {
	            // Network URLs load into the image view through ImageManager. Any other value is
	            // treated as a drawable resource name resolved by PluginUtils, and a failed lookup
	            // leaves the image unchanged.
	            if(URLUtil.isNetworkUrl(gridItem.image)) {
	                imageManager.fetchBitmapFromGet(gridItem.image, new FuncImageHandler(this), item_iv_img, false, false, true);
	            } else {
	                try {
	                    item_iv_img.setImageResource(PluginUtils.getRealId(ctx, gridItem.image, "drawable"));
	                } catch(Exception e) {}
	            }
	        }
	    }
}
