/*
 * Builds the bottom tab bar from a BarListData config. onCreateView takes the config from the
 * TabbarSp file cache and falls back to the bundled tabBarConfig.json asset. It then asks the
 * server for a config, sending the version in use, renders one tabbar_item per BarItem and selects
 * the first. TabbarNetHandler only writes the reply to the cache, so the bar now showing is not
 * re-rendered. Taps go through TabClickListener, and onResume reselects the tab whose HomeFragment
 * action matches presentType.
 */
package com.tencent.QQLottery.main.ui.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.block.BarItem;
import com.tencent.QQLottery.main.card.block.BarListData;
import com.tencent.QQLottery.main.listener.RouteListener;
import com.tencent.QQLottery.main.parser.BottomBarParser;
import com.tencent.QQLottery.ui.base.BaseFragment;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.cdk.util.FileCacheUtil;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class TabbarFragment extends BaseFragment {
	private ImageManager imageManager;
	/**
	 * Config now in use; findTabIndexByType returns -1 while it is null.
	 */
	public BarListData tabConfig;
	RouteListener tabSelectListener;
	private LinearLayout bottomBar;
	/**
	 * Shared by every tab view: match parent width, wrap content height, weight 1.0.
	 */
	private LinearLayout.LayoutParams itemLayoutParams;
	/**
	 * Index of the highlighted tab, -1 before any selection; TabClickListener compares each tab's
	 * msgColor against it.
	 */
	private int selectedIndex;
	/**
	 * Last type passed to findTabIndexByType, -1 at first; onResume looks it up again.
	 */
	private int presentType;
	private final int tabCount;

	
	private Handler netHandler;
	private View.OnClickListener tabClickListener;
	
	public TabbarFragment()
	{
		this.itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
		this.selectedIndex = -1;
		this.presentType = -1;
		this.tabCount = 2;
		
		// One TabbarNetHandler serves every config request and one TabClickListener serves every
		// tab view.
		this.netHandler = new TabbarNetHandler(this);
		this.tabClickListener = new TabClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tabbar_fragment, container, false);
		if (view != null) {
			// App_Type 0 only hides the bar; it is still built and its config still requested.
			if (AppData.App_Type == 0 )
				view.setVisibility(View.GONE);
			else
				view.setVisibility(View.VISIBLE);
		}

		imageManager = new ImageManager(context);
		bottomBar = ((LinearLayout)PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.bottom_bar));
		
		String tab_local_cache = FileCacheUtil.getCache(context, "TabbarSp");
		// A cached config whose title is "0" is thrown away, just like a missing cache.
		if (!TextUtils.isEmpty(tab_local_cache)) {
			tabConfig = new BottomBarParser().doParse(tab_local_cache);
			if ("0".equalsIgnoreCase(tabConfig.title))
				tabConfig = null;
		} else {
			tabConfig = null;
		}
		// Fallback order is cache, then asset. The title of the config in use is sent as its
		// version, or "1" when neither source gives any tabs.
		if ((tabConfig == null) || (tabConfig.bars.size() == 0)) {
			tabConfig = loadAssetConfig();
			if ((tabConfig != null) && (tabConfig.bars.size() != 0))
				requestConfig(tabConfig.title);
			else
				requestConfig("1");
		} else {
			requestConfig(tabConfig.title);
		}
		
		// renderTabs accepts a null config or empty bars and then leaves the bar empty.
		renderTabs(tabConfig);
		
		L.i("Tabbar", "---initView---");
		// openFirstItem runs only if setTabSelectListener was called before the view was created.
		if (tabSelectListener != null) {
			tabSelectListener.openFirstItem();
		}
		return view;
	}
	
	public void onResume()
	{
		super.onResume();
		// A result of -1 fails selectTab's range check, so the current highlight stays.
		int i = findTabIndexByType(presentType);
		if (selectedIndex != i) {
			selectTab(i);
		}
	}
	
	public void setTabSelectListener(RouteListener listener) {
		// A null argument is ignored, so an existing listener cannot be cleared this way.
		if (listener != null)
			this.tabSelectListener = listener;
	}
	
	/**
	 * Styles one tab view. A network URL icon is fetched into the icon view by ImageManager; any
	 * other non-empty icon is resolved as a drawable id from Utils' file name without extension.
	 * Title, color and size are applied only when present. Bad colors, missing drawables and
	 * unparsable sizes are skipped.
	 */
	private void applyTabStyle( View itemView, String icon,
			String title, String textColor, String textSize)
	{
		ImageView iconView = (ImageView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) itemView, R.id.bar_btn);
		TextView textView = (TextView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) itemView, R.id.bar_title);
		if (!TextUtils.isEmpty(icon)) {
			if (URLUtil.isNetworkUrl(icon)) {
				imageManager.fetchBitmapFromGet(icon,
						new TabImageHandler(this), iconView, false, false,
						true);
			} else {
				try {
					iconView.setImageResource(PluginUtils.getRealId(context,
							Utils.getFileNameWithoutExtension(icon),
							"drawable"));
				} catch (Exception e) {
				}

			}
		}

		if (!TextUtils.isEmpty(title))
			textView.setText(title);
		if (!TextUtils.isEmpty(textColor)) {
			try {
				textView.setTextColor(Color.parseColor(textColor));
			} catch (Exception e) {
			}
		}
		if (Utils.isNumberOrDecimal(textSize)) {
			try {
				// The size is halved and applied in sp, for example "28" gives 14sp.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(textSize) / 2.0F);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Adds one inflated tabbar_item per BarItem and tags each view with its item so that click and
	 * select code can read it back. The config's desc, when set, colors the bar background.
	 */
	private void renderTabs(BarListData barListData) {
		if (barListData != null) {
			if (!TextUtils.isEmpty(barListData.desc)) {
				try {
					bottomBar.setBackgroundColor(Color
							.parseColor(barListData.desc));
				} catch (Exception e) {
				}
			}
			ArrayList<BarItem> arrayList = barListData.bars;
			if (arrayList.size() > 0) {
				Iterator<BarItem> iterator = arrayList.iterator();
				while (true) {
					if (!iterator.hasNext()) {
						// Selection waits until every tab is added, because selectTab checks the
						// index against the child count.
						selectTab(0);
						break;
					}
					BarItem BarItem = iterator.next();
					View itemView = LayoutInflater.from(context).inflate(
							R.layout.tabbar_item, bottomBar, false);
					itemView.setTag(BarItem);
					// Unselected style: image as the icon, msgSize as the text color, titleSize2
					// as the text size.
					applyTabStyle(itemView, BarItem.image,
							BarItem.title_text, BarItem.msgSize,
							BarItem.titleSize2);
					itemView.setOnClickListener(this.tabClickListener);
					bottomBar.addView(itemView, itemLayoutParams);
				}
			}
		}
	}
	
	
	/**
	 * Reads the whole tabBarConfig.json asset into one buffer sized by available() and decodes it
	 * with the platform default charset. On any read error the parser gets an empty string.
	 */
	private BarListData loadAssetConfig()
	{
		String result = "";
		
		try {
			InputStream inputStream = context.getAssets().open("tabBarConfig.json");
			
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
			result = new String(buffer);
		} catch (Exception e) {
			L.i("Tabbar", e.toString());
		}
		return new BottomBarParser().doParse(result);
	}
	
	
	/**
	 * Calls the appConfig_getTabbarConfig service through NoNetCachePloy with the given version as
	 * dataVer and an empty deviceVer. The parsed BarListData is delivered to netHandler.
	 */
	private void requestConfig(String tab_version)
	{
		Activity activity = this.context;
		Handler handler = this.netHandler;
		NetHandlerWhat netHandlerWhat = new NetHandlerWhat();
		HashMap map = new HashMap();
		map.put("dataVer", tab_version);
		map.put("deviceVer", "");
		NetAccessor.exec(new NoNetCachePloy(activity, "appConfig_getTabbarConfig", map, new BottomBarParser(), handler, netHandlerWhat));
		
	}
	
	/**
	 * Compares a tab's index string with selectedIndex, ignoring case; for example "1" with
	 * selectedIndex 1 gives false. A null index throws.
	 */
	public boolean isOtherIndex(String index)
	{
		return !index.equalsIgnoreCase(String.valueOf(selectedIndex));
	}
	
	/**
	 * Restyles every tab as unselected, then restyles the tab at index with its selected fields
	 * and records selectedIndex. An index out of range does nothing. Any exception, such as a
	 * child with no BarItem tag, ends the call quietly with selectedIndex unchanged.
	 */
	public void selectTab(int index) {
		try {
			if ((index >= 0) && (bottomBar.getChildCount() > index)) {
				int i = bottomBar.getChildCount();
				int j = 0;
				while (true) {
					if (j >= i) {
						View selectedView = bottomBar.getChildAt(index);
						BarItem BarItem = (BarItem) selectedView.getTag();
						if (BarItem != null) {
							TextUtils.isEmpty(BarItem.msgText);
							// the selected tab uses its highlighted icon and text color
							applyTabStyle(selectedView, BarItem.titleColor,
									BarItem.title_text, BarItem.msgText,
									BarItem.titleSize2);
						}

						selectedIndex = index;
						break;
					}
					View childView = bottomBar.getChildAt(j);
					BarItem childItem = (BarItem) childView.getTag();
					applyTabStyle(childView, childItem.image,
							childItem.title_text, childItem.msgSize,
							childItem.titleSize2);
					j++;
				}

				return;
			}
		} catch (Exception e) {
			return;
		}
	}
	
	/**
	 * Returns the msgColor, parsed as an int, of the first tab whose action opens HomeFragment
	 * with scheme info JSON whose presentType equals the argument. For example 2 matches
	 * {"presentType":"2"}. Returns -1 when there is no config or no match. Malformed JSON skips a
	 * tab, but a non-numeric msgColor throws.
	 */
	public int findTabIndexByType(int presentType2) {
		// Stored so that onResume can repeat the lookup with the same type.
		this.presentType = presentType2;
		int i = -1;
		if (tabConfig != null) {
			Iterator<BarItem> iterator = tabConfig.bars.iterator();
			while (iterator.hasNext()) {
				BarItem BarItem = iterator.next();
				String schemePage = CPJCFactory.getInstance().getSchemePage(BarItem.action);
				if ("HomeFragment".equalsIgnoreCase(schemePage)) {
					String schemeInfo = CPJCFactory.getInstance().getSchemeInfo(BarItem.action);
					try {
						if (new JSONObject(schemeInfo).optString("presentType").equalsIgnoreCase(String.valueOf(presentType2))) {
							i = Integer.parseInt(BarItem.msgColor);
							break;
						}
					} catch (JSONException e) {
					}
				}
			}
		}

		return i;
	}

}
