/*
 * A ScrollView subclass whose three constructors and arrowScroll override all pass straight to
 * ScrollView, so it behaves as ScrollView does.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ChooseScrollView  extends ScrollView{

    
    public ChooseScrollView(Context context) {
        super(context);
    }

    public ChooseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChooseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean arrowScroll(int direction) {
        return super.arrowScroll(direction);
    };
}
