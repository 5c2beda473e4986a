/*
 * Lets the user pick two different numbers out of six checkboxes and turns the picks into every
 * unordered pair as a bet list. bindLayout inflates the layout, registers the six boxes with the
 * inherited checkboxMgr and sets innerListener on it. Each check change passes through
 * innerListener, which recolours the matching number text and then forwards the change to any
 * listener a caller set. getLotyCount and getLotys both work from the sorted tag set that
 * checkboxMgr keeps.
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

public class K32BTHChooseView extends K3ChooseViewBase {
    public K32BTHChooseView(Context context) {
        super(context);
    }

    public K32BTHChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * 绑定自己的布局文件
	 */
    @Override
    public void bindLayout() {
    	// Registers num_1..num_6 as indices 0..5, then colours text views num_text_1..num_text_6
    	// through colorMgr.
    	int layoutId = R.layout.k3_2bth_choose_view;
    	bindLayout(layoutId);
    	// 初始化CheckBox, 后面的参数依次为: 标号范围, 数字转换格式, 查找CheckBox时的id前缀
    	checkboxMgr.initBoxsHelp(this,
                1, 7,
                "0",
                "num_");
    	
    	// innerListener is set on the manager so it can recolour before the outer listener hears
    	// of the change.
    	checkboxMgr.setOnChoosedChangeListener(innerListener);
    	
    	// 选中状态时数字显示为白色, 未选状态时显示为默认颜色
    	colorMgr.initHelp(this,
    			1, 7,
    			"num_text_");
    	
    	int[] coloListIndex = new int[]{
    			0, 1, 2, 3, 4, 5
    	};
    	
    	// Sets all six texts to the unselected colour so they match the boxes, which start
    	// unchecked.
    	colorMgr.setColors(coloListIndex, PluginUtils.getColorFromRes(getContext(), R.color.txt_middle));
    }

    @Override
	public void setOnChoosedChangeListener(OnChoosedChangeListener l) {
    	// The caller's listener is stored here and not on checkboxMgr, so innerListener keeps its
    	// place as the manager's only listener.
    	choosedListener = l;
	}

	@Override
    public void randOneLoty() {
        // Clearing first means only the picks from randInts(2,6) remain checked.
        clearChoose();
        setCheck(randInts(2,6),true);
    }
    @Override
    public int getLotyCount() {
    	// combination(n, 2) counts the pairs, for example 4 picks give 6; a negative result is
    	// reported as 0.
    	int cnt = CommonLogic.combination(getChoosedBox().size(), 2);
    	return cnt >= 0 ? cnt:0;
    }
    @Override
    public ArrayList<String> getLotys() {
        ArrayList<String> lotys = new ArrayList<String>();

        // Copies the TreeSet into an array in sorted order so pairs can be formed by index.
        String a[] = new String[getChoosedBox().size()];
        int i = 0;
        for(String tag:getChoosedBox()) {
        	a[i] = tag;
            i++;
        }
        
        // j always runs from i + 1, so each pair appears once in ascending order: picks {1,3,5}
        // give "1,3", "1,5" and "3,5".
        for(i = 0; i < a.length; i++) {
        	for(int j = i + 1; j < a.length; ++j) {
        		lotys.add(a[i] + ","+a[j]);
        	}
        }
        
        return lotys;
    }
    

    /**
     * Outer listener; it may be null, and innerListener checks for that before calling it.
     */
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
            	// Each tag must parse as an integer 1..6; subtracting 1 gives the 0-based colorMgr
            	// index, so tag 3 colours the third text.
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
