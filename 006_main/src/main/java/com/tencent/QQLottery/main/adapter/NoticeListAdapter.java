/*
 * Turns LotyDetails draw records into list rows. addLotteries filters incoming records down to
 * codes and numbers the row builders can show, and appends them to the list shared with the
 * ArrayAdapter superclass. getView picks one of three builders by loty_en_name; each inflates its
 * own layout, tags the view with a holder recording the code, and parses the |-separated number
 * string into number views. boundItems pairs each built view with its record, so getView can tell
 * when a recycled view already shows the requested record.
 */
package com.tencent.QQLottery.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows draw results. Each lottery code maps to one of three row layouts. A row is built and
 * filled only when it is created: a recycled view built for the same item is returned as it is,
 * without rebinding.
 */
public final class NoticeListAdapter extends ArrayAdapter {

	private LayoutInflater inflater;

	/**
	 * The same list object handed to the ArrayAdapter constructor, so the inherited getCount, this
	 * getItem and the appends in addLotteries all work on one list.
	 */
	private List<LotyDetails> lotteries;

	private Context context;

	/** The item each built row was filled for. */
	private Map<View, LotyDetails> boundItems = new WeakHashMap<View, LotyDetails>();

	/**
	 * Maps each die value "1" to "6" to a drawable id stored as a string; createK3Row turns it
	 * back into an int with Integer.valueOf. It is static, filled once when the class loads, and
	 * shared by every adapter.
	 */
	private static HashMap<String, String> ballResIds = new HashMap<String, String>();

	static {
		ballResIds.put("1", String.valueOf(R.drawable.k3_1_img));
		ballResIds.put("2", String.valueOf(R.drawable.k3_2_img));
		ballResIds.put("3", String.valueOf(R.drawable.k3_3_img));
		ballResIds.put("4", String.valueOf(R.drawable.k3_4_img));
		ballResIds.put("5", String.valueOf(R.drawable.k3_5_img));
		ballResIds.put("6", String.valueOf(R.drawable.k3_6_img));
	}

	/**
	 * Reads the list the superclass also holds, so positions agree with the inherited getCount.
	 */
	@Override
	public Object getItem(int position) {
		return lotteries.get(position);
	}

	public NoticeListAdapter(Context context, List<LotyDetails> lotties) {
		super(context, R.layout.notice_listrow, lotties);
		inflater = LayoutInflater.from(context);
		lotteries = lotties;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Falls back to convertView when the code is in no group or when building a row throws;
		// on a throw with no convertView an empty view is returned.
		View returnView = convertView;
		try {
			LotyDetails loty = lotteries.get(position);
			// These twelve codes, with the two k3 and four sfc codes below, are exactly the
			// eighteen codes addLotteries keeps; a code kept there but missing here gets no row
			// built. A null loty_en_name throws here and is caught below.
			if (loty.loty_en_name.equals("dlt")
					|| loty.loty_en_name.equals("ssq")
					|| loty.loty_en_name.equals("qlc")
					|| loty.loty_en_name.equals("fc3d")
					|| loty.loty_en_name.equals("qxc")
					|| loty.loty_en_name.equals("pl3")
					|| loty.loty_en_name.equals("pl5")
					|| loty.loty_en_name.equals("syy")
					|| loty.loty_en_name.equals("dlc")
					|| loty.loty_en_name.equals("gkl")
					|| loty.loty_en_name.equals("gdx")
					|| loty.loty_en_name.equals("lnx")) {
				// A recycled row is kept only if it was built for this exact item, so dlt
				// and ssq rows are not swapped even though they share a layout.
				if (convertView == null
						|| boundItems.get(convertView) != loty
						|| !((BaseRowHolder) convertView.getTag()).lotteryCode
								.equals(loty.loty_en_name)) {
					returnView = createRedBlueRow(loty);
				}
			} else if (loty.loty_en_name.equals("k3")
					|| loty.loty_en_name.equals("jk3")) {
				// The order of the || tests matters: null is checked first, and the cast runs only
				// on views boundItems maps to this record, all of which were built here with a
				// BaseRowHolder tag.
				if (convertView == null
						|| boundItems.get(convertView) != loty
						|| !((BaseRowHolder) convertView.getTag()).lotteryCode
								.equals(loty.loty_en_name)) {
					returnView = createK3Row(loty);
				}
			} else if (loty.loty_en_name.equals("sfc")
					|| loty.loty_en_name.equals("r9")
					|| loty.loty_en_name.equals("bq")
					|| loty.loty_en_name.equals("jq")) {
				if (convertView == null
						|| boundItems.get(convertView) != loty
						|| !((BaseRowHolder) convertView.getTag()).lotteryCode
								.equals(loty.loty_en_name)) {
					returnView = createSfcRow(loty);
				}
			}
			// Records only rows built just now; a kept convertView is already mapped to this
			// record.
			if (returnView != convertView) {
				boundItems.put(returnView, loty);
			}
		} catch (Exception e) {
			L.e("NoticeListAdapter", "getView faile", e);
			if (returnView == null) {
				returnView = new View(context);
			}
		}
		return returnView;
	}

