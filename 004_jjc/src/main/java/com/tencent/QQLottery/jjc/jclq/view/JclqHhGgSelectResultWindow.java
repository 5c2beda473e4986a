/*
 * Builds and drives a reused full-screen popup where the user toggles results for one JclqSchema
 * across four sections, sf, rfsf, dxf and sfc, each a set of tappable rows with sp texts. The
 * constructor inflates the layout once and wires the click listeners. show() binds a schema,
 * snapshots its four selection arrays, repaints and reveals only the sections whose sale flag is
 * "1", and displays the window. Taps flip flags directly in the schema's arrays. Confirm hands the
 * schema to the listener, while any other dismissal restores the snapshots.
 */
package com.tencent.QQLottery.jjc.jclq.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;

public class JclqHhGgSelectResultWindow extends JclqBaseSelectResultWindow {
    
    /**
     * Single shared window, replaced by getSelectResultWindow whenever the Context differs.
     */
    private static JclqHhGgSelectResultWindow instance;
    private View popupView;
    
    /**
     * Each section keeps a sp-text list and a row list filled in index order, so index i in both
     * lists matches slot i of that section's selection array.
     */
    private ArrayList<TextView> sfSpTexts = new ArrayList<TextView>();
    private ArrayList<LinearLayout> sfLayouts = new ArrayList<LinearLayout>();
    
    private ArrayList<TextView> rfsfSpTexts = new ArrayList<TextView>();
    private ArrayList<LinearLayout> rfsfLayouts = new ArrayList<LinearLayout>();
    
    private ArrayList<TextView> dxfSpTexts = new ArrayList<TextView>();
    private ArrayList<LinearLayout> dxfLayouts = new ArrayList<LinearLayout>();
    
    private ArrayList<TextView> sfcSpTexts = new ArrayList<TextView>();
    private ArrayList<LinearLayout> sfcLayouts = new ArrayList<LinearLayout>();
    
    private LinearLayout sfContainer;
    private LinearLayout rfsfContainer;
    private LinearLayout dxfContainer;
    private LinearLayout sfcContainer;
    
    private TextView homeTeamText;
    private TextView awayTeamText;
    private TextView dxfRfText;
    TextView rfsfRfText;
    
    private Button confirmButton;
    private Button cancelButton;
    
    PopupWindow popupWindow;
    
    /**
     * Copies of the selection arrays taken in show(), written back by the dismiss listener unless
     * the dismissal came from confirm.
     */
    boolean[] sfSnapshot;
    boolean[] rfsfSnapshot;
    boolean[] dxfSnapshot;
    boolean[] sfcSnapshot;
    
    private ScrollView scrollView;
    
    /**
     * The window is built on the first call and again whenever a different context asks for it,
     * so it never stays bound to an earlier screen.
     */
    public static JclqHhGgSelectResultWindow getSelectResultWindow(final Context context, View parent) {
        if (instance == null || instance.mContext != context) {
            instance = new JclqHhGgSelectResultWindow(context, parent);
        }
        return instance;
    }
    
