/*
 * Binds a list of coupons to list rows, reusing inflated rows through a holder stored as each
 * row's tag. Each row shows end date, name and amount, an icon chosen from lotytype, and a
 * highlighted background when its position equals the selected index. The same list object backs
 * the base ArrayAdapter, so addItem and cleanItem change what it counts. None of these methods
 * redraws the list, so changes appear only when the rows are next bound.
 */
package com.tencent.QQLottery.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.model.MyCouponBean;
import com.tencent.qqlotteryttjc.R;

import java.util.List;

public class CouponBetAdapter extends ArrayAdapter<MyCouponBean> {

	private LayoutInflater inflater;
	private List<MyCouponBean> coupons;
	/**
	 * Index of the highlighted row; starts at 0, so the first coupon appears selected until
	 * setSelectCoupon is called.
	 */
	private int selectedPosition = 0;

	public CouponBetAdapter(Context context, List<MyCouponBean> coupons) {
		// Passing the same list to the base class makes getCount and getItem read the list that
		// addItem and cleanItem modify.
		super(context, R.layout.coupon_bet_item, coupons);
		this.inflater = LayoutInflater.from(context);
		this.coupons = coupons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row, so one is inflated and its child
		// views are cached in a holder; otherwise the cached lookups are reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.coupon_bet_item, null);
			holder = new ViewHolder(this);
			holder.endDateView = (TextView) convertView.findViewById(R.id.coupon_enddate_tv);
			holder.nameView = (TextView)convertView.findViewById(R.id.coupon_name_tv);
			holder.moneyView = (TextView)convertView.findViewById(R.id.coupon_money_tv);
			holder.typeView = (ImageView)convertView.findViewById(R.id.coupon_type_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyCouponBean coupon = coupons.get(position);
		holder.endDateView.setText(coupon.endDate);
		holder.nameView.setText(coupon.bonusname);
		holder.moneyView.setText(coupon.presentamount);
		String type = coupon.lotytype;
		// Maps lotytype "1", "2" and "3" to their small icons, ignoring case; any other value,
		// including empty, gets the all-types icon.
		holder.typeView.setImageResource(type.equalsIgnoreCase("1")?R.drawable.my_coupon_type_digit_small:
			 type.equalsIgnoreCase("2")?R.drawable.my_coupon_type_kp_small:
				 type.equalsIgnoreCase("3")?R.drawable.my_coupon_type_jc_small:
					 R.drawable.my_coupon_type_all_small);
		// Both branches set the background because a recycled row may still carry the highlight
		// from an earlier position.
		if(position == selectedPosition) {
			convertView.setBackgroundResource(R.drawable.coupon_more_itembg_select);
		} else {
			convertView.setBackgroundResource(R.drawable.coupon_more_itembg);
		}

		return convertView;
	}

	public void addItem(List<MyCouponBean> list) {
		coupons.addAll(list);
	}

	public void cleanItem() {
		coupons.clear();
	}
	
	/**
	 * Only stores the index; the highlight moves the next time rows are bound.
	 */
	public void setSelectCoupon(int index) {
		selectedPosition = index;
	}

	static class ViewHolder {
		final CouponBetAdapter adapter;
		TextView endDateView;
		TextView nameView;
		TextView moneyView;
		ImageView typeView;
		
		ViewHolder(CouponBetAdapter adapter) {
			this.adapter = adapter;
		}

	}

}