	/**
	 * Keeps only records whose code is one of the eighteen getView can build and whose number is
	 * non-empty, then appends them in input order. Nothing here calls notifyDataSetChanged, so the
	 * list redraws only when the caller notifies. A null argument throws at addAll.
	 */
	public void addLotteries(List<LotyDetails> lotteries) {
		List<String> allLottie = new ArrayList<String>();
		allLottie.add("dlt");
		allLottie.add("ssq");
		allLottie.add("qlc");
		allLottie.add("fc3d");
		allLottie.add("qxc");
		allLottie.add("pl3");
		allLottie.add("pl5");
		allLottie.add("syy");
		allLottie.add("dlc");
		allLottie.add("gkl");
		allLottie.add("gdx");
		allLottie.add("lnx");
		allLottie.add("k3");
		allLottie.add("jk3");
		allLottie.add("sfc");
		allLottie.add("r9");
		allLottie.add("bq");
		allLottie.add("jq");
		List<LotyDetails> usableLotteries = new ArrayList<LotyDetails>();
		// Works on a copy, so removeAll below leaves the caller's list unchanged.
		usableLotteries.addAll(lotteries);
		List<LotyDetails> rlLotteries = new ArrayList<LotyDetails>();
		for (LotyDetails details : usableLotteries) {
			// Example: a record with code "xyz", or a dlt record whose number is "" or null, is
			// dropped.
			if (!allLottie.contains(details.loty_en_name)
					|| TextUtils.isEmpty(details.number)) {
				rlLotteries.add(details);
			}
		}
		usableLotteries.removeAll(rlLotteries);
		this.lotteries.addAll(usableLotteries);
	}

