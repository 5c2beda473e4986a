/*
 * Shows the draw list for one lottery named in the param_page_info extra and lets each row expand
 * into its draw details. initView reads lotteryId and lotyCnName, wires the top bar, loading
 * layout, retry view and list, then loadList asks OtherAccessor for the list, which ListHandler
 * appends to the adapter. Row click listeners call the request methods, whose handlers fill
 * detailsCache and call the show methods; later taps on a cached qihao skip the network.
 * selectedIssues and detailsCache are shared by the listeners and handlers, and dataLoaded stops
 * loadList once markDataLoaded has run.
 */
package com.tencent.other.lotterynotice.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.QQLottery.model.LotyAwards;
import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.page.SzcJumper;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.business.Tools;
import com.tencent.other.R;
import com.tencent.other.common.network.OtherAccessor;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

public class LotteryNoticeListActivity extends BaseActivity
{

	/**
	 * Prefix for the keys openChoosePage passes to SzcJumper; for ssq the key becomes
	 * LotteryNoticeList_SsqChoose.
	 */
	private final String keyPrefix = "LotteryNoticeList_";

	private ViewGroup rootView;
	private TopBar topBar;

	LinearLayout loadingLayout;
	ListView listView;
	String lotteryId;
	private String lotteryName;

	/**
	 * qihao values of rows the click listeners have opened; each open adds one entry and each
	 * close removes one.
	 */
	Vector<String> selectedIssues = new Vector<String>();
	/**
	 * Details from good detail replies, put under the handler's id; the award click listeners look
	 * them up by qihao and draw a hit without sending a request.
	 */
	HashMap<String, LotyDetails> detailsCache = new HashMap<String, LotyDetails>();
	LotteryNoticeListActivity$NoticeListAdapter adapter;
	View footerView;
	/**
	 * Set by markDataLoaded from ListHandler; while true, loadList sends nothing.
	 */
	boolean dataLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) inflateViewFromRes(R.layout.lottery_notice_list_view);
		that.setContentView(rootView);

		initView();

		// initView must run first because it sets lotteryId, which is never null: it is an empty
		// string when the extra can't be parsed. The other-lotteries area is shown only for the
		// six ids that openChoosePage handles.
		if (lotteryId.equals("ssq")
				|| lotteryId.equals("dlt")
				|| lotteryId.equals("fc3d")
				|| lotteryId.equals("pl3")
				|| lotteryId.equals("pl5")
				|| lotteryId.equals("qxc"))
		{
			topBar.llOthers.setVisibility(View.VISIBLE);
		}
		else
		{
			topBar.llOthers.setVisibility(View.INVISIBLE);
		}
	}

	public void initView()
	{
		// A missing extra or bad JSON lands in the catch and leaves both fields empty; optString
		// also returns an empty string for a missing key.
		String jsonStr = this.getIntent().getStringExtra("param_page_info");
		try
		{
			JSONObject jobj = new JSONObject(jsonStr);
			lotteryId = jobj.optString("lotteryId");
			lotteryName = jobj.optString("lotyCnName");
		}
		catch (Exception e)
		{
			lotteryId = "";
			lotteryName = "";
		}

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(this.context,
				this.rootView, R.id.lottery_notice_topbar);
		topBar.setType(3);
		topBar.setOthersRightTxt(getString(R.string.tempt));
		topBar.setOthersRightClick(new LotteryNoticeListActivity$ChooseClickListener(this));
		topBar.setTitle(lotteryName);

		loadingLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(
				this.context, this.rootView, R.id.ll_loadingprgress);
		errorRefreshView = (ErrorRefreshView) PluginUtils
				.findViewInViewPlugin(context, rootView, R.id.ll_error_refresh);
		// refreshListener is a field initializer, so it is already set here even though it is
		// declared below this method.
		errorRefreshView.setListener(refreshListener);
		listView = (ListView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.lv_notice_list);
		loadingLayout.setVisibility(View.VISIBLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.progressbar, listView, false);
		// The footer is added before setAdapter, which older ListView versions require; it cannot
		// be selected, and ListHandler removes it after the first good page.
		listView.addFooterView(footerView, null, false);
		adapter = new LotteryNoticeListActivity$NoticeListAdapter(this, context,
				new ArrayList<LotyDetails>());
		listView.setAdapter(adapter);

		// The first list request goes out last, once every view that ListHandler touches has been
		// found.
		loadList();
	}

	final void loadList()
	{
		// The retry view calls this same method, so once markDataLoaded has run a retry sends no
		// request.
		if (!dataLoaded)
		{
			loadingLayout.setVisibility(View.VISIBLE);
			errorRefreshView.setVisibility(View.GONE);
			OtherAccessor.getKaiJiangList(context, listHandler, lotteryId, "30");
		}
	}

	/**
	 * Field initializers run when the activity is constructed, so this listener and listHandler
	 * exist before onCreate calls initView and loadList.
	 */
	private ErrorRefreshView.refreshListener refreshListener = new LotteryNoticeListActivity$RefreshListener(this);

	private Handler listHandler = new LotteryNoticeListActivity$ListHandler(this);

	private void fillAwards(LotyDetails details, LinearLayout ll_award)
	{
		try
		{
			// Old rows are cleared first, so filling the same panel again does not stack award
			// lines.
			ll_award.removeAllViews();

			// Each kjdetail entry becomes one row of three equal columns: weightSum 3, with weight
			// 1 and zero width for each column.
			for (int i = 0; i < details.kjdetail.size(); i++)
			{
				LotyAwards awards = details.kjdetail.get(i);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.bottomMargin = 10;
				LinearLayout layout = new LinearLayout(context);
				layout.setLayoutParams(params);
				layout.setWeightSum(3);

				LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
				TextView tv_name = new TextView(context);
				tv_name.setLayoutParams(ll_params);
				tv_name.setTextColor(context.getResources().getColor(
						R.color.txt_deep));
				tv_name.setText(awards.awards_name);
				tv_name.setGravity(Gravity.CENTER_HORIZONTAL);
				tv_name.setTextSize(16F);
				layout.addView(tv_name);

				TextView tv_num = new TextView(context);
				tv_num.setLayoutParams(ll_params);
				tv_num.setTextColor(context.getResources().getColor(
						R.color.txt_deep));
				tv_num.setText(awards.awards_num);
				tv_num.setGravity(Gravity.CENTER_HORIZONTAL);
				tv_num.setTextSize(16F);
				layout.addView(tv_num);

				TextView tv_money = new TextView(context);
				ll_params.rightMargin = 10;
				tv_money.setLayoutParams(ll_params);
				// The money column's color comes from the lottery name and the trimmed award name.
				tv_money.setTextColor(pickAwardColor(details,
						awards.awards_name.trim()));

				// An empty money string leaves the column blank. A non-numeric one throws
				// NumberFormatException, which ends the loop; rows already added stay, and the
				// current row is dropped because it has not been added yet. For example, 5000000
				// shows as 5,000,000 in an English locale.
				if (Tools.checkStringValid(awards.awards_money))
				{
					long temp = Long.valueOf(awards.awards_money).longValue();
					tv_money.setText(DecimalFormat.getNumberInstance().format(
							temp));
				}
				tv_money.setGravity(Gravity.CENTER);
				tv_money.setTextSize(16F);
				layout.addView(tv_money);

				// every other row gets a background
				if (i % 2 == 0)
				{
					// Rows 0, 2, 4 and so on get even_bg; odd rows keep the default background.
					layout.setBackgroundColor(getResources().getColor(
							R.color.even_bg));
				}

				ll_award.addView(layout);
			}
		}
		catch (NumberFormatException e)
		{
		}
		catch (Resources.NotFoundException e)
		{
		}
	}

	// highlights the top prizes of the lotteries that have them
	private int pickAwardColor(LotyDetails details, String awardsName)
	{
		// loty_en_name is matched case-insensitively and the award name by startsWith. For ssq or
		// qxc, names starting with award_1 or award_2 get default_red; for dlt or qlc, award_3
		// does too. Null details, a blank name or any other lottery gets txt_middle.
		try
		{
			if (details == null || TextUtils.isEmpty(details.loty_en_name))
			{
				return this.context.getResources().getColor(
						R.color.txt_middle);
			}
			else if (details.loty_en_name.equalsIgnoreCase("ssq")
					|| details.loty_en_name.equalsIgnoreCase("qxc"))
			{
				if (awardsName
						.startsWith(this.context.getString(R.string.award_1)))
				{
					return this.context.getResources().getColor(
							R.color.default_red);
				}
				else if (awardsName
						.startsWith(this.context.getString(R.string.award_2)))
				{
					return this.context.getResources().getColor(
							R.color.default_red);
				}
			}
			else if (details.loty_en_name.equalsIgnoreCase("dlt")
					|| details.loty_en_name.equalsIgnoreCase("qlc"))
			{
				if (awardsName
						.startsWith(this.context.getString(R.string.award_1)))
				{
					return this.context.getResources().getColor(
							R.color.default_red);
				}
				else if (awardsName
						.startsWith(this.context.getString(R.string.award_2)))
				{
					return this.context.getResources().getColor(
							R.color.default_red);
				}
				else if (awardsName
						.startsWith(this.context.getString(R.string.award_3)))
				{
					return this.context.getResources().getColor(
							R.color.default_red);
				}
			}
		}
		catch (Exception e)
		{
			// Any exception here, such as a missing resource, falls back to the same txt_middle
			// color.
			return this.context.getResources().getColor(R.color.txt_middle);
		}

		return this.context.getResources().getColor(R.color.txt_middle);
	}

	static void openChoosePage(LotteryNoticeListActivity activity)
	{
		// Only these six ids lead anywhere; any other lotteryId does nothing, which matches
		// onCreate hiding llOthers for them.
		if (activity.lotteryId.equals("ssq"))
		{
			SzcJumper.getInstance().forwartToSzcChoose(activity.context,
					activity.keyPrefix + "SsqChoose", "ssq");
		}
		else if (activity.lotteryId.equals("dlt"))
		{
			SzcJumper.getInstance().forwartToSzcChoose(activity.context,
					activity.keyPrefix + "DltChoose", "dlt");
		}
		else if (activity.lotteryId.equals("fc3d"))
		{
			// fc3d and pl3 also pass a species constant from AppData; the other four ids use the
			// shorter call.
			SzcJumper.getInstance().forwartToSzcChoose(activity.context,
					activity.keyPrefix + "Fc3dChoose", "fc3d",
					AppData.FC3D_SPECIES);
		}
		else if (activity.lotteryId.equals("pl3"))
		{
			SzcJumper.getInstance().forwartToSzcChoose(activity.context,
					activity.keyPrefix + "Pl3Choose", "pl3",
					AppData.PL3_SPECIES);
		}
		else if (activity.lotteryId.equals("pl5"))
		{
			SzcJumper.getInstance().forwartToSzcChoose(activity.context,
					activity.keyPrefix + "Pl5Choose", "pl5");
		}
		else if (activity.lotteryId.equals("qxc"))
		{
			SzcJumper.getInstance().forwartToSzcChoose(activity.context,
					activity.keyPrefix + "QxcChoose", "qxc");
		}
	}

	// expands an fc3d row with its loaded details
	static void showFc3dDetails(LotteryNoticeListActivity activity,
			LotteryNoticeListActivity$ViewHolderFc3d holder, LotyDetails details)
	{
		try
		{
			// A non-numeric xiaoliang passes this check but makes parseLong throw, which skips
			// every later step and leaves the panel hidden.
			if (Tools.checkStringValid(details.xiaoliang))
			{
				holder.salesText.setTextColor(activity.getResources()
						.getColor(R.color.default_red));
				long temp = Long.parseLong(details.xiaoliang);
				holder.salesText.setText(DecimalFormat.getNumberInstance()
						.format(temp));
			}
			// With no kjdetail entries, the empty view is shown instead of award rows.
			if (details.kjdetail != null && details.kjdetail.size() > 0)
			{
				activity.fillAwards(details, holder.awardList);
			}
			else
			{
				holder.emptyAwardView.setVisibility(View.VISIBLE);
			}
			holder.awardPanel.setVisibility(View.VISIBLE);
			holder.arrowView.setBackgroundResource(R.drawable.notice_up_img);
			// Only the last row scrolls: with 5 rows in the adapter, position 4 is selected.
			if (holder.position == activity.listView.getAdapter().getCount() - 1)
			{
				activity.listView.setSelection(holder.position);
			}
		}
		catch (NumberFormatException e)
		{
		}
		catch (Resources.NotFoundException e)
		{
		}
	}

	/**
	 * Sends the details request; Fc3dDetailsHandler caches a good reply and calls showFc3dDetails.
	 */
	static void requestFc3dDetails(LotteryNoticeListActivity activity,
			LotteryNoticeListActivity$ViewHolderFc3d holder, String issue,
			String lotyEnName)
	{
		LotteryNoticeListActivity$Fc3dDetailsHandler handler = new LotteryNoticeListActivity$Fc3dDetailsHandler(
				activity, holder, issue, lotyEnName);
		OtherAccessor.getSpeLotyDetails(activity.context, handler, lotyEnName,
				issue);
	}

	// expands a pl3/pl5/qxc row with its loaded details
	static void showSfcDetails(LotteryNoticeListActivity activity,
			LotteryNoticeListActivity$ViewHolderSFC holder, LotyDetails details)
	{
		try
		{
			// These are the same steps as showFc3dDetails: sales text, award rows or the empty
			// view, open panel and up arrow, and a scroll when the row is last.
			if (Tools.checkStringValid(details.xiaoliang))
			{
				holder.salesText.setTextColor(activity.getResources()
						.getColor(R.color.default_red));
				long temp = Long.parseLong(details.xiaoliang);
				holder.salesText.setText(DecimalFormat.getNumberInstance()
						.format(temp));
			}
			if (details.kjdetail != null && details.kjdetail.size() > 0)
			{
				activity.fillAwards(details, holder.awardList);
			}
			else
			{
				holder.emptyAwardView.setVisibility(View.VISIBLE);
			}
			holder.awardPanel.setVisibility(View.VISIBLE);
			holder.arrowView.setBackgroundResource(R.drawable.notice_up_img);
			if (holder.position == activity.listView.getAdapter().getCount() - 1)
			{
				activity.listView.setSelection(holder.position);
			}
		}
		catch (NumberFormatException e)
		{
		}
		catch (Resources.NotFoundException e)
		{
		}
	}

	/**
	 * Sends the details request; SfcDetailsHandler caches a good reply and calls showSfcDetails.
	 */
	static void requestSfcDetails(LotteryNoticeListActivity activity,
			LotteryNoticeListActivity$ViewHolderSFC holder, String issue,
			String lotyEnName)
	{
		LotteryNoticeListActivity$SfcDetailsHandler handler = new LotteryNoticeListActivity$SfcDetailsHandler(
				activity, holder, issue, lotyEnName);
		OtherAccessor.getSpeLotyDetails(activity.context, handler, lotyEnName,
				issue);
	}

	// expands an ssq row with its loaded details
	static void showSsqDetails(LotteryNoticeListActivity activity,
			LotteryNoticeListActivity$ViewHolderSSQ holder, LotyDetails details)
	{
		try
		{
			if (Tools.checkStringValid(details.xiaoliang))
			{
				holder.salesText.setTextColor(activity.getResources()
						.getColor(R.color.default_red));
				long temp = Long.parseLong(details.xiaoliang);
				holder.salesText.setText(DecimalFormat.getNumberInstance()
						.format(temp));
			}
			// gcmoney is formatted the same way into the pool text; as with xiaoliang, a
			// non-numeric value ends the method before the panel opens.
			if (Tools.checkStringValid(details.gcmoney))
			{
				holder.poolMoneyText.setTextColor(activity.getResources()
						.getColor(R.color.default_red));
				long temp = Long.parseLong(details.gcmoney);
				holder.poolMoneyText.setText(DecimalFormat.getNumberInstance()
						.format(temp));
			}
			if (details.kjdetail != null && details.kjdetail.size() > 0)
			{
				activity.fillAwards(details, holder.awardList);
			}
			else
			{
				holder.emptyAwardView.setVisibility(View.VISIBLE);
			}
			holder.awardPanel.setVisibility(View.VISIBLE);
			holder.arrowView.setBackgroundResource(R.drawable.notice_up_img);
			if (holder.position == activity.listView.getAdapter().getCount() - 1)
			{
				activity.listView.setSelection(holder.position);
			}
		}
		catch (NumberFormatException e)
		{
		}
		catch (Resources.NotFoundException e)
		{
		}
	}

	/**
	 * Unlike the fc3d and sfc requests, this one passes SpecialHandler itself, so that class
	 * handles the reply.
	 */
	static void requestSsqDetails(LotteryNoticeListActivity activity,
			LotteryNoticeListActivity$ViewHolderSSQ holder, String issue,
			String lotyEnName)
	{
		LotteryNoticeListActivity$SpecialHandler handler = new LotteryNoticeListActivity$SpecialHandler(
				activity, holder, issue, lotyEnName);
		OtherAccessor.getSpeLotyDetails(activity.context, handler, lotyEnName,
				issue);
	}

	/**
	 * Called by ListHandler on each list result; the return value is always true.
	 */
	static boolean markDataLoaded(LotteryNoticeListActivity activity)
	{
		activity.dataLoaded = true;
		return true;
	}
}
