/*
 * Renders one card block: a category header, an icon, a tappable title area for the block's first
 * item, and a stacked GatherTextItemView for each further item. bind drives everything; bindText
 * applies each TitleStyle's text, color and size to a TextView, and each item's click goes to a
 * listener built with that item.
 */
package com.tencent.QQLottery.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.CardBlock;
import com.tencent.QQLottery.main.card.CardItem;
import com.tencent.QQLottery.main.card.TitleStyle;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.ViewUtils;
import com.tencent.cdk.util.DensityUtil;
import com.tencent.pdk.plugin.utils.PluginUtils;

public class GatherMixItemView extends LinearLayout {

	public GatherMixItemView(Context context) {
		super(context);
		initViews(context);
	}

	public GatherMixItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		imageManager = new ImageManager(context);
		// Inflates gather_mix_item into this view through PluginUtils, and each child is looked up
		// through PluginUtils under that root.
		rootView = PluginUtils.inflateViewFromRes(context, R.layout.gather_mix_item, this);
		categoryView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.category);
		iconView = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.icon);
		titleView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.title);
		subTitleView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.subTitle);
		titleContainer = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.mix_item_title_container);
		itemContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.item_container);
	}

	/**
	 * A null block changes nothing. Children are appended to itemContainer on each call and
	 * earlier ones are not removed.
	 */
	public final void bind(CardBlock block) {
		int defaultImageId = R.drawable.finder_icon_default;

		if (block != null) {
			// 图标: 网络图片或本地资源, 找不到时用默认图标
			String iconUrl = block.image;
			boolean isUrl = iconUrl != null && (iconUrl.startsWith("http://") || iconUrl.startsWith("https://"));
			if (isUrl) {
				iconView.setImageResource(R.drawable.finder_icon_default);
				imageManager.fetchBitmapFromGet(iconUrl, null, iconView, false, false, true);
			} else {
				int resId = PluginUtils.getRealId(context, iconUrl, "drawable");
				// A resource id of 0 means the name was not found, so the default icon is used
				// instead.
				resId = resId == 0 ? defaultImageId : resId;
				iconView.setImageResource(resId);
			}

			// 外框颜色
			ViewUtils.setBackgroundColor(rootView, block.blockBg, "#ffffff");
			// 标题
			if (block.blockTitle != null && !TextUtils.isEmpty(block.blockTitle.text)) {
				// The category row is made visible only when the title text is non-empty;
				// otherwise it keeps the layout's visibility.
				categoryView.setVisibility(View.VISIBLE);
				bindText(categoryView, block.blockTitle);
			}
			// 中间项
			if (block.items != null && !block.items.isEmpty()) {
				CardItem item = block.items.get(0);
				// 填充数据
				{
					// title
					bindText(titleView, item.title);
					// subTitle
					bindText(subTitleView, item.subTitle);
					
					titleContainer.setOnClickListener(new GatherMixClickListener(this, item));

					// 标题区背景
					{
						// Normal state uses the block's background color, focused uses #fef9d9,
						// pressed uses white, with white as the fallback for each.
						int normalNormalResourceId = ViewUtils.parseColor(block.blockBg, "#ffffff");
						int focusedNormalResourceId = ViewUtils.parseColor("#fef9d9", "#ffffff");
						int pressedResourceId = ViewUtils.parseColor("#ffffff", "#ffffff");

						Drawable bg = ViewUtils.createStateListDrawable(normalNormalResourceId, focusedNormalResourceId, pressedResourceId);
						titleContainer.setBackgroundDrawable(bg);
					}
				}

				// 其余项
				if (block.items.size() == 1) {
				} else {
					// Items from index 1 onward become text rows. Margins: the first row gets top
					// 0, and bottom 5dp only when it is also the last; the last row gets 5dp on
					// both sides; middle rows get top 5dp. With 4 items the rows get top/bottom
					// (0,0), (5,0), (5,5) dp.
					for (int i = 1, length = block.items.size(); i < length; i++) {
						item = block.items.get(i);
						// 实例化子项
						GatherTextItemView itemView = new GatherTextItemView(this.context);
						// 设置布局
						LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						if (i == 1) {
							itemParams.topMargin = 0;
							if (length == 2) {
								itemParams.bottomMargin = DensityUtil.dp2px(context, 5);
							}
						} else if (i == length - 1) {
							itemParams.topMargin = DensityUtil.dp2px(context, 5);
							itemParams.bottomMargin = DensityUtil.dp2px(context, 5);
						} else {
							itemParams.topMargin = DensityUtil.dp2px(context, 5);
							itemParams.bottomMargin = 0;
						}
						this.itemContainer.addView(itemView, itemParams);
						// 填充数据
						itemView.bind(item);
					}
				}
			}
		}
	}

	/**
	 * An invalid color or size is dropped, leaving the TextView's current value. The size string
	 * is read as pixels and converted with px2sp before setTextSize, which takes sp.
	 */
	private void bindText(final TextView textView, TitleStyle titleStyle) {
		if (titleStyle != null) {
			textView.setText(titleStyle.text);
			// 字体颜色
			if (!TextUtils.isEmpty(titleStyle.color)) {
				try {
					textView.setTextColor(Color.parseColor(titleStyle.color));
				} catch (Exception e) {
				}
			}
			// 字体大小
			if (Utils.isNumberOrDecimal(titleStyle.size)) {
				try {
					textView.setTextSize(DensityUtil.px2sp(context, Float.parseFloat(titleStyle.size)));
				} catch (Exception e) {
				}
			}
		}
	}

	private ImageView iconView;
	private TextView categoryView;
	private View rootView;
	private ImageManager imageManager;
	private RelativeLayout titleContainer;
	private TextView titleView;
	private TextView subTitleView;
	private LinearLayout itemContainer;
	Context context;
}
