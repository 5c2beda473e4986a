/*
 * Lets the user pick from six numbers and expands the picks into every unordered group of three as
 * the bet list. bindLayout registers num_1..num_6 with checkboxMgr and sets innerListener to keep
 * each number's text colour in step with its box and pass changes on. getLotyCount uses a
 * three-from-n combination count that matches what getLotys produces.
 */
package com.tencent.QQLottery.kpc.k3.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.logic.CommonLogic;
import com.tencent.QQLottery.kpc.k3.view.CheckboxsMgr.OnChoosedChangeListener;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.Vector;

public class K33BTHChooseView extends K3ChooseViewBase {
    public K33BTHChooseView(Context context) {
        super(context);
    }

    public K33BTHChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * 绑定自己的布局文件
	 */
    @Override
    public void bindLayout() {
    	// Registers num_1..6 as indices 0..5 and their texts num_text_1..6.
    	int layoutId = R.layout.k3_3bth_choose_view;
    	bindLayout(layoutId);
    	// 初始化CheckBox, 后面的参数依次为: 标号范围, 数字转换格式, 查找CheckBox时的id前缀
    	checkboxMgr.initBoxsHelp(this,
                1, 7,
                "0",
                "num_");
    	
    	checkboxMgr.setOnChoosedChangeListener(innerListener);
    	
    	// 选中状态时数字显示为白色, 未选状态时显示为默认颜色
    	colorMgr.initHelp(this, 1, 7,
    			"num_text_");
    	
    	int[] coloListIndex = new int[]{
    			0, 1, 2, 3, 4, 5
    	};
    	
    	colorMgr.setColors(coloListIndex, PluginUtils.getColorFromRes(getContext(), R.color.txt_middle));
    }
    
    @Override
    public void setOnChoosedChangeListener(OnChoosedChangeListener l) {
    	// Stored here and forwarded by innerListener after recolouring.
    	choosedListener = l;
    }
    
    /* (non-Javadoc)
     * @see com.tencent.QQLottery.kpc.k3.view.K3ChooseViewBase#randOneLoty()
     */
    @Override
    public void randOneLoty() {
        clearChoose();
        // Only the indices from randInts(3,6) remain checked after the clear.
        setCheck(randInts(3,6),true);
    }
    
    /* (non-Javadoc)
     * @see com.tencent.QQLottery.kpc.k3.view.K3ChooseViewBase#getLotyCount()
     */
    @Override
    public int getLotyCount() {
        // combination(n, 3): 4 picks give 4 bets, 5 give 10; a negative result is reported as 0.
        int cnt = CommonLogic.combination(getChoosedBox().size(),3);
        return cnt >= 0 ? cnt:0;
    }
    
    /* (non-Javadoc)
     * @see com.tencent.QQLottery.kpc.k3.view.K3ChooseViewBase#getLotys()
     */
    @Override
    public ArrayList<String> getLotys() {
        ArrayList<String> lotys = new ArrayList<String>();
        // The sorted tags are copied into an array so the nested loops can index them.
        String a[] = new String[getChoosedBox().size()];
        int i = 0;
        for(String tag:getChoosedBox()) {
        	a[i] = tag;
            i++;
        }
        
        for(i = 0; i < a.length; i++) {
        	for(int j = i + 1; j < a.length; ++j) {
        		// Indices rise strictly, i < j < k, so each group appears once: picks {1,2,3,4}
        		// give "1,2,3", "1,2,4", "1,3,4" and "2,3,4".
        		for(int k = j + 1; k < a.length; k++) {
        			lotys.add(lotys.size(), a[i] + "," + a[j] + "," + a[k]);
        		}
        	}
        }
        
        return lotys;
    }
    
    OnChoosedChangeListener choosedListener;
    
  //对应的CheckBox状态变化颜色响应
    TextsColorMgr colorMgr = new TextsColorMgr(this);
    
    //CheckBox状态变化监听器, 对应Tag的一一处理
    OnChoosedChangeListener innerListener = new OnChoosedChangeListener()  {
		
		@Override
		public void onChoosedChange(Vector<CheckBox> cell, boolean newValue) {
			//更改状态多变色处理
				int[] indexs = new int[cell.size()];
            	int i = 0;
            for(CheckBox cb:cell) {
            	// The whole tag must parse as an integer 1..6 to give a colour index of 0..5.
            	indexs[i] = Integer.valueOf(cb.getTag().toString()) - 1;
                i++;
            }
            colorMgr.setColors(indexs, newValue ? Color.WHITE : PluginUtils.getColorFromRes(getContext(),R.color.txt_middle));
            
            //外界调用者的CheckBox变化监听器
            if (choosedListener != null) {
				choosedListener.onChoosedChange(cell, newValue);
			}
		}
	};
}
