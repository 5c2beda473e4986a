/*
 * Works like the bf window, but for the nine entries (indices 0 to 8) of bqspf_selectedResult,
 * using the jczq_pop_view_bqspf layout and its own confirm and cancel buttons. show takes a clone
 * of the array, recolours the items, binds bqspf_sp and the team names, and shows the popup.
 * Clicks edit the schema in place. A confirm that passes the check keeps the edits, and any other
 * dismissal restores the clone through the dismiss listener. One instance is cached and rebuilt
 * when the context changes.
 */
package com.tencent.QQLottery.jjc.jczq.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;

public class JczqBqSpfSelectResultWindow extends JczqBaseSelectResultWindow
{
  /**
   * Single shared instance. It is rebuilt when a call passes a different context.
   */
  private static JczqBqSpfSelectResultWindow instance;
  private ArrayList<TextView> spTextViews = new ArrayList();
  private ArrayList<LinearLayout> itemLayouts = new ArrayList();
  /**
   * Parses the index from the tag set by initBfSelectItem and flips that bqspf entry; show must
   * have set selectJczqSchema first.
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    public void onClick(View v) {
      int score = Integer.parseInt(v.getTag().toString());
      LinearLayout itemSelected = (LinearLayout)v;

      if (selectJczqSchema.bqspf_selectedResult[score]) {
        selectJczqSchema.bqspf_selectedResult[score] = false;
        itemNonSelected(itemSelected);
      } else {
        selectJczqSchema.bqspf_selectedResult[score] = true;
        itemIsSelected(itemSelected);
      }
    }
  };
  private View contentView;
  PopupWindow popupWindow;
  private Button confirmButton;
  private Button cancelButton;
  private TextView homeTeamView;
  private TextView awayTeamView;

  public JczqBqSpfSelectResultWindow(Context context, View view)
  {
    this.mContext = context;
    this.contentView = LayoutInflater.from(this.mContext).inflate(R.layout.jczq_pop_view_bqspf, null);
    // Range 0..8 inclusive gives nine views in each list, in the same order as the bqspf arrays.
    initBfSpItem(this.spTextViews, 0, 8, "0", "tv_pop_bqspf_", this.contentView);
    initBfSelectItem(this.itemLayouts, 0, 8, "0", "ll_pop_bqspf_", this.itemClickListener, this.contentView);

    // The team name views use the same tv_pop_bf_host and tv_pop_bf_guest ids, looked up in this
    // window's own layout.
    this.homeTeamView = ((TextView)this.contentView.findViewById(R.id.tv_pop_bf_host));
    this.awayTeamView = ((TextView)this.contentView.findViewById(R.id.tv_pop_bf_guest));

    this.confirmButton = ((Button)this.contentView.findViewById(R.id.bqspf_pop_confirm));
    this.cancelButton = ((Button)this.contentView.findViewById(R.id.bqspf_pop_cancel));

    this.popupWindow = new PopupWindow(this.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.popupWindow.setFocusable(true);
    this.popupWindow.update();

    Drawable background = this.mContext.getResources().getDrawable(R.color.transparent);

    this.popupWindow.setBackgroundDrawable(background);

    this.confirmButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        // Cleared first so a dismiss after a successful confirm does not restore the clone.
        JczqBqSpfSelectResultWindow.this.popPlay_cancel = false;

        boolean bIsSelected = JczqBqSpfSelectResultWindow.this.checkHasSelected(selectJczqSchema.bqspf_selectedResult);

        // onCheckMax is called every time; its result counts only if something is selected, and
        // nothing selected still confirms and closes.
        if ((JczqBqSpfSelectResultWindow.this.mListener.onCheckMax(selectJczqSchema.play_id)) && (bIsSelected)) {
          JczqBqSpfSelectResultWindow.this.mListener.onConfirmSelectResult(selectJczqSchema);

          popupWindow.dismiss();
        } else if (!bIsSelected) {
          JczqBqSpfSelectResultWindow.this.mListener.onConfirmSelectResult(selectJczqSchema);

          popupWindow.dismiss(); } else {
          Tools.showToast(JczqBqSpfSelectResultWindow.this.mContext, JczqBqSpfSelectResultWindow.this.mContext.getString(R.string.jc_max_able_select));
          // The popup stays open here, so the flag goes back to true and a later cancel will still
          // restore the clone.
          JczqBqSpfSelectResultWindow.this.popPlay_cancel = true;
        }
      }
    });
    this.cancelButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        // The flag is still true, so dismissing here undoes the clicks.
        popupWindow.dismiss();
      }
    });
    this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
    {
      public void onDismiss() {
        if (JczqBqSpfSelectResultWindow.this.popPlay_cancel) {
          // Only the bqspf snapshot is restored; the other arrays are passed as null and left as
          // they are.
          onCancelSelectResult(selectJczqSchema, null, null, null, JczqBqSpfSelectResultWindow.this.tempBqSpfPrevSelected, null);
        }

        // Reset so the next showing again treats any dismissal as a cancel.
        JczqBqSpfSelectResultWindow.this.popPlay_cancel = true;
      }
    });
  }

  public static JczqBqSpfSelectResultWindow getSelectResultWindow(Context context, View view) {
    // A different context, compared by reference, rebuilds the window and replaces the cached one.
    if (instance == null || instance.mContext != context) {
      instance = new JczqBqSpfSelectResultWindow(context, view);
    }
    return instance;
  }

  public void show(JczqSchema currentSchema, View view, SelectPopResultListener l)
  {
    this.selectJczqSchema = currentSchema;

    // The clone fixes the state at open; clicks afterwards change only the schema's own array.
    this.tempBqSpfPrevSelected = currentSchema.bqspf_selectedResult.clone();

    // All nine items are recoloured from the new schema, because the reused views keep the last
    // schema's colours.
    clearBfItemBg(currentSchema.bqspf_selectedResult, this.itemLayouts);
    JcTools.bindSp(currentSchema.bqspf_sp, this.spTextViews);

    this.homeTeamView.setText(currentSchema.h_team);
    this.awayTeamView.setText(currentSchema.v_team);

    setSelectResultListener(l);

    this.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
  }
}
