/*
 * Offers two linked rows of six numbers, one "th" row and one "bth" row, each with its own
 * CheckboxsMgr and TextsColorMgr, and pairs every pick in one row with every pick in the other. A
 * number may be checked in only one row at a time: when a box is checked, innerListener quietly
 * unchecks the same number in the other row and resets that row's text colour. clearChoose,
 * getLotyCount and getLotys use these two managers rather than the inherited single manager.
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
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public class K32THDXChooseView extends K3ChooseViewBase {
    /**
     * Two separate managers, so each row keeps its own set of chosen tags.
     */
    CheckboxsMgr thMgr = new CheckboxsMgr();
    CheckboxsMgr bthMgr = new CheckboxsMgr();
    
    public K32THDXChooseView(Context context) {
        super(context);
    }

    public K32THDXChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the two-argument setCheck, so innerListener runs and the other row's matching number is
     * cleared.
     */
    public void setThCheck(int[] ths, boolean check) {
        thMgr.setCheck(ths, check);
    }
    public void setBThCheck(int[] bths, boolean check) {
        bthMgr.setCheck(bths, check);
    }

    /**
     * Live set from the manager, not a copy.
     */
    public TreeSet<String> getTHChoosedBox(){
        return thMgr.getChoosedBox();
    }
    public TreeSet<String> getBTHChoosedBox(){
        return bthMgr.getChoosedBox();
    }
    
    @Override
    public void clearChoose() {
        // Overridden because the boxes are in thMgr and bthMgr, not in the inherited checkboxMgr.
        thMgr.clearChoose();
        bthMgr.clearChoose();
    }
    OnChoosedChangeListener choosedListener; 
    @Override
    public void setOnChoosedChangeListener(OnChoosedChangeListener l) {
    	choosedListener = l;
    }
    
    @Override
    public void bindLayout() {
    	int layoutId = R.layout.k3_2thdx_choose_view;
    	bindLayout(layoutId);
    	// 初始化CheckBox, 后面的参数依次为: 标号范围, 数字转换格式, 查找CheckBox时的id前缀
    	thMgr.initBoxsHelp(this,
                1, 7,
                "0",
                "th_num_");
    	bthMgr.initBoxsHelp(this,
                1, 7,
                "0",
                "bth_num_");
    	
    	// The same innerListener serves both rows and tells them apart by tag length.
    	thMgr.setOnChoosedChangeListener(innerListener);
    	bthMgr.setOnChoosedChangeListener(innerListener);
    	
    	// 选中状态时数字显示为白色, 未选状态时显示为默认颜色
    	thColorMgr.initHelp(this,
    			1, 7,
    			"th_num_text_");
    	
    	int[] coloListIndex = new int[]{
    			0, 1, 2, 3, 4, 5
    	};
    	
    	// Both rows start in the unselected colour to match their unchecked boxes.
    	thColorMgr.setColors(coloListIndex, PluginUtils.getColorFromRes(getContext(), R.color.txt_middle));
    	
    	bthColorMgr.initHelp(this,
    			1, 7,
    			"bth_num_text_");
    	
    	bthColorMgr.setColors(coloListIndex, PluginUtils.getColorFromRes(getContext(), R.color.txt_middle));
	}

    @Override
    public void randOneLoty() {
        this.clearChoose();
        //同号与不同号取不同的数字
        int[] ls = randInts(2,6);
        int th[] = new int[1];
        th[0] = ls[0];
        int bth[] = new int[1];
        bth[0] = ls[1];
        this.setThCheck(th,true);
        this.setBThCheck(bth,true);
    }
    @Override
    public int getLotyCount() {
        // Every th pick pairs with every bth pick: 2 and 3 picks give 6 bets.
        return getBTHChoosedBox().size() * getTHChoosedBox().size();
    }
    @Override
    public ArrayList<String> getLotys() {
        ArrayList<String> lotys = new ArrayList<String>();
        
        TreeSet<String> ths = getTHChoosedBox();
        TreeSet<String> bthes = getBTHChoosedBox();
        Iterator<String> bthIter;
        // Bets read "th#bth", ordered by th tag and then by bth tag, each in sorted order.
        for(String tag:ths) {
            bthIter = bthes.iterator();
            while(bthIter.hasNext()) {
                lotys.add(tag + "#" + bthIter.next());
            }
        }
        return lotys;
    }
    
    //对应的CheckBox状态变化颜色响应
    TextsColorMgr thColorMgr = new TextsColorMgr(this);
    TextsColorMgr bthColorMgr = new TextsColorMgr(this);
    
    OnChoosedChangeListener innerListener = new OnChoosedChangeListener() { 
        @Override
        public void onChoosedChange(Vector<CheckBox> cells, boolean newValue) {
            for(CheckBox cb:cells) {
                String tag = cb.getTag().toString();
                int index[] = new int[1];
                // The first character of the tag is the number, so the index is that digit minus 1
                // in either row.
                index[0] = Integer.valueOf(tag.substring(0, 1)) - 1;
                
                // A one-character tag marks a bth box; any longer tag is taken as a th box.
                if (tag.length() == 1) {//不同号选择项
                    bthColorMgr.setColors(index, newValue ? Color.WHITE : PluginUtils.getColorFromRes(getContext(),R.color.txt_middle));
                    if( newValue ) { // 如果选中,则取消对应的同号checkbox
                        // Passing false for baseCallBack keeps thMgr from calling innerListener
                        // again; thMgr's own listener still drops the tag from its set, but the
                        // colour has to be reset by hand, which the next line does.
                        thMgr.setCheck(index, false,false); // 不触发回调
                        //校准同号颜色
                        thColorMgr.setColors(index, PluginUtils.getColorFromRes(getContext(),R.color.txt_middle));
                    }
                } else { //同号选择项
                    thColorMgr.setColors(index, newValue ? Color.WHITE : PluginUtils.getColorFromRes(getContext(),R.color.txt_middle));
                    if( newValue ) {
                        // The same quiet uncheck in the other direction, again followed by a
                        // manual colour reset.
                        bthMgr.setCheck(index,false,false); // 不触发回调
                        //校准不同号颜色
                        bthColorMgr.setColors(index, PluginUtils.getColorFromRes(getContext(),R.color.txt_middle));
                    }
                }
            }
        	
        	//外界调用者的CheckBox变化监听器
            if (choosedListener != null) {
				// The outer listener hears only of the box the user changed, not of the box that
				// was unchecked quietly.
				choosedListener.onChoosedChange(cells, newValue);
			}
        }
    };
}
