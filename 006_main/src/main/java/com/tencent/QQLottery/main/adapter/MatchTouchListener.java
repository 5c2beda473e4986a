/*
 * Gives a match card pressed feedback: it marks the team row pressed on touch down and clears it
 * on up or cancel. It returns false, so the touch still reaches the view's other handling, such as
 * clicks.
 */
package com.tencent.QQLottery.main.adapter;

import android.view.MotionEvent;
import android.view.View;

final class MatchTouchListener implements View.OnTouchListener {
    final LookGuessAdapter adapter;
    
    private MatchViewHolder viewHolder;
    public MatchTouchListener(LookGuessAdapter adapter2, MatchViewHolder viewHolder) {
        this.adapter = adapter2;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try{
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                viewHolder.teamLayout.setPressed(true);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || 
                    event.getAction() == MotionEvent.ACTION_UP) {
                viewHolder.teamLayout.setPressed(false);
            }
        }catch(Exception e){
            
        }		
        return false;
    }
}