    public JclqHhGgSelectResultWindow(Context context, View parent) {
        mContext = context;
        
        popupView = LayoutInflater.from(mContext).inflate(R.layout.jsc_select_result_pop_hhgg, null);
        
        scrollView = (ScrollView) popupView.findViewById(R.id.jclq_pop_scrollview);
        
        //胜负
        initSpItem(sfSpTexts, 0, 1, "0", "tv_pop_sf_", popupView);
        // Two rows, indices 0 and 1, so sf_selectedResult needs at least two slots for the taps to
        // index into.
        initSelectItem(sfLayouts, 0, 1, "0", "ll_pop_sf_", sfClickListener, popupView);
        
        //让分胜负
        initSpItem(rfsfSpTexts, 0, 1, "0", "tv_pop_rfsf_", popupView);
        initSelectItem(rfsfLayouts, 0, 1, "0", "ll_pop_rfsf_", rfsfClickListener, popupView);
        
        //大小分
        initSpItem(dxfSpTexts, 0, 1, "0", "tv_pop_dxf_", popupView);
        initSelectItem(dxfLayouts, 0, 1, "0", "ll_pop_dxf_", dxfClickListener, popupView);
        dxfRfText = (TextView) popupView.findViewById(R.id.tv_jclq_dxf_rf);
        
        //胜分差
        initSpItem(sfcSpTexts, 0, 11, "0", "tv_pop_sfc_", popupView);
        // Twelve rows with ids ending _0 to _11, so sfc_selectedResult needs at least twelve
        // slots.
        initSelectItem(sfcLayouts, 0, 11, "0", "ll_pop_sfc_", sfcClickListener, popupView);
        
        homeTeamText = (TextView) popupView.findViewById(R.id.tv_jclq_pop_home_team);
        awayTeamText = (TextView) popupView.findViewById(R.id.tv_jclq_pop_away_team);
        
        confirmButton = (Button) popupView.findViewById(R.id.bt_jclq_pop_confirm);
        cancelButton = (Button) popupView.findViewById(R.id.bt_jclq_pop_cancel);
        
        sfContainer = (LinearLayout) popupView.findViewById(R.id.select_pop_sf_container);
        rfsfContainer = (LinearLayout) popupView.findViewById(R.id.select_pop_rfsf_container);
        dxfContainer = (LinearLayout) popupView.findViewById(R.id.select_pop_dxf_container);
        sfcContainer = (LinearLayout) popupView.findViewById(R.id.select_pop_sfc_container);
        
        rfsfRfText = (TextView) popupView.findViewById(R.id.rfsf_rf);

        // Full-screen and focusable, with its background drawable taken from a color resource.
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.pop_bg));
        
        confirmButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // A pick counts as non-empty if any of the four arrays has a true slot.
                boolean hasSelected = checkHasSelected(selectJclqSchema.sf_selectedResult) || checkHasSelected(selectJclqSchema.rfsf_selectedResult)
                        || checkHasSelected(selectJclqSchema.dxf_selectedResult) || checkHasSelected(selectJclqSchema.sfc_selectedResult);
                // Confirms when nothing is picked, or when something is picked and onCheckMax
                // approves; onCheckMax is the left operand, so it runs on every press. Otherwise a
                // toast shows and the popup stays open.
                if (mListener.onCheckMax(selectJclqSchema.play_id) && hasSelected || !hasSelected) {
                    mListener.onConfirmSelectResult(selectJclqSchema);
                    // Cleared before dismiss so the dismiss listener keeps the new selections
                    // instead of restoring the snapshots.
                    popPlay_cancel = false;
                    popupWindow.dismiss();
                } else {
                    Tools.showToast(mContext, mContext.getString(R.string.selected_tip));
                }
            }
        });
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // No rollback here: popPlay_cancel is still true, so the dismiss listener restores
                // the snapshots.
                popupWindow.dismiss();
            }
        });
        
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            
            @Override
            public void onDismiss() {
                // Any dismissal other than confirm, such as the cancel button, restores all four
                // arrays from the snapshots.
                if (popPlay_cancel) {
                    onCancelSelectResult(selectJclqSchema,sfSnapshot,rfsfSnapshot,dxfSnapshot,sfcSnapshot);
                }
                // Reset so the next show starts out treating a close as a cancel.
                popPlay_cancel = true;
            }
        });
    }
    
    /**
     * The four selected arrays must be non-null, since each is cloned even when its section is
     * hidden. The listener is replaced on every call.
     */
    public void show(JclqSchema selectJclqSchema, View v, View parent, SelectPopResultListener selectPopResultListener) {
        this.selectJclqSchema = selectJclqSchema;
        this.selectResultView = v;

        // The instance is reused, so scroll back to the top for each new schema.
        scrollView.scrollTo(0, 0);

        //胜负
        sfSnapshot = this.selectJclqSchema.sf_selectedResult.clone();
        // A sale flag equal to "1", ignoring case, shows and repaints the section. Anything else
        // hides it, but its snapshot was still taken and is still restored.
        if (this.selectJclqSchema.sf_sale.equalsIgnoreCase("1")) {
            clearBfItemBg(this.selectJclqSchema.sf_selectedResult, sfLayouts);
            bindBfSp(this.selectJclqSchema.sf_sp, sfSpTexts);
            sfContainer.setVisibility(View.VISIBLE);
        } else {
            sfContainer.setVisibility(View.GONE);
        }
        
        //让分胜负
        rfsfSnapshot = this.selectJclqSchema.rfsf_selectedResult.clone();
        if (this.selectJclqSchema.rfsf_sale.equalsIgnoreCase("1")) {
            clearBfItemBg(this.selectJclqSchema.rfsf_selectedResult, rfsfLayouts);
            bindBfSp(this.selectJclqSchema.rfsf_sp, rfsfSpTexts);
            
            
            //让分胜负rf颜色切换
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(mContext.getText(R.string.jclq_result_letf2));
            ssb.append("(");
            if (Tools.checkStringValid(this.selectJclqSchema.rfsf_rf)) {
                // start is the rf length, used to work out where the colored span ends.
                int start = this.selectJclqSchema.rfsf_rf.length();
                // When slot 0 is selected the row has the selected background, so the label is
                // plain white text with no span.
                if (this.selectJclqSchema.rfsf_selectedResult[0]) {
                    // Positive values get a leading "+"; zero and negatives print as stored.
                    if (Double.parseDouble(this.selectJclqSchema.rfsf_rf) > 0.0) {
                        this.rfsfRfText.setText(mContext.getText(R.string.jclq_result_letf2) + "(+"
                                + this.selectJclqSchema.rfsf_rf + ")");
                    } else if (Double.parseDouble(this.selectJclqSchema.rfsf_rf) <= 0.0) {
                        this.rfsfRfText.setText(mContext.getText(R.string.jclq_result_letf2) + "("
                                + this.selectJclqSchema.rfsf_rf + ")");
                    }
                    this.rfsfRfText.setTextColor(Color.WHITE);
                } else {
                    int end;
                    if (Double.parseDouble(this.selectJclqSchema.rfsf_rf) > 0.0) {
                        ssb.append("+");
                        ssb.append(this.selectJclqSchema.rfsf_rf);
                        ssb.append(")");
                        // The span end counts 3 leading characters, the "+" and the rf text. For
                        // rf "5.5" it is 3+3+1 = 7, coloring indices 3 to 6, which is "+5.5" when
                        // the label string plus "(" takes three characters.
                        end = start + 3 + 1;
                        ssb = applyPositiveSpan(ssb, end);
                        this.rfsfRfText.setText(ssb);
                    } else if (Double.parseDouble(this.selectJclqSchema.rfsf_rf) <= 0.0) {
                        ssb.append(this.selectJclqSchema.rfsf_rf);
                        ssb.append(")");
                        // No sign is added here. For rf "-3.5" the end is 4+3 = 7, covering the
                        // four characters of "-3.5" under the same three-character prefix.
                        end = start + 3;
                        ssb = applyNegativeSpan(ssb, end);
                        this.rfsfRfText.setText(ssb);
                    }
                }
            }
            
            rfsfContainer.setVisibility(View.VISIBLE);
            
        } else {
            rfsfContainer.setVisibility(View.GONE);
        }
        
        //大小分
        dxfSnapshot = this.selectJclqSchema.dxf_selectedResult.clone();
        if (this.selectJclqSchema.dxf_sale.equalsIgnoreCase("1")) {
            clearBfItemBg(this.selectJclqSchema.dxf_selectedResult, dxfLayouts);
            bindBfSp(this.selectJclqSchema.dxf_sp, dxfSpTexts);
            // dxf_rf is shown as stored, without the sign handling used for rfsf.
            dxfRfText.setText(this.selectJclqSchema.dxf_rf);
            
            dxfContainer.setVisibility(View.VISIBLE);
        } else {
            dxfContainer.setVisibility(View.GONE);
        }
        
        //胜分差
        sfcSnapshot = this.selectJclqSchema.sfc_selectedResult.clone();
        if (this.selectJclqSchema.sfc_sale.equalsIgnoreCase("1")) {
            clearBfItemBg(this.selectJclqSchema.sfc_selectedResult, sfcLayouts);
            bindBfSp(this.selectJclqSchema.sfc_sp, sfcSpTexts);
            
            sfcContainer.setVisibility(View.VISIBLE);
        } else {
            sfcContainer.setVisibility(View.GONE);
        }
        
        homeTeamText.setText(this.selectJclqSchema.h_team);
        awayTeamText.setText(this.selectJclqSchema.v_team);

        setSelectResultListener(selectPopResultListener);
        
        // Centered on the parent's window; the listener was set above, so a confirm made right
        // after showing has a target.
        popupWindow.showAtLocation(parent, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    
    private View.OnClickListener sfClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set by initSelectItem gives the row index, which is the slot to flip.
            int value = Integer.parseInt(v.getTag().toString());
            LinearLayout ll = (LinearLayout) v;

            if (selectJclqSchema.sf_selectedResult[value]) {
                itemNonSelected(ll);
                selectJclqSchema.sf_selectedResult[value] = false;
            } else {
                itemIsSelected(ll);
                selectJclqSchema.sf_selectedResult[value] = true;
            }
        }
    };
    
    private View.OnClickListener rfsfClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int value = Integer.parseInt(v.getTag().toString());
            LinearLayout ll = (LinearLayout) v;

            if (selectJclqSchema.rfsf_selectedResult[value]) {
                itemNonSelected(ll);
                selectJclqSchema.rfsf_selectedResult[value] = false;
            } else {
                itemIsSelected(ll);
                selectJclqSchema.rfsf_selectedResult[value] = true;
            }
            
            // Only item 0 affects the rf label, which is rebuilt as in show(): plain text when
            // selected, or the colored span when deselected.
            if (value==0) {
                if (selectJclqSchema.rfsf_selectedResult[value]) {
                    if (Tools.checkStringValid(selectJclqSchema.rfsf_rf)) {
                        if (Double.parseDouble(selectJclqSchema.rfsf_rf) > 0.0) {
                            rfsfRfText.setText(mContext.getText(R.string.jclq_result_letf2) + "(+" + selectJclqSchema.rfsf_rf + ")");
                        } else {
                            rfsfRfText.setText(mContext.getText(R.string.jclq_result_letf2) + "(" + selectJclqSchema.rfsf_rf + ")");
                        }
                    }
                } else {
                    int start = selectJclqSchema.rfsf_rf.length();
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(mContext.getText(R.string.jclq_result_letf2));
                    ssb.append("(");
                    int end;
                    if (Tools.checkStringValid(selectJclqSchema.rfsf_rf)) {
                        if (Double.parseDouble(selectJclqSchema.rfsf_rf) > 0.0) {
                            ssb.append("+");
                            ssb.append(selectJclqSchema.rfsf_rf);
                            ssb.append(")");
                            end = start + 3 + 1;
                            ssb = applyPositiveSpan(ssb, end);
                            rfsfRfText.setText(ssb);
                        } else if (Double.parseDouble(selectJclqSchema.rfsf_rf) <= 0.0) {
                            ssb.append(selectJclqSchema.rfsf_rf);
                            ssb.append(")");
                            end = start + 3;
                            ssb = applyNegativeSpan(ssb, end);
                            rfsfRfText.setText(ssb);
                        }
                    }
                    
                }
            }
        }
    };
    
    /**
     * Colors from index 3 up to end, exclusive, with the toast_bg color; used for positive rf
     * values.
     */
    final SpannableStringBuilder applyPositiveSpan(SpannableStringBuilder ssb,int end) {
        ForegroundColorSpan fgcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.toast_bg));
        ssb.setSpan(fgcs, 3, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
    
    /**
     * Same span with the jclq_rfsf_green color, used for zero or negative rf values.
     */
    final SpannableStringBuilder applyNegativeSpan(SpannableStringBuilder ssb,int end) {
        ForegroundColorSpan fgcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.jclq_rfsf_green));
        ssb.setSpan(fgcs, 3, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
    
    private View.OnClickListener dxfClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same toggle as sfClickListener, applied to dxf_selectedResult.
            int value = Integer.parseInt(v.getTag().toString());
            LinearLayout ll = (LinearLayout) v;

            if (selectJclqSchema.dxf_selectedResult[value]) {
                itemNonSelected(ll);
                selectJclqSchema.dxf_selectedResult[value] = false;
            } else {
                itemIsSelected(ll);
                selectJclqSchema.dxf_selectedResult[value] = true;
            }
        }
    };
    
    private View.OnClickListener sfcClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same toggle for sfc_selectedResult, where the index runs from 0 to 11.
            int value = Integer.parseInt(v.getTag().toString());
            LinearLayout ll = (LinearLayout) v;

            if (selectJclqSchema.sfc_selectedResult[value]) {
                itemNonSelected(ll);
                selectJclqSchema.sfc_selectedResult[value] = false;
            } else {
                itemIsSelected(ll);
                selectJclqSchema.sfc_selectedResult[value] = true;
            }
        }
    };

    
}
