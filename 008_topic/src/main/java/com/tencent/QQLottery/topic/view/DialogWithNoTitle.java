/*
 * Shows a modal two-button dialog with a fixed title, letting the user buy now or cancel.
 * bindLayout inflates the layout, attaches the shared ButtonClickListener to both buttons and
 * shows an AlertDialog at least 85 percent of the Activity's display width. Each button dismisses
 * the dialog through closePopDialog before calling the matching IbuyListener method.
 */
package com.tencent.QQLottery.topic.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.pdk.plugin.utils.PluginUtils;

public class DialogWithNoTitle extends LinearLayout {
    private TextView titleView;
    private TextView cancelView;
    private TextView buyNowView;
    IbuyListener listener;
    private AlertDialog dialog = null;
    private Context context;

    View.OnClickListener clickListener = new ButtonClickListener(this);
    
    public DialogWithNoTitle(Context context) {
        super(context);
        this.context = context;
    }

    public DialogWithNoTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bindLayout(Context _context,IbuyListener listener) {
        this.context = _context;
        this.listener = listener;
        // Uses the context just assigned from _context, which must be an Activity for the width
        // lookup below.
        View view = PluginUtils.inflateViewFromRes(context, R.layout.guess_no_title_pop_dialog);
        titleView = (TextView)view.findViewById(R.id.topic_guess_pop_dialog_title);
        cancelView = (TextView)view.findViewById(R.id.topic_guess_pop_dialog_cancel);
        buyNowView = (TextView)view.findViewById(R.id.topic_guess_pop_dialog_buy);
        titleView.setText(PluginUtils.getStringFromRes(_context, R.string.topic_guess_pop_title));
        cancelView.setOnClickListener(clickListener);
        buyNowView.setOnClickListener(clickListener);
        view.setMinimumWidth((int)(((Activity)context).getWindowManager().getDefaultDisplay().getWidth() * 0.85));
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // Set after show() so it replaces AlertDialog's own layout; touching outside the dialog
        // does not dismiss it.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void closePopDialog() {
        // Nulling the dialog after dismissal turns repeated calls into no-ops.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface IbuyListener {
    	   public void buyNow();
    	   public void cancel();
    }

    static class ButtonClickListener
      implements View.OnClickListener
    {
      final DialogWithNoTitle dialogView;

      ButtonClickListener(DialogWithNoTitle dialogView)
      {
        this.dialogView = dialogView;
      }

      public void onClick(View view)
      {
        // The buy case falls out of the switch to the code below. Both paths dismiss the dialog
        // first and skip the callback when no listener is set.
        switch (view.getId())
        {
        default:
          return;
        case R.id.topic_guess_pop_dialog_cancel:
          this.dialogView.closePopDialog();
          if (this.dialogView.listener != null)
            this.dialogView.listener.cancel();
          return;
        case R.id.topic_guess_pop_dialog_buy:
        }
        this.dialogView.closePopDialog();
        if (this.dialogView.listener == null)
          return;
        this.dialogView.listener.buyNow();
      }
    }
}
