/*
 * One-shot layout listener that rounds the DynamicCard root: after the first layout it reads the
 * root's height, builds a GradientDrawable whose corner radius is half that height, and fills it
 * with the conBg color, or with R.color.white when the string is empty or Color.parseColor rejects
 * it.
 */
package com.tencent.QQLottery.main.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.tencent.QQLottery.main.R;

final class WhiteRoundedBackgroundListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DynamicCard card;
    final String text;

    WhiteRoundedBackgroundListener(DynamicCard card, String color) {
        this.card = card;
        text = color;
    }

    public final void onGlobalLayout() {
        // Removing itself first makes this run once rather than on every layout pass.
        card.root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int i = card.root.getHeight();
        GradientDrawable drawable = new GradientDrawable();
        // Integer halving: a 120 px root gets radius 60, making fully round ends.
        drawable.setCornerRadius(i / 2);
        if ((TextUtils.isEmpty(text)) || (text == null)) {
            drawable.setColor(card.activity.getResources().getColor(R.color.white));
        }
          else{
        	  try{
        		  int color = Color.parseColor(text);
        		  drawable.setColor(color);
        	  }catch(Exception e){
        		  drawable.setColor(card.activity.getResources().getColor(R.color.white));
        	  }
          }
        
        card.root.setBackgroundDrawable(drawable);
    }
}
