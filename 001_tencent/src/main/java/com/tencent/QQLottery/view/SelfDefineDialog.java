/*
 * Wraps an AlertDialog whose content is a layout inflated from host resources, with a title, a
 * message and two buttons, and exposes those views as public fields so callers can restyle them.
 * The constructor inflates the layout and looks up the views but shows nothing. Each bindLayout
 * overload ends in the ClickerListener form, which wires both buttons and then calls show, and
 * that is where the content is swapped in. The text and visibility setters change the views held
 * in contentView, so they work before or after the dialog is shown.
 */
package com.tencent.QQLottery.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

/**
 * 通用的提示对话框：标题、内容、取消和确定两个按钮。bindLayout时绑定按钮并显示，之后可再改文字。
 * 布局取自宿主资源，插件页面也可使用。
 */
public class SelfDefineDialog {

	public AlertDialog dialog;
	public TextView tvTitle;
	public TextView tvMessage;
	public TextView tvCancle;
	public TextView tvConfirm;
	/** 两个按钮间的分隔线 */
	public View vFenge;
	private View contentView;

	public SelfDefineDialog(Context context) {
		contentView = PluginUtils.inflateViewFromResInHost(context, R.layout.self_define_dialog);
		tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		tvMessage = (TextView) contentView.findViewById(R.id.tv_message);
		tvCancle = (TextView) contentView.findViewById(R.id.tv_cancel);
		tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
		vFenge = contentView.findViewById(R.id.v_define_dialog_fenge);
		dialog = new AlertDialog.Builder(context).create();
	}

	/**
	 * 绑定按钮并显示对话框：点任一按钮先关闭对话框，再回调listener
	 */
	public void bindLayout(Context context, final ClickerListener listener) {
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback, so it is already closed when
				// listener code runs, even if the listener is null or throws.
				dismiss();
				if (listener != null) {
					listener.confirmClicker();
				}
			}
		});
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.cancelClicker();
				}
			}
		});
		show();
	}

	/** 确定时回调listener，取消只关闭 */
	public void bindLayout(Context context, final DialogClickListener listener) {
		// The callback gets this wrapper and not the inner AlertDialog, so it can read the view
		// fields or show the dialog again.
		bindLayout(context, new ClickerListener() {
			@Override
			public void confirmClicker() {
				if (listener != null) {
					listener.onDialogClick(SelfDefineDialog.this);
				}
			}

			@Override
			public void cancelClicker() {
			}
		});
	}

	/** 确定时回调listener(参数为确定按钮)，取消只关闭 */
	public void bindLayout(Context context, final View.OnClickListener listener) {
		bindLayout(context, new ClickerListener() {
			@Override
			public void confirmClicker() {
				if (listener != null) {
					// The confirm TextView is passed as the clicked view, which is what a plain
					// click listener set on that button would receive.
					listener.onClick(tvConfirm);
				}
			}

			@Override
			public void cancelClicker() {
			}
		});
	}

	/** 内容在show之后设置，因为AlertDialog第一次显示时会装入自己的布局 */
	public void show() {
		// The isShowing guard keeps setContentView from running a second time when bindLayout is
		// called on a dialog that is already on screen.
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setContentView(contentView);
		}
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** 标题为空时保留默认标题 */
	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		}
	}

	public void setMessage(CharSequence message) {
		tvMessage.setText(message);
	}

	/** 确定按钮的文字 */
	public void setPositiveTitle(String text) {
		tvConfirm.setText(text);
	}

	public void setConfirmText(String text) {
		tvConfirm.setText(text);
	}

	public void setCancelText(String text) {
		tvCancle.setText(text);
	}

	public void setCancelButtonGone() {
		// The divider is hidden together with the button, because only one button is left and
		// there is nothing to separate.
		tvCancle.setVisibility(View.GONE);
		vFenge.setVisibility(View.GONE);
	}

	public void setConfirmButtonGone() {
		tvConfirm.setVisibility(View.GONE);
		vFenge.setVisibility(View.GONE);
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
	}

	/**
	 * Both methods run after the dialog has been dismissed, and bindLayout accepts a null
	 * listener, in which case a click only closes the dialog.
	 */
	public interface ClickerListener {
		void confirmClicker();

		void cancelClicker();
	}

	public interface DialogClickListener {
		void onDialogClick(SelfDefineDialog dialog);
	}
}
