/*
 * Shows a single checkbox, num_1, and the bet list holds its tag when it is checked. checkboxMgr's
 * default listener alone tracks the chosen tag, since no inner listener or colour manager is set,
 * so the count is always 0 or 1.
 */
package com.tencent.QQLottery.kpc.k3.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import com.tencent.QQLottery.kpc.R;

public class K33THTXChooseView extends K3ChooseViewBase {
    public K33THTXChooseView(Context context) {
        super(context);
    }

    public K33THTXChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
	/** (non-Javadoc)
	 * @see com.tencent.QQLottery.kpc.k3.view.K3ChooseViewBase#bindLayout()
	 */
	@Override
    public void bindLayout() {
    	// Range 1..2 (end exclusive) gives one box, num_1, at index 0.
    	int layoutId = R.layout.k3_3thtx_choose_view;
    	bindLayout(layoutId);
    	// 初始化CheckBox, 后面的参数依次为: 标号范围, 数字转换格式, 查找CheckBox时的id前缀
    	checkboxMgr.initBoxsHelp(this,
                1, 2,
                "0",
                "num_");
	}
    
    /*
     * (non-Javadoc)
     * @see com.tencent.QQLottery.kpc.k3.view.K3ChooseViewBase#randOneLoty()
     */
    @Override
    public void randOneLoty() {
        // Checks the only box; with one box there is nothing to clear first.
        setCheck(new int[]{0},true);
    }
    
    /*
     * (non-Javadoc)
     * @see com.tencent.QQLottery.kpc.k3.view.K3ChooseViewBase#getLotyCount()
     */
    @Override
    public int getLotyCount() {
        // 1 when num_1 is checked, otherwise 0.
        return getChoosedBox().size();
    }
    
    /*
     * (non-Javadoc)
     * @see com.tencent.QQLottery.kpc.k3.view.K3ChooseViewBase#getLotys()
     */
    @Override
    public ArrayList<String> getLotys() {
        // The copy has either no entries or the one tag.
        return copyFromTreeSetToArrayList(getChoosedBox());
    }
}
