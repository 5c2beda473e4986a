/*
 * Shows a paginated list of GunQiu records under three filter tabs ("all", "wait", "win"),
 * fetching twenty records per page. onCreate wires up the views and tab buttons, then calls
 * loadRecords, which sends a request through GunQiuNetAccessor. The anonymous NetHandler receives
 * the reply: it appends the records to the adapter, or shows the blank page or the error view, and
 * then re-enables the tabs. The scroll listener asks for the next page when the list reaches its
 * end, using pageIndex, hasMore and currentType, which the tab handlers reset before each reload.
 */
package com.tencent.QQLottery.topic.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.QQLottery.model.GunQiuRecordDetailBean;
import com.tencent.QQLottery.model.GunQiuRecordListBean;
import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.adapter.GunQiuRecordListAdapter;
import com.tencent.QQLottery.topic.net.GunQiuNetAccessor;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

public class GunQiuRecordListActivity extends BaseActivity
{
  ListView recordListView;
  Button allButton;
  Button waitButton;
  Button winButton;
  LinearLayout loadingLayout;
  LinearLayout blankLayout;
  GunQiuRecordListAdapter adapter;
  View loadMoreView;
  BlankPageView blankPageView;
  private final String typeAll = "all";
  private final String typeWait = "wait";
  private final String typeWin = "win";

  /**
   * Page size for every first-page request, and the test for the last page: a reply with fewer
   * than 20 records ends pagination.
   */
  private final int pageSize = 20;
  /**
   * Filter sent with each request, one of "all", "wait" or "win"; the tabs set it, and load-more
   * and the error refresh reuse it.
   */
  String currentType = "all";

  /**
   * Zero-based page number; tab clicks reset it to 0 and each load-more raises it before sending,
   * so the handler treats 0 as a fresh list.
   */
  int pageIndex = 0;

  /**
   * Cleared when a page comes back shorter than pageSize; no further page is requested until a tab
   * click sets it back to true.
   */
  boolean hasMore = true;

  /**
   * True while the list is not idle; tab clicks are ignored then, so the adapter is not cleared
   * mid-scroll.
   */
  boolean isScrolling = false;

  private final String prevWinTimeKey = "PrevWinRecordTimeKey";

