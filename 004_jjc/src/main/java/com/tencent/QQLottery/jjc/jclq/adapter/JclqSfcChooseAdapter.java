package com.tencent.QQLottery.jjc.jclq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.common.util.JcStaticData;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.jjc.jclq.view.JclqBaseSelectResultWindow;
import com.tencent.QQLottery.jjc.jclq.view.JclqSfcSelectResultWindow;
import com.tencent.QQLottery.model.JclqMatch;
import com.tencent.QQLottery.model.JclqSchema;

import java.util.ArrayList;

/**
 * Shows each match's selection from sfc_selectedResult and opens the shared result window when the
 * result field is tapped.
 */
public class JclqSfcChooseAdapter extends JclqSfcHhBaseChooseAdapter
{
  private View anchorView;
  private JclqSfcSelectResultWindow selectResultWindow;
  private JclqBaseSelectResultWindow.SelectPopResultListener resultListener;

  public JclqSfcChooseAdapter(Context paramContext, ArrayList<JclqMatch> paramArrayList, FloatExpandableListView paramFloatExpandableListView, View paramView, JclqBaseSelectResultWindow.SelectPopResultListener paramSelectPopResultListener)
  {
    super(paramContext, paramArrayList, paramFloatExpandableListView);
    anchorView = paramView;
    selectResultWindow = JclqSfcSelectResultWindow.getSelectResultWindow(paramContext, anchorView);
    resultListener = paramSelectPopResultListener;
  }

  /**
   * With at least one selection, the field shows the selected names joined by commas; otherwise it
   * shows the placeholder style.
   */
  protected void onDisplaySelect(JclqSchema paramJclqSchema, TextView paramTextView) {
    if (checkHasSelected(paramJclqSchema.sfc_selectedResult)) {
      setSelectedResultBg(getMatchSelectResult(paramJclqSchema.sfc_selectedResult, JcStaticData.getSfcResultStr(context)), paramTextView);
    }
    else
      setNonSelectResultBg(paramTextView);
  }

  protected void onChooseResult(JclqSchema paramJclqSchema, View paramView)
  {
    // Passes both the tapped view and the fixed anchor view to the window.
    selectResultWindow.show(paramJclqSchema, paramView, anchorView, resultListener);
  }
}
