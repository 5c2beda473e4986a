/*
 * Shows a full-screen popup where the user toggles result cells for one match and sees their odds.
 * The popup is built once in the constructor and reused through a static shared instance. show
 * binds a JclqSchema, saves a copy of its sfc_selectedResult array and opens the popup, and each
 * tap on a cell flips an entry of that same array directly. Confirm hands the schema to the
 * listener and closes, while any other dismissal reports a cancel with the saved copy. The
 * popPlay_cancel flag, cleared by confirm and reset in the dismiss listener, tells these two paths
 * apart.
 */
package com.tencent.QQLottery.jjc.jclq.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

public class JclqSfcSelectResultWindow extends JclqBaseSelectResultWindow {
	private ArrayList<TextView> spTextViews = new ArrayList<android.widget.TextView>();

	private ArrayList<LinearLayout> selectItemLayouts = new ArrayList<android.widget.LinearLayout>();

	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The cell's tag holds its index into sfc_selectedResult as text, so a non-numeric tag
			// throws NumberFormatException. selectJclqSchema must already be set by show before
			// any cell is tapped.
			int i = Integer.parseInt(v.getTag().toString());

			LinearLayout layout = (LinearLayout) v;
			// The cell style and the schema flag change together, so the schema array is the only
			// record of the choice.
			if (selectJclqSchema.sfc_selectedResult[i]) {
				itemNonSelected(layout);

				selectJclqSchema.sfc_selectedResult[i] = false;
			} else {
				itemIsSelected(layout);

				selectJclqSchema.sfc_selectedResult[i] = true;
			}
		}
	};

	private View contentView;

	private ScrollView scrollView;

	private TextView hostTeamText;

	private TextView guestTeamText;

	private TextView hostWinText;

	private TextView guestWinText;

	private Button confirmButton, cancelButton;

	PopupWindow popupWindow;

	public JclqSfcSelectResultWindow(Context context, View view) {
		mContext = context;

		contentView = LayoutInflater.from(mContext).inflate(
				R.layout.jclq_pop_view_sfc, null);

		scrollView = (ScrollView) contentView.findViewById(R.id.sfc_content_sv);

		initSpItem(spTextViews, 0, 11, "0",
				"tv_pop_sfc_",
				contentView);

		initSelectItem(selectItemLayouts, 0, 11, "0",
				"ll_pop_sfc_",
				itemClickListener, contentView);

		hostTeamText = (TextView) contentView
				.findViewById(R.id.tv_pop_sfc_host);

		guestTeamText = (TextView) contentView
				.findViewById(R.id.tv_pop_sfc_guest);

		hostWinText = (TextView) contentView
				.findViewById(R.id.tv_pop_sfc_host_btm);
		guestWinText = (TextView) contentView
				.findViewById(R.id.tv_pop_sfc_guest_btm);

		confirmButton = (Button) contentView.findViewById(R.id.sfc_pop_confirm);
		cancelButton = (Button) contentView
				.findViewById(R.id.sfc_pop_cancel);

		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.update();

		popupWindow.setBackgroundDrawable(PluginUtils.getDrawableFromRes(
				mContext, R.color.transparent));

		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean hasSelected = checkHasSelected(selectJclqSchema.sfc_selectedResult);

				// Confirm goes through when nothing is selected, or when something is selected and
				// the listener's onCheckMax for this play_id returns true. Otherwise a toast shows
				// the max-selection message and the popup stays open.
				if ((mListener.onCheckMax(selectJclqSchema.play_id) && hasSelected)
						|| !hasSelected) {
					mListener.onConfirmSelectResult(selectJclqSchema);

					// This is cleared before dismiss so that the dismiss listener, which runs as
					// part of dismiss, skips the cancel callback.
					popPlay_cancel = false;

					popupWindow.dismiss();
				} else {
					Tools.showToast(
							mContext,
							mContext.getString(R.string.jc_max_able_select));
				}
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Every dismissal that did not come from confirm, including the cancel button,
				// reports a cancel with the backup taken in show. The flag is then reset so the
				// next dismissal counts as a cancel again.
				if (popPlay_cancel) {
					onCancelSelectResult(selectJclqSchema,
							null, null, null,
							selectedResultBackup);
				}

				popPlay_cancel = true;
			}
		});
	}

	private static JclqSfcSelectResultWindow selectResultWindow;

	/**
	 * Copy of sfc_selectedResult taken in show, before any tap changes the array.
	 */
	boolean[] selectedResultBackup;

	/**
	 * One shared instance per context. A new instance is built when the context differs from the
	 * one the current instance was created with.
	 */
	public static JclqSfcSelectResultWindow getSelectResultWindow(
			Context context, View parent) {
		// The context is compared by reference, so a different Context object replaces the shared
		// instance.
		if (selectResultWindow == null || selectResultWindow.mContext != context) {
			selectResultWindow = new JclqSfcSelectResultWindow(context, parent);
		}

		return selectResultWindow;
	}

	public void show(JclqSchema schema, View selectArrowBtn,
			View currentSelectView, SelectPopResultListener listner) {
		selectJclqSchema = schema;

		selectResultView = selectArrowBtn;

		// Each show starts scrolled to the top, because the instance and its scroll position are
		// reused.
		scrollView.scrollTo(0, 0);

		// clone gives an independent boolean array, so later toggles on the schema's array leave
		// the backup as it was when the popup opened.
		selectedResultBackup = selectJclqSchema.sfc_selectedResult
				.clone();
		clearBfItemBg(selectJclqSchema.sfc_selectedResult, selectItemLayouts);
		bindBfSp(selectJclqSchema.sfc_sp, spTextViews);

		hostTeamText.setText(selectJclqSchema.h_team);
		guestTeamText.setText(selectJclqSchema.v_team);

		guestWinText.setText(selectJclqSchema.v_team + "[客]胜");
		hostWinText.setText(selectJclqSchema.h_team + "[主]胜");

		setSelectResultListener(listner);

		popupWindow.showAtLocation(currentSelectView, Gravity.CENTER, 0, 0);
	}
}
