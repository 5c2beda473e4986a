/*
 * Shared helpers for popups where a user toggles result options on a JclqSchema. Subclasses look
 * up numbered option rows by building view id names, bind sp strings into them, repaint rows to
 * match a boolean selection array, and restore those arrays when a pick is abandoned. Row index i,
 * its view tag and slot i of the selection array must line up. mContext must be set before any
 * lookup or color call.
 */
package com.tencent.QQLottery.jjc.jclq.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class JclqBaseSelectResultWindow {
    /**
     * A subclass clears this just before a confirm-driven dismissal and its dismiss handler reads
     * it to decide whether to roll selections back, then sets it true again.
     */
    protected boolean popPlay_cancel = true;
    
    protected JclqSchema selectJclqSchema;
    
    protected SelectPopResultListener mListener;
    
    protected Context mContext;
    
    protected View selectResultView;
    
    public interface SelectPopResultListener {
        /**
         * 监听确定按钮
         * 
         * @param jclqSchema 当前选择的场次
         **/
        public void onConfirmSelectResult(JclqSchema jclqSchema);
        
        /**
         * Called with the schema's play_id when confirm is pressed; a false result blocks
         * confirming a non-empty pick.
         */
        public boolean onCheckMax(String playId);
    }
    
    /**
     * Resolves a name such as "tv_pop_sf_0" to a numeric view id through PluginUtils.getRealId
     * with resource type "id" and mContext.
     */
    protected int getIdByIdName(String idName) {
        return PluginUtils.getRealId(mContext, idName, "id");
    }
    
    /**
     * Appends, without clearing, the TextViews whose id names are idPrefix followed by each index
     * from min to max inclusive, formatted with the DecimalFormat pattern. With pattern "0", min 0
     * and max 11, this looks up ..._0 through ..._11 and adds 12 views in that order.
     */
    protected void initSpItem(ArrayList<TextView> tvList, int min, int max, String format, String idPrefix, View view) {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern(format);

        for (int i = min; i <= max; i++) {
            String temp = idPrefix + df.format(i);
            tvList.add((TextView) view.findViewById(getIdByIdName(temp)));
        }
    }
    
    protected void initSelectItem(ArrayList<LinearLayout> layoutList, int min, int max, String format, String idPrefix, View.OnClickListener clickListener, View view) {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern(format);

        for (int i = min; i <= max; i++) {
            String temp = idPrefix + df.format(i);
            LinearLayout ll = (LinearLayout) view.findViewById(getIdByIdName(temp));
            // The tag holds the boxed index, which click listeners parse back to pick the matching
            // slot in a selection array.
            ll.setTag(i);
            layoutList.add(ll);

            ll.setOnClickListener(clickListener);
        }
    }
    
    /**
     * Writes sp[i] into the i-th TextView; the loop runs over sp, so sp must not be longer than
     * the list.
     */
    protected void bindBfSp(String sp[], ArrayList<TextView> textViews) {
        for (int i = 0, l = sp.length; i < l; i++) {
            textViews.get(i).setText(sp[i]);
        }
    }
    
    /**
     * Repaints every row to match its flag rather than clearing it: unselected rows get a white
     * background with two colored texts, and selected rows get the selected color with white
     * texts. Children 0 and 2 are cast to TextView; child 1 is left alone.
     */
    protected void clearBfItemBg(boolean checkedBf[], ArrayList<LinearLayout> layoutList) {
        for (int i = 0, l = checkedBf.length; i < l; i++) {
            LinearLayout ll = layoutList.get(i);

            if (!checkedBf[i]) {
                ll.setBackgroundColor(Color.WHITE);
                ((TextView) ll.getChildAt(0)).setTextColor(mContext.getResources().getColor(R.color.pop_select_fulfill));
                ((TextView) ll.getChildAt(2)).setTextColor(mContext.getResources().getColor(R.color.pop_select_sp));
            } else {
                ll.setBackgroundColor(mContext.getResources().getColor(R.color.pop_select_selected));
                ((TextView) ll.getChildAt(0)).setTextColor(Color.WHITE);
                ((TextView) ll.getChildAt(2)).setTextColor(Color.WHITE);
            }

        }
    }
    
    /**
     * Same unselected styling as clearBfItemBg, applied to a single row after a tap.
     */
    protected void itemNonSelected(LinearLayout selectedView) {
        selectedView.setBackgroundColor(Color.WHITE);
        ((TextView) (selectedView.getChildAt(0))).setTextColor(mContext.getResources().getColor(R.color.pop_select_fulfill));
        ((TextView) (selectedView.getChildAt(2))).setTextColor(mContext.getResources().getColor(R.color.pop_select_sp));
    }
    
    /**
     * Same selected styling as clearBfItemBg, for a single tapped row.
     */
    protected void itemIsSelected(LinearLayout selectedView) {
        selectedView.setBackgroundColor(mContext.getResources().getColor(R.color.pop_select_selected));
        ((TextView) selectedView.getChildAt(0)).setTextColor(Color.WHITE);
        ((TextView) selectedView.getChildAt(2)).setTextColor(Color.WHITE);
    }
    
    /**
     * A null or all-false array counts as no selection.
     */
    protected boolean checkHasSelected(boolean[] data) {
        if (data != null) {
            for (boolean tag : data) {
                if (tag) return true;
            }
        }
        return false;
    }
    
    public void setSelectResultListener(SelectPopResultListener selectPopResultListener) {
        this.mListener = selectPopResultListener;
    }
    
    /**
     * Writes the snapshot arrays back into the schema's own arrays element by element, so the
     * schema keeps the same array objects.
     */
    protected void onCancelSelectResult(JclqSchema jclqSchema, boolean[] beforeSf,boolean[] beforeRfsf, boolean[] beforeDxf, boolean[] beforeSfc){
        //还原原先选择的比分
        copyResult(jclqSchema.sf_selectedResult,beforeSf);
        copyResult(jclqSchema.rfsf_selectedResult,beforeRfsf);
        copyResult(jclqSchema.dxf_selectedResult,beforeDxf);
        copyResult(jclqSchema.sfc_selectedResult,beforeSfc);
    }
    
    /**
     * Copies to.length elements, so from must be at least that long; a null from leaves to
     * unchanged.
     */
    private static void copyResult(boolean[] to,boolean[] from){
        if (from != null) {
            for (int i = 0; i < to.length; i++) {
                to[i] = from[i];
            }
        }
    }
}
