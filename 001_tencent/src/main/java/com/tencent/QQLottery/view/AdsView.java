/*
 * Shows one operations ad: an inflated host layout with an image, a title and a description, held
 * in this LinearLayout. bindLayout copies the bean's texts and its optional colors and sizes onto
 * the views. It then starts the image load through ImageManager, with a Handler that shows or
 * hides the ad. Finally it makes the whole ad clickable, so a click logs a statistic and opens the
 * bean's actionUrl.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.DynamicBean;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;
import com.tencent.stat.StatService;

/**
 * 动态运营活动广告实现
 *
 */
public class AdsView extends LinearLayout {
	Context context;
	private ImageView imageView;
	private TextView titleView;
	private TextView desView;
	View rootView;
	private String adsTag;
	private ImageManager imageManager;
	public AdsView(Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public AdsView(Context context) {
		super(context);
		this.context = context;
	}
	
	public void bindLayout(final DynamicBean.OperationBean bean, String adsTag ) {
		imageManager = new ImageManager(context);
		rootView = PluginUtils.inflateViewFromResInHost(context, R.layout.ads, null);
		addView(rootView,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.adsTag = adsTag;
		imageView = (ImageView) rootView.findViewById(R.id.iv_ads);; 
		  titleView = (TextView) rootView.findViewById(R.id.tv_ads_title);
		  desView = (TextView) rootView.findViewById(R.id.tv_ads_des);
		// With a null bean the views are still added, but they keep the layout's own content, and
		// no image load or click handler is set.
		if ( bean != null ) {
			titleView.setText(bean.title);
			desView.setText(bean.des);
			// Each optional style value is applied only if it is non-empty and parseable; a value
			// that Color.parseColor or Float.parseFloat rejects is dropped and the layout default
			// stays.
			if ( ! TextUtils.isEmpty(bean.title_color) ) {
				try {
				titleView.setTextColor(Color.parseColor(bean.title_color));
				}catch(Exception e) {
					
				}
			}
			if ( ! TextUtils.isEmpty(bean.title_size) ) {
				try {
				float titltSize = Float.parseFloat(bean.title_size);
				// The size is halved before use as sp: a title_size of "28" becomes 14sp.
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,  titltSize / 2.0f );
				}catch(Exception e) {
					
				}
			}
			
			if ( !TextUtils.isEmpty(bean.des_color) ) {
				try {
					desView.setTextColor(Color.parseColor(bean.des_color));
				}catch(Exception e) {
					
				}
			}
			if ( !TextUtils.isEmpty(bean.des_size) ) {
				try {
					float desSize = Float.parseFloat(bean.des_size);
					desView.setTextSize(TypedValue.COMPLEX_UNIT_SP, desSize / 2.0f);
				} catch (Exception e) {
				}
			}
			
			imageManager.fetchBitmapFromGet(bean.imgeUrl, new Handler() {
				public void handleMessage(Message msg) {
					// The ad stays visible only when the message carries a non-null Bitmap in obj;
					// a null message or a null obj hides the whole root view.
					if (msg == null) {
						rootView.setVisibility(View.GONE);
						return;
					} else if ((Bitmap) msg.obj != null){
						rootView.setVisibility(View.VISIBLE);
						return ;
					}else {
						rootView.setVisibility(View.GONE);
					}
				}
			}, imageView, false);
			
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Logs the click first, then hands the bean's actionUrl to CPJCFactory's
					// scheme jump.
					StatService.trackCustomEvent(context, "DynamicOperations", "adsView");
					CPJCFactory.getInstance().JumpToScheme(context,
							bean.actionUrl);
				}
			});
		}
	}

}
