/*
 * Shows one bean's title and description in an inflated text layout, and hides either view when
 * its text is empty. A null bean adds nothing, and each call with a bean appends another copy of
 * the layout.
 */
package com.tencent.QQLottery.topic.view;

import com.tencent.QQLottery.topic.model.TopicBeanSet;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.TopicBeanSet.TopicBean;
import com.tencent.pdk.plugin.utils.PluginUtils;

/**
 * PK：文字View
 * */
public class MiaoshuTopicView extends LinearLayout {
	
	private Context context;
    private TextView titleView;
	private TextView descView;
	
	public MiaoshuTopicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	  public MiaoshuTopicView(Context context) {
		  super(context);
		  this.context = context;
	  }

	/**
	 * The layout is inflated inside the null check, so the title and description views are only
	 * looked up once a bean arrives.
	 */
	public void bindLayout(TopicBeanSet.TopicBean bean) {
		if(bean != null){
		    LayoutInflater.from(context);
		    View view=PluginUtils.inflateViewFromRes(context, R.layout.topic_miaoshu_layout);

	    	addView(view, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		    titleView=(TextView) view.findViewById(R.id.miaoshu_option_title);
		    descView=(TextView) view.findViewById(R.id.miaoshu_option_desc);
		    
		    //标题
		    if(TextUtils.isEmpty(bean.itemContent_title)){
		    	titleView.setVisibility(View.GONE);
		    }else{
		    	 titleView.setText(bean.itemContent_title);
		    }
		    
		    //描述内容
		    if(TextUtils.isEmpty(bean.itemContent_desc)){
		    	descView.setVisibility(View.GONE);
		    }else{
		    	descView.setText(bean.itemContent_desc);  
		    }
		}
	}

}