  Handler netHandler = new NetHandler()
  {
    @Override
    protected void handleResultOfNetSucc(Message msg) {
      // A retCode of "0", in any case, counts as success; any other code, or a null result, shows
      // the error view instead.
      GunQiuRecordListBean result = (GunQiuRecordListBean)msg.obj;
      try
      {
        if (result != null) {
          if ((!TextUtils.isEmpty(result.retCode)) && (result.retCode.equalsIgnoreCase("0")))
          {
            // Non-empty pages are appended rather than replacing the list, so records build up
            // until a tab click calls removeAllItem.
            if ((result.recordList != null) && (result.recordList.size() > 0))
            {
              GunQiuRecordListActivity.this.adapter.addItem(result.recordList);
              GunQiuRecordListActivity.this.adapter.notifyDataSetChanged();
              GunQiuRecordListActivity.this.recordListView.setVisibility(View.VISIBLE);

              // On the first page, remember the time of the newest winning record for this user
              if (GunQiuRecordListActivity.this.pageIndex == 0) {
                for (int i = 0; i < result.recordList.size(); i++) {
                  GunQiuRecordDetailBean temp = result.recordList.get(i);

                  // Only records whose drawState is "82" or "85" are compared against the stored
                  // time; all others are skipped.
                  if ((!temp.drawState.equalsIgnoreCase("82")) && (!temp.drawState.equalsIgnoreCase("85")))
                  {
                    continue;
                  }

                  // The stored time is kept per user id and defaults to "0", so the first
                  // qualifying record with a numeric createTime above 0 is saved.
                  String recordTime = SharedPreferencesTools.getLocalData("PrevWinRecordTimeKey" + ShareUserLogin.getUserLoginInfo().getUSER_ID(), "0", GunQiuRecordListActivity.this.context);

                  // Non-numeric or empty values are skipped. Example: stored "100", records with
                  // createTime "90" then "120": the first is skipped and "120" is saved.
                  if ((!TextUtils.isDigitsOnly(recordTime)) || 
                    TextUtils.isEmpty(temp.createTime) || 
                    (!TextUtils.isDigitsOnly(temp.createTime)) || 
                    (Long.parseLong(recordTime) >= Long.parseLong(temp.createTime))) {
                    continue;
                  }

                  SharedPreferencesTools.saveLocalData("PrevWinRecordTimeKey" + ShareUserLogin.getUserLoginInfo().getUSER_ID(), temp.createTime, GunQiuRecordListActivity.this.context);

                  // Stops at the first record in list order that is newer than the stored time, so
                  // each reply saves at most once.
                  break;
                }
              }
            }
            else if (GunQiuRecordListActivity.this.pageIndex == 0) {
              GunQiuRecordListActivity.this.recordListView.setVisibility(View.GONE);

              String tipDes = null;
              // The title follows the active tab, and any type other than "all" or "wait" falls to
              // the win-tab title.
              if (GunQiuRecordListActivity.this.currentType.equalsIgnoreCase("all"))
                tipDes = PluginUtils.getStringFromRes(GunQiuRecordListActivity.this.context, R.string.blankpage_record_all_title);
              else if (GunQiuRecordListActivity.this.currentType.equalsIgnoreCase("wait"))
                tipDes = PluginUtils.getStringFromRes(GunQiuRecordListActivity.this.context, R.string.blankpage_record_wait_title);
              else {
                tipDes = PluginUtils.getStringFromRes(GunQiuRecordListActivity.this.context, R.string.blankpage_record_cz_title);
              }
              Drawable tipIcon = PluginUtils.getDrawableFromRes(GunQiuRecordListActivity.this.context, R.drawable.gunqiu_record_blank);

              // The subtitle string is formatted with the name of the currency returned by
              // GunQiuUtils.
              String chargeTip = PluginUtils.getStringFromRes(GunQiuRecordListActivity.this.context, R.string.blankpage_record_subtitle, new Object[] { GunQiuUtils.getCurrency(GunQiuRecordListActivity.this.context).getName() });

              GunQiuRecordListActivity.this.blankPageView.setStyle(tipIcon, tipDes, chargeTip);

              GunQiuRecordListActivity.this.blankPageView.setTitleColor(PluginUtils.getColorFromRes(GunQiuRecordListActivity.this.context, R.color.txt_light), PluginUtils.getColorFromRes(GunQiuRecordListActivity.this.context, R.color.txt_middle));

              GunQiuRecordListActivity.this.blankLayout.setVisibility(View.VISIBLE);
            }

            // Example: 20 records keep hasMore true, so the next scroll to the end fetches another
            // page; 7 or 0 records set it false. A null list leaves it unchanged.
            if ((result.recordList != null) && (result.recordList.size() < GunQiuRecordListActivity.this.pageSize))
              GunQiuRecordListActivity.this.hasMore = false;
          }
          else {
            // The error view's refresh listener retries with the current type and pageIndex.
            GunQiuRecordListActivity.this.errorRefreshView.setVisibility(View.VISIBLE);
          }
        } else {
          GunQiuRecordListActivity.this.errorRefreshView.setVisibility(View.VISIBLE);
        }
      } catch (Exception e) {
      }
    }

    @Override
    protected void handleResultOfNetError() {
      GunQiuRecordListActivity.this.errorRefreshView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleResultOfNet() {
      // Hides both loading indicators and re-enables the tab buttons that loadRecords or a
      // load-more request disabled.
      GunQiuRecordListActivity.this.loadMoreView.setVisibility(View.GONE);
      GunQiuRecordListActivity.this.loadingLayout.setVisibility(View.GONE);

      GunQiuRecordListActivity.this.setButtonsClickable(true);
    }
  };

  private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener()
  {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
      // The adapter count excludes the footer, which sits at position total. Example: with 20
      // records, rows are 0–19 and the footer is 20, so a last visible position of 19 or 20 means
      // the end is reached.
      int last = view.getLastVisiblePosition();
      if (GunQiuRecordListActivity.this.adapter != null) {
        int total = GunQiuRecordListActivity.this.adapter.getCount();
        // A visible loadMoreView means a load-more is in flight, which keeps it to one request at
        // a time; handleResultOfNet hides it again.
        if (((last == total - 1) || (last == total)) && (GunQiuRecordListActivity.this.hasMore) && (GunQiuRecordListActivity.this.loadMoreView.getVisibility() != View.VISIBLE)) {
          GunQiuRecordListActivity.this.loadMoreView.setVisibility(View.VISIBLE);
          GunQiuRecordListActivity.this.setButtonsClickable(false);
          // Raised before the request so the next page is fetched; the literal 20 matches
          // pageSize.
          GunQiuRecordListActivity.this.pageIndex += 1;
          GunQiuNetAccessor.getGunQiuRecordData(GunQiuRecordListActivity.this.context, GunQiuRecordListActivity.this.netHandler, GunQiuRecordListActivity.this.currentType, GunQiuRecordListActivity.this.pageIndex, String.valueOf(20));
        }
      }

      // Only this callback updates isScrolling; the end check above runs on every state change,
      // not just on idle.
      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        GunQiuRecordListActivity.this.isScrolling = false;
      else
        GunQiuRecordListActivity.this.isScrolling = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }
  };
  private ErrorRefreshView.refreshListener refreshListener;
  private ViewGroup rootView;
  private TopBar topBar;