	/**
	 * Reads detail.number as up to three |-separated parts. The first part goes through
	 * Utils.getFormerShow and is split on single spaces. The token count picks which of the Red
	 * and Blue views at positions six to eight are filled and made visible. Views left untouched
	 * keep the state the layout gives them.
	 */
	private View createRedBlueRow(LotyDetails detail) {
		RedBlueRowHolder holder = new RedBlueRowHolder();
		// With a null root the row is not attached, and the layout params on the XML root are not
		// applied.
		View view = inflater.inflate(R.layout.redblue_ball_row, null);
		holder.nameView = (TextView) view.findViewById(R.id.tv_loty_name);
		holder.qihaoView = (TextView) view.findViewById(R.id.tv_loty_qihao);
		holder.timeView = (TextView) view.findViewById(R.id.tv_loty_time);
		holder.num1 = (TextView) view.findViewById(R.id.tv_loty_num1);
		holder.num2 = (TextView) view.findViewById(R.id.tv_loty_num2);
		holder.num3 = (TextView) view.findViewById(R.id.tv_loty_num3);
		holder.num4 = (TextView) view.findViewById(R.id.tv_loty_num4);
		holder.num5 = (TextView) view.findViewById(R.id.tv_loty_num5);
		holder.num6Red = (TextView) view.findViewById(R.id.tv_loty_num6_red);
		holder.num6Blue = (TextView) view.findViewById(R.id.tv_loty_num6_blue);
		holder.num7Red = (TextView) view.findViewById(R.id.tv_loty_num7_red);
		holder.num7Blue = (TextView) view.findViewById(R.id.tv_loty_num7_blue);
		holder.num8Red = (TextView) view.findViewById(R.id.tv_loty_num8_red);
		holder.num8Blue = (TextView) view.findViewById(R.id.tv_loty_num8_blue);
		holder.sjhView = (TextView) view.findViewById(R.id.tv_loty_sjh);
		holder.xyhLayout = (LinearLayout) view.findViewById(R.id.ll_ssq_xyh);
		holder.xyhView = (TextView) view.findViewById(R.id.tv_loty_xyh);
		holder.nameView.setText(detail.loty_cn_name);
		holder.qihaoView.setText(context.getString(R.string.qihao,
				detail.qihao));
		holder.timeView.setText(Utils.getInfoDate(detail.kjdate));
		holder.xyhLayout.setVisibility(View.GONE);
		holder.lotteryCode = detail.loty_en_name;
		// The holder is tagged before the numbers are parsed; a parse error still discards the
		// row, because the exception leaves this method before the view is returned.
		view.setTag(holder);
		// split drops trailing empty strings, so "a|" yields one part and takes the single-part
		// branch below.
		String[] numberList = detail.number.split("\\|");
		if (numberList.length > 1) {
			String[] rnumarr = Utils.getFormerShow(numberList[0]).split(" ");
			// With six or seven tokens the first five are filled here too. Fewer than five tokens
			// leave them unset, and no branch below matches.
			if (rnumarr.length >= 5) {
				holder.num1.setText(rnumarr[0]);
				holder.num2.setText(rnumarr[1]);
				holder.num3.setText(rnumarr[2]);
				holder.num4.setText(rnumarr[3]);
				holder.num5.setText(rnumarr[4]);
			}
			if (rnumarr.length == 5) {
				// Only the first two comma tokens of the second part are used; with fewer than
				// two, neither blue view is made visible here.
				String[] bnumarr = numberList[1].split(",");
				if (bnumarr.length >= 2) {
					holder.num6Blue.setText(bnumarr[0]);
					holder.num7Blue.setText(bnumarr[1]);
					holder.num6Blue.setVisibility(View.VISIBLE);
					holder.num7Blue.setVisibility(View.VISIBLE);
				}
			} else if (rnumarr.length == 6) {
				holder.num6Red.setText(rnumarr[5]);
				// The whole second part goes into one view with commas turned into spaces, e.g.
				// "07,12" shows as "07 12". The third part is read only in this six-token case.
				holder.num7Blue.setText(numberList[1].replace(",", " "));
				holder.num6Red.setVisibility(View.VISIBLE);
				holder.num7Blue.setVisibility(View.VISIBLE);
				if (numberList.length > 2
						&& Tools.checkStringValid(numberList[2])) {
					holder.xyhView.setText(numberList[2]);
					holder.xyhLayout.setVisibility(View.VISIBLE);
				}
			} else if (rnumarr.length == 7) {
				holder.num6Red.setText(rnumarr[5]);
				holder.num7Red.setText(rnumarr[6]);
				holder.num6Red.setVisibility(View.VISIBLE);
				holder.num7Red.setVisibility(View.VISIBLE);
				holder.num8Blue.setText(numberList[1].replace(",", " "));
				holder.num8Blue.setVisibility(View.VISIBLE);
			}
		} else if (numberList.length == 1) {
			String[] comarr = Utils.getFormerShow(detail.number).split(" ");
			// Three tokens fill num1 to num3, hide num4 and num5 and add the sjh line, with commas
			// shown as spaces. Five, seven and eight tokens fill that many views. Any other count
			// leaves every number view unset.
			if (comarr.length == 3) {
				holder.num1.setText(comarr[0]);
				holder.num2.setText(comarr[1]);
				holder.num3.setText(comarr[2]);
				holder.num4.setVisibility(View.GONE);
				holder.num5.setVisibility(View.GONE);
				if (Tools.checkStringValid(detail.sjh)) {
					holder.sjhView.setText("试机号："
							+ detail.sjh.replace(",", " "));
				}
			} else if (comarr.length == 5) {
				holder.num1.setText(comarr[0]);
				holder.num2.setText(comarr[1]);
				holder.num3.setText(comarr[2]);
				holder.num4.setText(comarr[3]);
				holder.num5.setText(comarr[4]);
			} else if (comarr.length == 7) {
				holder.num1.setText(comarr[0]);
				holder.num2.setText(comarr[1]);
				holder.num3.setText(comarr[2]);
				holder.num4.setText(comarr[3]);
				holder.num5.setText(comarr[4]);
				holder.num6Red.setText(comarr[5]);
				holder.num7Red.setText(comarr[6]);
				holder.num6Red.setVisibility(View.VISIBLE);
				holder.num7Red.setVisibility(View.VISIBLE);
			} else if (comarr.length == 8) {
				holder.num1.setText(comarr[0]);
				holder.num2.setText(comarr[1]);
				holder.num3.setText(comarr[2]);
				holder.num4.setText(comarr[3]);
				holder.num5.setText(comarr[4]);
				holder.num6Red.setText(comarr[5]);
				holder.num7Red.setText(comarr[6]);
				holder.num8Red.setText(comarr[7]);
				holder.num6Red.setVisibility(View.VISIBLE);
				holder.num7Red.setVisibility(View.VISIBLE);
				holder.num8Red.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	/**
	 * Builds a die-image row; the comma-separated values of the first |-part drive both the images
	 * and the sum label.
	 */
	private View createK3Row(LotyDetails detail) {
		K3RowHolder holder = new K3RowHolder();
		View view = inflater.inflate(R.layout.k3_notice_row, null);
		holder.nameView = (TextView) view.findViewById(R.id.tv_loty_name);
		holder.qihaoView = (TextView) view.findViewById(R.id.tv_loty_qihao);
		holder.timeView = (TextView) view.findViewById(R.id.tv_loty_time);
		holder.ball1 = (ImageView) view.findViewById(R.id.iv_loty_num1);
		holder.ball2 = (ImageView) view.findViewById(R.id.iv_loty_num2);
		holder.ball3 = (ImageView) view.findViewById(R.id.iv_loty_num3);
		holder.sumView = (TextView) view.findViewById(R.id.tv_hz);
		holder.lotteryCode = detail.loty_en_name;
		view.setTag(holder);
		holder.nameView.setText(detail.loty_cn_name);
		holder.qihaoView.setText(context.getString(R.string.qihao,
				detail.qihao));
		holder.timeView.setText(Utils.getInfoDate(detail.kjdate));
		int ssum = 0;
		String[] k3NumbersList = detail.number.split("\\|");
		String[] k3Numbers = k3NumbersList[0].split(",");
		// Images are set only when there is a single part with exactly three values; e.g.
		// "3,5,6|x" still gets the sum below but no images.
		if (k3NumbersList.length == 1 && k3Numbers.length == 3) {
			// ballResIds has only the keys "1" to "6", so a value such as "0" or "03" finds no
			// entry.
			if (Tools.checkStringValid(ballResIds.get(k3Numbers[0]))) {
				holder.ball1.setBackgroundResource(Integer
						.valueOf(ballResIds.get(k3Numbers[0])));
			}
			if (Tools.checkStringValid(ballResIds.get(k3Numbers[1]))) {
				holder.ball2.setBackgroundResource(Integer
						.valueOf(ballResIds.get(k3Numbers[1])));
			}
			if (Tools.checkStringValid(ballResIds.get(k3Numbers[2]))) {
				holder.ball3.setBackgroundResource(Integer
						.valueOf(ballResIds.get(k3Numbers[2])));
			}
		}
		// The sum uses the first part whenever it has three values, whatever parts follow.
		// Integer.valueOf throws on a non-numeric value, which getView catches. Example: "3,5,6"
		// gives 3+5+6 = 14.
		if (k3Numbers.length == 3) {
			for (int i = 0; i < k3Numbers.length; i++) {
				if (Tools.checkStringValid(k3Numbers[i])) {
					ssum += Integer.valueOf(k3Numbers[i]);
				}
			}
		}
		// With any other value count the label reads 和值：0.
		holder.sumView.setText("和值：" + ssum);
		return view;
	}

	/**
	 * Fills up to fourteen number views from a single-part number string, at thresholds of 8, 12
	 * and 14 tokens.
	 */
	private View createSfcRow(LotyDetails detail) {
		SfcRowHolder holder = new SfcRowHolder();
		View view = inflater.inflate(R.layout.sfc_notice_row, null);
		holder.nameView = (TextView) view.findViewById(R.id.tv_loty_name);
		holder.qihaoView = (TextView) view.findViewById(R.id.tv_loty_qihao);
		holder.timeView = (TextView) view.findViewById(R.id.tv_loty_time);
		holder.num1 = (TextView) view.findViewById(R.id.tv_loty_num1);
		holder.num2 = (TextView) view.findViewById(R.id.tv_loty_num2);
		holder.num3 = (TextView) view.findViewById(R.id.tv_loty_num3);
		holder.num4 = (TextView) view.findViewById(R.id.tv_loty_num4);
		holder.num5 = (TextView) view.findViewById(R.id.tv_loty_num5);
		holder.num6 = (TextView) view.findViewById(R.id.tv_loty_num6);
		holder.num7 = (TextView) view.findViewById(R.id.tv_loty_num7);
		holder.num8 = (TextView) view.findViewById(R.id.tv_loty_num8);
		holder.num9 = (TextView) view.findViewById(R.id.tv_loty_num9);
		holder.num10 = (TextView) view.findViewById(R.id.tv_loty_num10);
		holder.num11 = (TextView) view.findViewById(R.id.tv_loty_num11);
		holder.num12 = (TextView) view.findViewById(R.id.tv_loty_num12);
		holder.num13 = (TextView) view.findViewById(R.id.tv_loty_num13);
		holder.num14 = (TextView) view.findViewById(R.id.tv_loty_num14);
		holder.lotteryCode = detail.loty_en_name;
		view.setTag(holder);
		holder.nameView.setText(detail.loty_cn_name);
		holder.qihaoView.setText(context.getString(R.string.qihao,
				detail.qihao));
		holder.timeView.setText(Utils.getInfoDate(detail.kjdate));
		String[] numberList = detail.number.split("\\|");
		// If more than one part remains after split, every number view is left unset.
		if (numberList.length == 1) {
			String[] comarr = Utils.getFormerShow(detail.number).split(" ");
			// Fewer than eight tokens fill nothing. Nine tokens fill num1 to num8 and ignore the
			// ninth. Twelve also fill and show num9 to num12. Fourteen fill all of them.
			if (comarr.length >= 8) {
				holder.num1.setText(comarr[0]);
				holder.num2.setText(comarr[1]);
				holder.num3.setText(comarr[2]);
				holder.num4.setText(comarr[3]);
				holder.num5.setText(comarr[4]);
				holder.num6.setText(comarr[5]);
				holder.num7.setText(comarr[6]);
				holder.num8.setText(comarr[7]);
			}
			if (comarr.length >= 12) {
				holder.num9.setText(comarr[8]);
				holder.num10.setText(comarr[9]);
				holder.num11.setText(comarr[10]);
				holder.num12.setText(comarr[11]);
				holder.num10.setVisibility(View.VISIBLE);
				holder.num11.setVisibility(View.VISIBLE);
				holder.num12.setVisibility(View.VISIBLE);
				holder.num9.setVisibility(View.VISIBLE);
			}
			if (comarr.length >= 14) {
				holder.num13.setText(comarr[12]);
				holder.num14.setText(comarr[13]);
				holder.num13.setVisibility(View.VISIBLE);
				holder.num14.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}
}
