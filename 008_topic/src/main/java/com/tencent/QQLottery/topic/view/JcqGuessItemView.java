/*
 * Shows one selectable answer row: setData fills the title, odds, support percent, count and
 * progress bar from a JcqGuessItemBean and styles the row from the bean's chosen flag. A click
 * passes the row's bean to the INoticeGuessChosen listener. updateView restyles a row by comparing
 * its bean's id with a given selection, so one selection can be applied across several rows.
 * setData must run before any click or updateView, since both read guessItem, and setNotice must
 * supply a listener before the row is clicked.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.JcqGuessItemBean;

public class JcqGuessItemView extends LinearLayout {
	
	private Context context;
	private LinearLayout rootLayout;
	private LinearLayout contentLayout;
	private TextView titleText;
	private TextView oddsText;
	private TextView supportPercentText;
	private TextView supportNumText;
	private ProgressBar supportProgress;
	INoticeGuessChosen noticeListener = null;

	JcqGuessItemBean guessItem;

	public JcqGuessItemView(Context context) {
		super(context);
		this.context = context;
		initViews();
		bindListeners();
	}

	public JcqGuessItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
		bindListeners();
	}

	/**
	 * Inflating with this as the root attaches the layout's content to this view and returns this
	 * view, so rootLayout is the row itself.
	 */
	private void initViews() {
		// 加载布局文件
		rootLayout = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.topic_gunqiu_jcq_guess_item, this);
		contentLayout = (LinearLayout) rootLayout
				.findViewById(R.id.JcqGuessItemContent);
		titleText = (TextView) rootLayout
				.findViewById(R.id.JcqGuessItemTextGuess);
		oddsText = (TextView) rootLayout.findViewById(R.id.JcqGuessItemTextOdds);
		supportPercentText = (TextView) rootLayout
				.findViewById(R.id.JcqGuessItemTextSupportPercent);
		supportNumText = (TextView) rootLayout.findViewById(R.id.JcqGuessItemTextSupportNum);
		supportProgress = (ProgressBar) rootLayout.findViewById(R.id.JcqGuessItemProgressSupport);
	}

	public void setData(JcqGuessItemBean bean) {
		this.guessItem = bean;
		// The style here follows the bean's flag at bind time; a later updateView call overrides
		// it.
		if (guessItem.isChoosen()) {
			contentLayout.setBackgroundResource(R.drawable.topic_gunqiu_jcq_guess_item_bg_highlight);
			titleText.setTextColor(context.getResources().getColor(R.color.jcq_guess_item_text_highlight));
			oddsText.setTextColor(context.getResources().getColor(R.color.jcq_guess_item_text_highlight));
		} else {
			contentLayout.setBackgroundResource(R.drawable.topic_gunqiu_jcq_guess_item_bg_normal);
			titleText.setTextColor(context.getResources().getColor(R.color.jcq_guess_item_text_normal));
			oddsText.setTextColor(context.getResources().getColor(R.color.jcq_guess_item_text_normal));
		}
		titleText.setText(guessItem.getId() + ". " + guessItem.getTitle());
		oddsText.setText("赔率 " + guessItem.getOdds());
		// supportPercent must parse as a float fraction, or parseFloat throws
		// NumberFormatException; for example "0.456" becomes 45.6, which truncates to 45 and shows
		// "45%支持".
		supportPercentText.setText((int)(Float.parseFloat(guessItem.getSupportPercent()) * 100) + "%支持");
		supportNumText.setText(guessItem.getSupportNum());
		// The same truncated value, 45 in the example, is measured against the bar's max, which is
		// 100 unless the layout sets another.
		supportProgress.setProgress((int)(Float.parseFloat(guessItem.getSupportPercent()) * 100));
	}

	private void bindListeners() {
		contentLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes this row's own bean, leaving the decision about which rows change to the
				// listener.
				noticeListener.updateView(guessItem);
			}
		});
	}
	
	/**
	 * 该接口定义当用户点击选项时，需要更新的视图
	 */
	public interface INoticeGuessChosen {
		void updateView(JcqGuessItemBean chosen);
	}
	/**
	 * 设置选项被点击时的通知回调
	 * @param listener
	 */
	public void setNotice(INoticeGuessChosen listener) {
		noticeListener = listener;
	}
	
	/**
	 * 更新当选项被点击时，Item UI的改变
	 * @param selectedGuessItem
	 */
	public void updateView(JcqGuessItemBean selectedGuessItem) {
		// A null selection un-highlights the row, and ids are compared with equals, so guessItem's
		// id must be non-null.
		if (selectedGuessItem != null && guessItem.getId().equals(selectedGuessItem.getId())) {
			contentLayout.setBackgroundResource(R.drawable.topic_gunqiu_jcq_guess_item_bg_highlight);
			titleText.setTextColor(context.getResources().getColor(R.color.jcq_guess_item_text_highlight));
			oddsText.setTextColor(context.getResources().getColor(R.color.jcq_guess_item_text_highlight));
		} else {
			// Unselected rows here use the topic_gunqiu_jcq_guess_item_bg drawable, while setData
			// uses topic_gunqiu_jcq_guess_item_bg_normal.
			contentLayout.setBackgroundResource(R.drawable.topic_gunqiu_jcq_guess_item_bg);
			titleText.setTextColor(context.getResources().getColor(R.color.jcq_guess_item_text_normal));
			oddsText.setTextColor(context.getResources().getColor(R.color.jcq_guess_item_text_normal));
		}
	}
}
