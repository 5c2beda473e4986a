/*
 * Supplies the two hooks of JclqSfcHhBaseChooseAdapter for the mixed-pass basketball betting list.
 * onChooseResult opens the shared selection window for the tapped match, passing the tapped view
 * and the fixed anchor. onDisplaySelect writes a summary of the chosen results across sf, rfsf,
 * dxf and sfc into the row's select view, or applies the unselected background when nothing is
 * chosen.
 */
package com.tencent.QQLottery.jjc.jclq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.common.util.JcStaticData;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.jjc.jclq.view.JclqBaseSelectResultWindow;
import com.tencent.QQLottery.jjc.jclq.view.JclqHhGgSelectResultWindow;
import com.tencent.QQLottery.model.JclqMatch;
import com.tencent.QQLottery.model.JclqSchema;

import java.util.ArrayList;

/**
 * 混合过关投注页面数据适配器
 * 
 */
public class JclqHhGgChooseAdapter extends JclqSfcHhBaseChooseAdapter
{

    private View anchorView;
    private JclqHhGgSelectResultWindow selectResultWindow;
    private JclqBaseSelectResultWindow.SelectPopResultListener popResultListener;

    public JclqHhGgChooseAdapter(Context context, ArrayList<JclqMatch> groups,
            FloatExpandableListView listview, View anchorView,
            JclqBaseSelectResultWindow.SelectPopResultListener popResultListener)
    {
        super(context, groups, listview);
        this.anchorView = anchorView;
        this.popResultListener = popResultListener;
        // The same window object serves every row; each show call supplies the schema to edit.
        this.selectResultWindow = JclqHhGgSelectResultWindow.getSelectResultWindow(context, anchorView);
    }

    @Override
    protected void onChooseResult(JclqSchema schema, View view)
    {
        selectResultWindow.show(schema, view, anchorView, popResultListener);
    }

    @Override
    protected void onDisplaySelect(JclqSchema schema, TextView selectTV)
    {
        boolean[] sf_selectedResult = schema.sf_selectedResult;
        boolean[] rfsf_selectedResult = schema.rfsf_selectedResult;
        boolean[] dxf_selectedResult = schema.dxf_selectedResult;
        boolean[] sfc_selectedResult = schema.sfc_selectedResult;
        
        boolean hasSelected = checkHasSelected(sf_selectedResult) || checkHasSelected(rfsf_selectedResult) 
        	|| checkHasSelected(dxf_selectedResult) || checkHasSelected(sfc_selectedResult);

        if (hasSelected)
        {
            StringBuffer buf = new StringBuffer();

            // Groups are joined in the order sf, rfsf, dxf, sfc. A comma follows a group only if
            // that group produced text, so empty groups add nothing.
            String sf = getMatchSelectResult(schema.sf_selectedResult, JcStaticData.getSfResultStr(context));
            buf.append(sf);
            if(sf.length()>0)
            {
            	buf.append(",");
            }
            
            String rfsf = getMatchSelectResult(schema.rfsf_selectedResult, JcStaticData.getRfsfResultStr(context));
            buf.append(rfsf);
            if(rfsf.length()>0)
            {
            	buf.append(",");
            }
            
            String dxf = getMatchSelectResult(schema.dxf_selectedResult, JcStaticData.getDxfResultStr(context));
            buf.append(dxf);
            if(dxf.length()>0)
            {
            	buf.append(",");
            }
            
        	String sfc = getMatchSelectResult(schema.sfc_selectedResult, JcStaticData.getSfcResultStr(context));
            buf.append(sfc);
            
            // Removes the comma left when the last non-empty group is not sfc. For example, "A,B,"
            // becomes "A,B".
            String selectTxt = buf.toString().endsWith(",") ? buf.toString().substring(0, buf.length()-1) : buf.toString();
            this.setSelectedResultBg(selectTxt, selectTV);
        }
        else
        {
            this.setNonSelectResultBg(selectTV);
        }
    }
    
	
}
