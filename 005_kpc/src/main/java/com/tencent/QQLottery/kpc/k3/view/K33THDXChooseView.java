/*
 * Lets the user pick any of six th_num boxes, and each checked box is one bet whose text is the
 * box's tag. innerListener recolours the number's text from the first digit of the tag and then
 * passes the change to the caller's listener. Count and list are read from checkboxMgr's sorted
 * tag set.
 */
package com.tencent.QQLottery.kpc.k3.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.k3.view.CheckboxsMgr.OnChoosedChangeListener;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.Vector;

public class K33THDXChooseView extends K3ChooseViewBase {
    public K33THDXChooseView(Context context) {
        super(context);
    }

    public K33THDXChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * 绑定自己的布局文件
	 */
    @Override
    public void bindLayout() {
    	// Registers th_num_1..6 as indices 0..5 and their texts th_num_text_1..6.
    	int layoutId = R.layout.k3_3thdx_choose_view;
    	bindLayout(layoutId);
    	// 初始化CheckBox, 后面的参数依次为: 标号范围, 数字转换格式, 查找CheckBox时的id前缀
    	checkboxMgr.initBoxsHelp(this,
                1, 7,
                "0",
                "th_num_");
    	
    	checkboxMgr.setOnChoosedChangeListener(innerListener);
    	
    	// 选中状态时数字显示为白色, 未选状态时显示为默认颜色
    	colorMgr.initHelp(this,
    			1, 7,
    			"th_num_text_");
    	
    	int[] coloListIndex = new int[]{
    			0, 1, 2, 3, 4, 5
    	};
    	
    	// All six texts start in the unselected colour to match the unchecked boxes.
    	colorMgr.setColors(coloListIndex, PluginUtils.getColorFromRes(getContext(), R.color.txt_middle));
	}
    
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
            	// Only the first character of the tag is read as the number; first digit 2 gives
            	// colour index 1.
            	indexs[i] = Integer.valueOf(cb.getTag().toString().substring(0, 1)) - 1;
                i++;
            }
            colorMgr.setColors(indexs, newValue ? Color.WHITE : PluginUtils.getColorFromRes(getContext(),R.color.txt_middle));
            
            //外界调用者的CheckBox变化监听器
            if (choosedListener != null) {
				choosedListener.onChoosedChange(cell, newValue);
			}
		}
	};
	
	/**
	 * 添加选择变化回调
	 */
	OnChoosedChangeListener choosedListener;
	@Override
	public void setOnChoosedChangeListener(OnChoosedChangeListener l) {
		// Held here so innerListener can call it after recolouring.
		choosedListener = l;
	}
    
    /* (non-Javadoc)
     * @see com.tencent.QQLottery.kpc.k3.view.K3ChooseViewBase#randOneLoty()
     */
    @Override
    public void randOneLoty() {
        clearChoose();
        // After the clear, only the box from randInts(1,6) is checked.
        setCheck(randInts(1,6),true);
    }
    
    /* (non-Javadoc)
     * @see com.tencent.QQLottery.kpc.k3.view.K3ChooseViewBase#getLotyCount()
     */
    @Override
    public int getLotyCount() {
        // Each checked box is a separate bet.
        return getChoosedBox().size();
    }
    
    /* (non-Javadoc)
     * @see com.tencent.QQLottery.kpc.k3.view.K3ChooseViewBase#getLotys()
     */
    @Override
    public ArrayList<String> getLotys() {
        ArrayList<String> lotys = new ArrayList<String>();
        for(String tag:getChoosedBox()) {
            lotys.add(tag);
        }
        return lotys;
    }
}
