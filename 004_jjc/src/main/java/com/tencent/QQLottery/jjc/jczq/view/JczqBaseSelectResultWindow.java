/*
 * Base class for popup windows where the user toggles items of a selection array in a JczqSchema,
 * then confirms or backs out. Subclasses build each item view's id name from a prefix plus a
 * number, resolve it through PluginUtils.getRealId, tag each item layout with its index, and
 * colour items by whether the matching boolean is set. The listener set through
 * setSelectResultListener is asked onCheckMax on confirm and receives the schema. The
 * temp*PrevSelected arrays hold copies taken before the popup opened, and onCancelSelectResult
 * copies them back when the user backs out.
 */
package com.tencent.QQLottery.jjc.jczq.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class JczqBaseSelectResultWindow
{
  protected Context mContext;
  /**
   * True means the next dismissal counts as a cancel; subclasses clear it only while a confirm is
   * in progress.
   */
  protected boolean popPlay_cancel = true;
  protected SelectPopResultListener mListener;
  /**
   * Item clicks write straight into this schema's arrays, so a change is live before confirm and
   * must be undone on cancel.
   */
  protected JczqSchema selectJczqSchema;
  protected boolean[] tempSpfPrevSelected;
  protected boolean[] tempRqspfPrevSelected;
  protected boolean[] tempBfPrevSelected;
  protected boolean[] tempBqSpfPrevSelected;
  protected boolean[] tempZjqPrevSelected;

  public interface SelectPopResultListener
  {
    /**
     * Subclasses call this on every confirm, but its answer only matters when at least one item is
     * selected.
     */
    public abstract boolean onCheckMax(String playId);

    public abstract void onConfirmSelectResult(JczqSchema schema);
  }

  /**
   * Ids are looked up by name at runtime rather than through R.id constants, so the name must
   * exist as an id resource.
   */
  protected int getIdByIdName(String string) {
    return PluginUtils.getRealId(mContext, string, "id");
  }

  /**
   * Adds one view per number from start to end inclusive, so list index equals j - start; with
   * pattern "0", prefix "tv_pop_bf_" and range 0..2 the names are tv_pop_bf_0, tv_pop_bf_1 and
   * tv_pop_bf_2.
   */
  protected void initBfSpItem(ArrayList<TextView> items, int start, int end, String formatString, String prefix, View parentView)
  {
    DecimalFormat df = new DecimalFormat();
    df.applyPattern(formatString);

    for (int j = start; j <= end; j++)
      items.add(parentView.findViewById(getIdByIdName(prefix + df.format(j))));
  }

  /**
   * Same naming as initBfSpItem, and each layout's number is stored as an Integer tag, which the
   * click listeners parse back into an array index.
   */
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
   * Walks selectedItem.length entries, so items needs at least that many layouts; each layout
   * needs TextViews at children 0 and 2, and child 1 is left alone.
   */
  protected void clearBfItemBg(boolean[] selectedItem, ArrayList<LinearLayout> items)
  {
    TextView tvScore;
    TextView tvSp;
    int i = 0; for (int count = selectedItem.length; i < count; i++) {
      LinearLayout itemTmp = items.get(i);

      if (!selectedItem[i]) {
        itemTmp.setBackgroundColor(Color.WHITE);
        tvScore = (TextView)itemTmp.getChildAt(0);
        tvScore.setTextColor(this.mContext.getResources().getColor(R.color.txt_middle));

        tvSp = (TextView)itemTmp.getChildAt(2);
        tvSp.setTextColor(this.mContext.getResources().getColor(R.color.txt_light));
      } else {
        itemTmp.setBackgroundColor(this.mContext.getResources().getColor(R.color.main_title));

        tvScore = (TextView)itemTmp.getChildAt(0);
        tvScore.setTextColor(Color.WHITE);

        tvSp = (TextView)itemTmp.getChildAt(2);
        tvSp.setTextColor(Color.WHITE);
      }
    }
  }

  protected void itemNonSelected(LinearLayout itemLayout) {
    itemLayout.setBackgroundColor(Color.WHITE);

    TextView text = (TextView)itemLayout.getChildAt(0);
    text.setTextColor(this.mContext.getResources().getColor(R.color.txt_middle));
    TextView tvSp = (TextView)itemLayout.getChildAt(2);
    tvSp.setTextColor(this.mContext.getResources().getColor(R.color.txt_light));
  }

  protected void itemIsSelected(LinearLayout itemLayout) {
    itemLayout.setBackgroundColor(this.mContext.getResources().getColor(R.color.main_title));

    TextView text = (TextView)itemLayout.getChildAt(0);
    text.setTextColor(Color.WHITE);
    TextView tvSp = (TextView)itemLayout.getChildAt(2);
    tvSp.setTextColor(Color.WHITE);
  }

  /**
   * Returns on the first true entry; a null or empty array gives false.
   */
  protected boolean checkHasSelected(boolean[] itemSelected)
  {
    if (itemSelected != null) {
      boolean bIsSelected = false;

      int i = 0; for (int count = itemSelected.length; i < count; i++) {
        bIsSelected = itemSelected[i];
        if (bIsSelected) {
          return true;
        }
      }
    }
    return false;
  }

  public void setSelectResultListener(SelectPopResultListener l) {
    this.mListener = l;
  }

  // Restores the selections saved before the popup was shown; null arrays are left untouched.
  protected void onCancelSelectResult(JczqSchema currentSchema, boolean[] tempSpfPrevSelected, boolean[] tempRqspfPrevSelected, boolean[] tempBfPrevSelected, boolean[] tempBqSpfPrevSelected, boolean[] tempZjqPrevSelected)
  {
    copyResult(currentSchema.spf_selectedResult, tempSpfPrevSelected);
    copyResult(currentSchema.rqspf_selectedResult, tempRqspfPrevSelected);
    copyResult(currentSchema.bf_selectedResult, tempBfPrevSelected);
    copyResult(currentSchema.bqspf_selectedResult, tempBqSpfPrevSelected);
    copyResult(currentSchema.zjq_selectedResult, tempZjqPrevSelected);
  }

  /**
   * Copies swap.length entries, so temp must be at least that long; a null temp leaves swap
   * unchanged, which lets a caller restore just one of the five arrays.
   */
  private static void copyResult(boolean[] swap, boolean[] temp)
  {
    if (temp != null)
      for (int i = 0; i < swap.length; i++)
        swap[i] = temp[i];
  }
}
