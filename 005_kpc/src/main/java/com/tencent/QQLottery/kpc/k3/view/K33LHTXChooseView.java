/*
 * Shows a single checkbox, num_1, whose tag becomes the only possible bet. No inner listener or
 * colour manager is set, so checkboxMgr's default listener alone keeps the chosen set. The bet
 * count is 0 or 1.
 */
package com.tencent.QQLottery.kpc.k3.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import com.tencent.QQLottery.kpc.R;

public class K33LHTXChooseView extends K3ChooseViewBase {
    public K33LHTXChooseView(Context context) {
        super(context);
    }

    public K33LHTXChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * 绑定自己的布局文件
	 */
    @Override
    public void bindLayout() {
    	// Range 1..2 (end exclusive) registers just num_1 as index 0.
    	int layoutId = R.layout.k3_3lhtx_choose_view;
    	bindLayout(layoutId);
    	// 初始化CheckBox, 后面的参数依次为: 标号范围, 数字转换格式, 查找CheckBox时的id前缀
    	checkboxMgr.initBoxsHelp(this,
                1, 2,
                "0",
                "num_");
	}
    
    @Override
    public void randOneLoty() {
        // No clear first: checking index 0 is enough, since it is the only box and an already
        // checked box stays checked.
        setCheck(new int[]{0},true);
    }
    @Override
    public int getLotyCount() {
        return getChoosedBox().size();
    }
    @Override
    public ArrayList<String> getLotys() {
        return copyFromTreeSetToArrayList(getChoosedBox());
    }
}
