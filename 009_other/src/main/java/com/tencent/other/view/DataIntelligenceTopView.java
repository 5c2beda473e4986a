/*
 * Inflates a header with team labels and five check boxes, and makes the boxes act as a
 * single-choice tab strip. When a box is checked, the box stops taking clicks and gets the
 * highlight color. The other four are unchecked, re-enabled and turned black, and a short table
 * key goes to the optional listener. setCurrentDisplayTable checks a box from code, so it runs the
 * same handler and notifies the listener unless that box was already checked. getTeamLayoutHeight
 * reports the team row height even before the row has been laid out.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DataIntelligenceTopView extends LinearLayout implements CompoundButton.OnCheckedChangeListener{
	private Context context;
	private CheckBox cbQb;
	private CheckBox cbFx;
	private CheckBox cbSk;
	private CheckBox cbPl;
	private CheckBox cbPinglun;
	private TextView tvHeader;
	private TextView tvFirstValue;
	private TextView tvSecondValue;
	private TextView tvMiddleNote1;
	private TextView tvTitle1;
	DataIntelligenceTopViewListener listener;
	private LinearLayout teamLayout;

	private boolean isInitial = true;

	public DataIntelligenceTopView(Context context) {
		super(context);
		this.context = context;
		// initViews must run before bindListeners, because bindListeners calls methods on the
		// check boxes that initViews looks up.
		initViews();
		bindListeners();
	}

	public DataIntelligenceTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
		bindListeners();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.intelligence_top_info,
				this);
		teamLayout = (LinearLayout) findViewById(R.id.ll_team);
		tvHeader = (TextView) findViewById(R.id.ldi_tv_left_team_logo);
		tvFirstValue = (TextView) findViewById(R.id.choose_team_a);
		tvMiddleNote1 = (TextView) findViewById(R.id.middle_vs);
		tvTitle1 = (TextView) findViewById(R.id.tv_behind_middle);
		tvSecondValue = (TextView) findViewById(R.id.choose_team_b);
		cbQb = (CheckBox) findViewById(R.id.choose_qingb);
		cbFx = (CheckBox) findViewById(R.id.choose_fenxi);
		cbSk = (CheckBox) findViewById(R.id.choose_shuju);
		cbPl = (CheckBox) findViewById(R.id.choose_pingl);
		cbPinglun = (CheckBox) findViewById(R.id.choose_pinglun);
	}

	private void bindListeners() {
		cbQb.setOnCheckedChangeListener(this);
		cbFx.setOnCheckedChangeListener(this);
		cbSk.setOnCheckedChangeListener(this);
		cbPl.setOnCheckedChangeListener(this);
		cbPinglun.setOnCheckedChangeListener(this);
	}

	public void setData(String teamA, String teamB, String title1) {
		tvFirstValue.setText(teamA);
		tvSecondValue.setText(teamB);
		tvMiddleNote1.setText(title1);
	}

	public void setMiddleNote(String middleNote) {
		this.tvMiddleNote1.setText(middleNote);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Uncheck events return here, including those raised by the setChecked(false) calls below.
		// That keeps the reset of the other boxes from starting another selection.
		if (!isChecked) {
			return;
		}
		// A click can no longer uncheck the selected box, so one tab stays selected until another
		// box is checked.
		buttonView.setClickable(false);
		int chekedId = buttonView.getId();
		buttonView.setTextColor(context.getResources().getColor(
				R.color.sms_title_bg));
		// Each of the five blocks below either resets its box or names the table, so the empty key
		// survives only if the id matches no box. For example, checking cbSk resets qb, fx, pl and
		// pinglun and sends "sk".
		String tableName = "";
		if (cbQb.getId() != chekedId) {
			cbQb.setChecked(false);
			cbQb.setClickable(true);
			cbQb.setTextColor(context.getResources().getColor(R.color.black));
		} else {
			tableName = "qb";
		}

		if (cbFx.getId() != chekedId) {
			cbFx.setChecked(false);
			cbFx.setClickable(true);
			cbFx.setTextColor(context.getResources().getColor(R.color.black));
		} else {
			tableName = "fx";
		}

		if (cbSk.getId() != chekedId) {
			cbSk.setChecked(false);
			cbSk.setClickable(true);
			cbSk.setTextColor(context.getResources().getColor(R.color.black));
		} else {
			tableName = "sk";
		}

		if (cbPl.getId() != chekedId) {
			cbPl.setChecked(false);
			cbPl.setClickable(true);
			cbPl.setTextColor(context.getResources().getColor(R.color.black));
		} else {
			tableName = "pl";
		}

		if (cbPinglun.getId() != chekedId) {
			cbPinglun.setChecked(false);
			cbPinglun.setClickable(true);
			cbPinglun.setTextColor(context.getResources()
					.getColor(R.color.black));
		} else {
			tableName = "pinglun";
		}
		// The listener is optional; with none set, the boxes still switch but nobody is told.
		if (listener != null && isChecked) {
			listener.onSelectedTable(tableName);
		}
		isInitial = false;
	}

	/**
	 * 设置当前展示表格
	 * 
	 * @param table
	 *            0，情报；1，分析；2，数据 4，赔率【指数】 3，赔率【走势】
	 */
	public void setCurrentDisplayTable(int table) {
		// Values 3 and 4 both select the odds box, 5 selects cbPinglun, and any other value
		// changes nothing.
		switch (table) {
		case 0:
			cbQb.setChecked(true);
			break;
		case 1:
			cbFx.setChecked(true);
			break;
		case 2:
			cbSk.setChecked(true);
			break;
		case 3:
		case 4:
			cbPl.setChecked(true);
			break;
		case 5:
			cbPinglun.setChecked(true);
			break;
		}
	}

	public int getTeamLayoutHeight() {
		int height = 0;
		// A height of 0 means the row has not been laid out yet. It is then measured with
		// UNSPECIFIED width and height, so it reports its natural height instead of 0.
		if (teamLayout.getHeight() == 0) {
			int width = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
			int ht = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
			teamLayout.measure(width, ht);
			height = teamLayout.getMeasuredHeight();
		} else {
			height = teamLayout.getHeight();
		}

		return height;
	}

	public void setDataIntelligenceTopViewListener(DataIntelligenceTopViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives one of "qb", "fx", "sk", "pl" or "pinglun" each time a box becomes checked.
	 */
	public interface DataIntelligenceTopViewListener {
		/**
		 * 选择某个表
		 * @param tableName
		 */
		public void onSelectedTable(String tableName);
	}
}
