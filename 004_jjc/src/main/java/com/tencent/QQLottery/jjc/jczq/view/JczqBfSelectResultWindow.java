/*
 * Shows a full-screen popup for toggling the 31 entries (indices 0 to 30) of a schema's
 * bf_selectedResult. show binds a schema: it copies the array as a snapshot, recolours every item,
 * fills the sp texts through JcTools.bindSp, sets the team names and displays the window. Item
 * clicks flip the schema's array in place. Confirm hands the schema to the listener and dismisses;
 * any other dismissal runs the dismiss listener, which puts the snapshot back.
 * getSelectResultWindow keeps one instance and builds a new one only when the context changes.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class JczqBfSelectResultWindow extends JczqBaseSelectResultWindow
{
  /**
   * Created once per context. Later calls with the same context reuse its views, and only show()
   * rebinds the schema and listener.
   */
  private static JczqBfSelectResultWindow instance;
  private ArrayList<TextView> spTextViews = new ArrayList();
  private ArrayList<LinearLayout> itemLayouts = new ArrayList();
  /**
   * The tag is the index set by initBfSelectItem; only that entry and that item's colours change,
   * and selectJczqSchema must already have been set by show.
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    public void onClick(View v) {
      int score = Integer.parseInt(v.getTag().toString());
      LinearLayout itemSelected = (LinearLayout)v;

      if (selectJczqSchema.bf_selectedResult[score]) {
        selectJczqSchema.bf_selectedResult[score] = false;
        itemNonSelected(itemSelected);
      } else {
        selectJczqSchema.bf_selectedResult[score] = true;
        itemIsSelected(itemSelected);
      }
    }
  };
  private View contentView;
  PopupWindow popupWindow;
  private ScrollView scrollView;
  private Button confirmButton;
  private Button cancelButton;
  private TextView homeTeamView;
  private TextView awayTeamView;

  public JczqBfSelectResultWindow(Context context, View view)
  {
    this.mContext = context;
    this.contentView = LayoutInflater.from(this.mContext).inflate(R.layout.jczq_pop_view_bf, null);

    this.scrollView = ((ScrollView)this.contentView.findViewById(R.id.bf_content_sv));

    // Both lists cover 0..30 with the same numbering, so spTextViews.get(i) and itemLayouts.get(i)
    // match index i of the bf arrays.
    initBfSpItem(this.spTextViews, 0, 30, "0", "tv_pop_bf_", this.contentView);
    initBfSelectItem(this.itemLayouts, 0, 30, "0", "ll_pop_bf_", this.itemClickListener, this.contentView);

    this.homeTeamView = ((TextView)this.contentView.findViewById(R.id.tv_pop_bf_host));
    this.awayTeamView = ((TextView)this.contentView.findViewById(R.id.tv_pop_bf_guest));

    this.confirmButton = ((Button)this.contentView.findViewById(R.id.bf_pop_confirm));
    this.cancelButton = ((Button)this.contentView.findViewById(R.id.bf_pop_cancel));

    // MATCH_PARENT both ways, so the popup fills the screen.
    this.popupWindow = new PopupWindow(this.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.popupWindow.setFocusable(true);
    this.popupWindow.update();

    Drawable background = this.mContext.getResources().getDrawable(R.color.transparent);

    this.popupWindow.setBackgroundDrawable(background);

    this.confirmButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        // Cleared before dismiss so the dismiss listener keeps the edits; the else branch sets it
        // back, because the popup stays open there.
        JczqBfSelectResultWindow.this.popPlay_cancel = false;

        boolean bIsSelected = JczqBfSelectResultWindow.this.checkHasSelected(selectJczqSchema.bf_selectedResult);

        // onCheckMax is always called. With items selected and a true answer the schema is
        // confirmed; with nothing selected it is confirmed anyway; with items selected and a false
        // answer a toast is shown and the popup stays open.
        if ((JczqBfSelectResultWindow.this.mListener.onCheckMax(selectJczqSchema.play_id)) && (bIsSelected)) {
          JczqBfSelectResultWindow.this.mListener.onConfirmSelectResult(selectJczqSchema);

          popupWindow.dismiss();
        } else if (!bIsSelected) {
          JczqBfSelectResultWindow.this.mListener.onConfirmSelectResult(selectJczqSchema);

          popupWindow.dismiss(); } else {
          JczqBfSelectResultWindow.this.popPlay_cancel = true;
          Tools.showToast(JczqBfSelectResultWindow.this.mContext, JczqBfSelectResultWindow.this.mContext.getString(R.string.jc_max_able_select));
        }
      }
    });
    this.cancelButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        // popPlay_cancel is still true here, so the dismiss listener rolls back the clicks.
        popupWindow.dismiss();
      }
    });
    this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
    {
      public void onDismiss() {
        if (JczqBfSelectResultWindow.this.popPlay_cancel) {
          // Only the bf snapshot is passed; the null arguments leave the other four arrays
          // untouched.
          onCancelSelectResult(selectJczqSchema, null, null, JczqBfSelectResultWindow.this.tempBfPrevSelected, null, null);
        }

        // Reset after every dismissal, so each new showing starts out treating dismissal as
        // cancel.
        JczqBfSelectResultWindow.this.popPlay_cancel = true;
      }
    });
  }

  public static JczqBfSelectResultWindow getSelectResultWindow(Context context, View view) {
    // Contexts are compared by reference; a different one builds a fresh window and replaces the
    // cached one.
    if (instance == null || instance.mContext != context) {
      instance = new JczqBfSelectResultWindow(context, view);
    }
    return instance;
  }

  /**
   * Same lookup as the base method, against this window's context.
   */
  protected int getIdByIdName(String string)
  {
    return PluginUtils.getRealId(this.mContext, string, "id");
  }

  protected void initBfSpItem(ArrayList<TextView> items, int start, int end, String formatString, String prefix, View parentView)
  {
    DecimalFormat df = new DecimalFormat();
    df.applyPattern(formatString);

    for (int j = start; j <= end; j++)
      items.add(parentView.findViewById(getIdByIdName(prefix + df.format(j))));
  }

  protected void initBfSelectItem(ArrayList<LinearLayout> select_items, int start, int end, String formatString, String prefix, View.OnClickListener itemClickListener, View parentView)
  {
    DecimalFormat df = new DecimalFormat();
    df.applyPattern(formatString);

    for (int j = start; j <= end; j++) {
      LinearLayout itemTmp = parentView.findViewById(getIdByIdName(prefix + df.format(j)));

      itemTmp.setTag(Integer.valueOf(j));
      select_items.add(itemTmp);
      itemTmp.setOnClickListener(itemClickListener);
    }
  }

  /**
   * Must run before any item click, because it sets the schema the click listener edits.
   */
  public void show(JczqSchema currentSchema, View view, SelectPopResultListener l)
  {
    this.selectJczqSchema = currentSchema;

    // The window is reused, so without this it would reopen at the previous scroll position.
    this.scrollView.scrollTo(0, 0);
    // A clone rather than the array itself, because clicks change the schema's array and the
    // snapshot must keep the state at open.
    this.tempBfPrevSelected = currentSchema.bf_selectedResult.clone();
    // Every item is recoloured, because the reused views still show the previous schema's
    // selection.
    clearBfItemBg(currentSchema.bf_selectedResult, this.itemLayouts);
    JcTools.bindSp(currentSchema.bf_sp, this.spTextViews);

    this.homeTeamView.setText(currentSchema.h_team);
    this.awayTeamView.setText(currentSchema.v_team);

    setSelectResultListener(l);

    this.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
  }
}
