/*
 * Binds the sfc selection onto the base adapter's two hooks: a schema's result box shows its
 * selected result names joined by commas, or the unselected placeholder, and tapping the box opens
 * a JclqSfcSelectResultWindow positioned from the anchor view.
 */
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

public class JclqSfcChooseAdapter extends JclqSfcHhBaseChooseAdapter
{
  private View anchorView;
  private JclqSfcSelectResultWindow selectResultWindow;
  private JclqBaseSelectResultWindow.SelectPopResultListener resultListener;

  public JclqSfcChooseAdapter(Context ctx, ArrayList<JclqMatch> matchList, FloatExpandableListView listView, View anchor, JclqBaseSelectResultWindow.SelectPopResultListener listener)
  {
    super(ctx, matchList, listView);
    anchorView = anchor;
    // Fetched once from getSelectResultWindow and reused for every tap.
    selectResultWindow = JclqSfcSelectResultWindow.getSelectResultWindow(ctx, anchorView);
    resultListener = listener;
  }

  protected void onDisplaySelect(JclqSchema schema, TextView resultView) {
    // Labels come from JcStaticData.getSfcResultStr, indexed in step with sfc_selectedResult.
    if (checkHasSelected(schema.sfc_selectedResult)) {
      setSelectedResultBg(getMatchSelectResult(schema.sfc_selectedResult, JcStaticData.getSfcResultStr(context)), resultView);
    }
    else
      setNonSelectResultBg(resultView);
  }

  protected void onChooseResult(JclqSchema schema, View view)
  {
    // Unlike the buy result adapter, the tapped view is passed, together with the anchor and the
    // listener.
    selectResultWindow.show(schema, view, anchorView, resultListener);
  }
}