  /**
   * The retry keeps pageIndex, so after a failed load-more the same page is requested again with
   * the full-screen loading layout.
   */
  public GunQiuRecordListActivity()
  {
    this.refreshListener = new ErrorRefreshView.refreshListener()
    {
      public void refresh()
      {
        GunQiuRecordListActivity.this.loadRecords(GunQiuRecordListActivity.this.currentType);
      }
    };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    this.rootView = ((ViewGroup)inflateViewFromRes(R.layout.activity_gunqiu_record_list));
    this.that.setContentView(this.rootView);

    this.recordListView = ((ListView)PluginUtils.findViewInViewPlugin(this.context, this.rootView, R.id.lv_my_record_list));

    // The footer is inflated against the list without attaching it, hidden, then added as a
    // non-selectable footer before setAdapter is called.
    this.loadMoreView = ((LayoutInflater)getSystemService("layout_inflater")).inflate(R.layout.progressbar, this.recordListView, false);

    this.loadMoreView.setVisibility(View.GONE);
    this.recordListView.addFooterView(this.loadMoreView, null, false);
    this.recordListView.setOnScrollListener(this.scrollListener);

    this.allButton = ((Button)PluginUtils.findViewInViewPlugin(this.context, this.rootView, R.id.btn_all));

    this.waitButton = ((Button)PluginUtils.findViewInViewPlugin(this.context, this.rootView, R.id.btn_wait));

    this.winButton = ((Button)PluginUtils.findViewInViewPlugin(this.context, this.rootView, R.id.btn_cz));

    this.loadingLayout = ((LinearLayout)PluginUtils.findViewInViewPlugin(this.context, this.rootView, R.id.ll_loadingprgress));

    this.errorRefreshView = ((ErrorRefreshView)PluginUtils.findViewInViewPlugin(this.context, this.rootView, R.id.ll_error_refresh));

    this.topBar = ((TopBar)findViewById(R.id.gunqiu_toptitle));
    this.blankLayout = ((LinearLayout)PluginUtils.findViewInViewPlugin(this.context, this.rootView, R.id.ll_no_matchs));

    // The blank page draws into blankLayout; its button listener does nothing.
    this.blankPageView = new BlankPageView(this.context, BlankPageView.BLANKVIEW_STYLE_ALL_JCZQ, this.blankLayout, new BlankPageView.btnEventListener()
    {
      public void onButtonClick()
      {
      }
    });
    this.blankPageView.setBg(PluginUtils.getDrawableFromRes(this.context, R.color.gunqiu_list_bg));

    this.topBar.setTitle(this.context.getString(R.string.gunqiu_record));
    this.topBar.setTopBarBackground(PluginUtils.getDrawableFromRes(this.context, R.color.gunqiu_list_group_item_bg));

    this.topBar.setBackArrowBg(getResources().getDrawable(R.drawable.gunqiu_title_back_bg));

    // Starts with the error view's refresh control hidden and its listener set, so a tap retries
    // through refreshListener.
    this.errorRefreshView.setRefresh(View.GONE);
    this.errorRefreshView.setBadNetWorkLogo(PluginUtils.getDrawableFromRes(this.context, R.drawable.gunqiu_badnet_blank));

    this.errorRefreshView.setListener(this.refreshListener);
    this.errorRefreshView.setTextColor(PluginUtils.getColorFromRes(this.context, R.color.txt_light), PluginUtils.getColorFromRes(this.context, R.color.txt_middle));

    // Created only when no adapter exists yet, starting from an empty list that later replies
    // append to.
    if (this.adapter == null) {
      this.adapter = new GunQiuRecordListAdapter(this.context, new ArrayList());
    }

    this.recordListView.setAdapter(this.adapter);

    // Each tab resets paging, hides the blank page, clears the adapter and highlights itself
    // before loading. currentType is set before loadRecords, so a later error refresh retries the
    // new filter.
    this.allButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v) {
        if (!GunQiuRecordListActivity.this.isScrolling) {
          GunQiuRecordListActivity.this.pageIndex = 0;
          GunQiuRecordListActivity.this.hasMore = true;
          GunQiuRecordListActivity.this.blankLayout.setVisibility(View.GONE);

          GunQiuRecordListActivity.this.currentType = "all";
          GunQiuRecordListActivity.this.highlightTab(GunQiuRecordListActivity.this.allButton);
          GunQiuRecordListActivity.this.adapter.removeAllItem();
          GunQiuRecordListActivity.this.loadRecords("all");
        }
      }
    });
    this.waitButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v) {
        if (!GunQiuRecordListActivity.this.isScrolling) {
          GunQiuRecordListActivity.this.pageIndex = 0;
          GunQiuRecordListActivity.this.hasMore = true;
          GunQiuRecordListActivity.this.blankLayout.setVisibility(View.GONE);
          GunQiuRecordListActivity.this.adapter.removeAllItem();
          GunQiuRecordListActivity.this.highlightTab(GunQiuRecordListActivity.this.waitButton);

          GunQiuRecordListActivity.this.currentType = "wait";
          GunQiuRecordListActivity.this.loadRecords("wait");
        }
      }
    });
    this.winButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v) {
        if (!GunQiuRecordListActivity.this.isScrolling) {
          GunQiuRecordListActivity.this.pageIndex = 0;
          GunQiuRecordListActivity.this.hasMore = true;
          GunQiuRecordListActivity.this.blankLayout.setVisibility(View.GONE);
          GunQiuRecordListActivity.this.adapter.removeAllItem();
          GunQiuRecordListActivity.this.highlightTab(GunQiuRecordListActivity.this.winButton);

          GunQiuRecordListActivity.this.currentType = "win";
          GunQiuRecordListActivity.this.loadRecords("win");
        }
      }
    });
    // The footer is not selectable, so position maps straight to an adapter index; the record is
    // passed as JSON under the key "GunQiuRecordList_DetailRecord".
    this.recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        GunQiuRecordDetailBean record = GunQiuRecordListActivity.this.adapter.getItem(position);
        CPJCFactory.getInstance().JumpTo(GunQiuRecordListActivity.this.context, "GunQiuRecordList_DetailRecord", record.toJson());
      }
    });
    // The first load uses the "all" tab and page 0.
    highlightTab(this.allButton);

    loadRecords(this.currentType);
  }

  /**
   * Reads pageIndex from the field, so callers reset it first. Tabs stay disabled until
   * handleResultOfNet re-enables them.
   */
  private void loadRecords(String type)
  {
    this.loadingLayout.setVisibility(View.VISIBLE);
    this.errorRefreshView.setVisibility(View.GONE);
    setButtonsClickable(false);
    GunQiuNetAccessor.getGunQiuRecordData(this.context, this.netHandler, type, this.pageIndex, String.valueOf(this.pageSize));
  }

  private void setButtonsClickable(boolean clickable)
  {
    this.allButton.setClickable(clickable);
    this.waitButton.setClickable(clickable);
    this.winButton.setClickable(clickable);
  }

  /**
   * All three tabs are first reset to the light text color and no background, then only the given
   * button gets the selected color and background.
   */
  private void highlightTab(Button button) {
    this.allButton.setTextColor(getResources().getColor(R.color.txt_light));
    this.waitButton.setTextColor(getResources().getColor(R.color.txt_light));
    this.winButton.setTextColor(getResources().getColor(R.color.txt_light));

    this.allButton.setBackgroundResource(0);
    this.waitButton.setBackgroundResource(0);
    this.winButton.setBackgroundResource(0);

    button.setTextColor(getResources().getColor(R.color.gunqiu_list_top_btn));
    button.setBackgroundResource(R.drawable.gunqiu_type_bg);
    // Setting a background resource can replace a view's padding, so the 5dp horizontal padding is
    // applied after it.
    button.setPadding(Utils.dip2px(this.context, 5.0F), 0, Utils.dip2px(this.context, 5.0F), 0);
  }
}
