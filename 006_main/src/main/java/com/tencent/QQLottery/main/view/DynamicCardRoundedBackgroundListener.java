/*
 * One-shot layout listener that gives a DynamicCard label a pill background: once the label has a
 * height, it builds a GradientDrawable whose corner radius is half that height, filled with the
 * given color or with R.color.default_red.
 */
package com.tencent.QQLottery.main.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;

final class DynamicCardRoundedBackgroundListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DynamicCard card;
    final String text;
    final TextView view;

    DynamicCardRoundedBackgroundListener(DynamicCard card, TextView textView,
            String color) {
        this.card = card;
        view = textView;
        // text holds the background color string, not the label's text.
        text = color;
    }

    public final void onGlobalLayout() {
        // Removing itself first makes this run once; otherwise every later layout pass would
        // rebuild the drawable.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int i = view.getHeight();
        GradientDrawable drawable = new GradientDrawable();
        // Integer halving: a 37 px label gets radius 18.
        drawable.setCornerRadius(i / 2);
        // An empty string, or one Color.parseColor rejects (it throws), falls back to default_red.
        if ((TextUtils.isEmpty(text)) || (text == null)) {
            drawable.setColor(card.activity.getResources().getColor(R.color.default_red));
        }
          else {
        	  try{
        		  int color = Color.parseColor(text);
        		  drawable.setColor(color);
        	  }catch(Exception e){
        		  drawable.setColor(card.activity.getResources().getColor(R.color.default_red));
        	  }
          }
        

        view.setBackgroundDrawable(drawable);
    }
}
