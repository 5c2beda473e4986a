/*
 * Turns touches on an EquidistantBetBall row into ball selection. A press or drag finds the ball
 * under the finger and shows a popup with its number above it. The release toggles that ball
 * between unselected (type 3) and red or blue selected, updating the row's chooseBall map and the
 * per-lottery counters held by SscCalUtil.getSscCal(lotteryType). After a toggle, the bet count
 * and amount for betType are read back from that calculator into countView and amountView. onTouch
 * casts the touched view to EquidistantBetBall and expects each child to carry a Ball tag and an
 * R.id.tv_ball TextView.
 */
package com.tencent.QQLottery.szc.common.view;

import com.tencent.QQLottery.szc.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.szc.common.model.Ball;
import com.tencent.QQLottery.szc.common.util.SscCalUtil;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

@SuppressLint("ResourceAsColor")
public class BetBallOnTouchListener implements View.OnTouchListener
{
    private String logTag = "BetBallListener";
    private Context context;
    private PopupWindow popupWindow;
    /**
     * 1 selects the red drawables, red counter and red cap, and 2 the blue ones; the switches in
     * onTouch handle no other value.
     */
    private int ballType = 0;
    private String lotteryType = "";
    private String betType = "";
    /**
     * Child index of the ball last found under the finger on DOWN or MOVE, or -1. ACTION_UP
     * toggles this ball without searching again, so releasing after dragging off every ball
     * toggles nothing.
     */
    private int selectedIndex = -1;
    /**
     * Measured popup content size, set in createPopup and used by showPopup to centre the popup
     * over the ball.
     */
    private int popupWidth = 0;
    private int popupHeight = 0;
    TextView countView;
    TextView amountView;
    
    public BetBallOnTouchListener(Context context,String lotteryType,String betType, int ballType,TextView countView,TextView amountView) {
        this.context = context;
        this.lotteryType = lotteryType;
        this.betType = betType;
        this.ballType = ballType;
        this.countView = countView;
        this.amountView = amountView;
    }
    public String getBetType()
    {
        return betType;
    }
    public void setBetType( String betType )
    {
        this.betType = betType;
    }
    /**
     * Every path returns true, so the row consumes the whole gesture and keeps receiving MOVE and
     * UP events.
     */
    @Override
    public boolean onTouch( View view, MotionEvent event )
    {
        boolean flag = false;
        switch ( event.getAction() )
        {
            // While dragging, the popup follows the ball under the finger. Off every ball the
            // index becomes -1, and the last popup stays up until the gesture ends.
            case MotionEvent.ACTION_MOVE: 
                selectedIndex = findBallIndex( view, event );
                if ( selectedIndex >= 0 )
                {
                    View balllayout = ( ( EquidistantBetBall ) view )
                            .getChildAt( selectedIndex );
                    String money = ( ( Ball ) balllayout.getTag() ).getNum();
                    TextView currentBall = ( TextView ) balllayout
                            .findViewById( R.id.tv_ball );
                    showPopup( currentBall, money );
                }
                break;
            // Same lookup as MOVE, so a plain tap still shows the popup and fixes the ball that
            // the release will toggle.
            case MotionEvent.ACTION_DOWN: 
                selectedIndex = findBallIndex( view, event );
                if ( selectedIndex >= 0 )
                {
                    View balllayout = ( ( EquidistantBetBall ) view )
                            .getChildAt( selectedIndex );
                    String money = ( ( Ball ) balllayout.getTag() ).getNum();
                    TextView currentBall = ( TextView ) balllayout
                            .findViewById( R.id.tv_ball );
                    showPopup( currentBall, money );
                }
                break;
            case MotionEvent.ACTION_UP: 
                // The popup is only dismissed here, not dropped, so showPopup can reuse the same
                // object when the same number is pressed again.
                if(popupWindow!=null&&popupWindow.isShowing()){
                	popupWindow.dismiss();
                }
                if ( selectedIndex >= 0 ) {
                	View balllayout = ( ( EquidistantBetBall ) view ).getChildAt( selectedIndex );
                	EquidistantBetBall equidistant = (EquidistantBetBall)view;
                    int type = ( ( Ball )equidistant.getChildAt( selectedIndex ).getTag() ).getType();
                    String id = ( ( Ball )equidistant.getChildAt( selectedIndex ).getTag() ).getNum();
                    final View numButton = equidistant.getChildAt( selectedIndex ).findViewById( R.id.tv_ball );

                    if ( type == 3 ) // 浅色球
                    {
                        // The red cap is checked against the calculator's count before adding: ssq
                        // stops at 16 and dlt at 18. For example, with 16 reds already chosen in
                        // ssq, the next tap shows the toast and returns early; other lottery types
                        // get no cap here.
                        if ( ballType == 1 )
                        {
                        	if(lotteryType.equalsIgnoreCase( "ssq" )){
                        		if( SscCalUtil.getSscCal( lotteryType ).getRedBall() >= 16 )
                        		{
                        			flag = true;
                        			Tools.showToast( context, context.getString( R.string.most_red_balls_select, String.valueOf( 16 ) ) );
                        		}
                        	}else if(lotteryType.equalsIgnoreCase( "dlt" )){
                        		if( SscCalUtil.getSscCal( lotteryType ).getRedBall() >= 18 )
                        		{
                        			flag = true;
                        			Tools.showToast( context, context.getString( R.string.most_red_balls_select, String.valueOf( 18 ) ) );
                        		}
                        	}
                        }
                        
                        // Selecting stores the ball's number in chooseBall, restyles the ball and
                        // sets its Ball type to 1 or 2, so the next release on it takes the
                        // deselect branch.
                        if ( !flag ){
                        	equidistant.chooseBall.put( id, "1" );
                        	switch ( ballType ) {
			                    case 1: {
			                        numButton.setBackgroundResource ( R.drawable.red_ball_ig );
			                        ( ( TextView ) numButton ).setTextColor ( context .getResources ().getColor ( R.color.white ) );
			                        ( ( Ball )  equidistant.getChildAt( selectedIndex ).getTag() ).setType ( 1 );
			                        SscCalUtil.getSscCal( lotteryType ).incrementRedBall();
			                        break;
			                    }
			                    case 2:
			                    {
			                        numButton.setBackgroundResource( R.drawable.blue_ball_ig );
			                        ( ( TextView ) numButton ).setTextColor ( context .getResources().getColor ( R.color.white ) );
			                        ( ( Ball )  equidistant.getChildAt( selectedIndex ).getTag() ).setType ( 2 );
			                        SscCalUtil.getSscCal( lotteryType ).incrementBuleBall();
			                        break;
			                    }
			                }
                        }
                        else
                        {
                            // A refused selection returns before the count and amount views are
                            // refreshed.
                            return true;
                        }
                    }
                    else{
                    	( ( Ball )  equidistant.getChildAt( selectedIndex ).getTag() ).setType ( 3 );
                    	// Any type other than 3 counts as selected, so the ball is reset to 3,
                    	// removed from chooseBall and its counter is decremented; the red and blue
                    	// cases differ only in text colour.
                    	equidistant.chooseBall.remove(id);
                    	switch ( ballType ) {
		                    case 1: {
		                        numButton.setBackgroundResource( R.drawable.ball_none );
		                        ( ( TextView ) numButton ).setTextColor( context.getResources().getColor ( R.color.color_SecondaryFontColor ) );
		                        SscCalUtil.getSscCal( lotteryType ).decrementRedBall();
		                        break;
		                    }
		                    case 2:
		                    {
		                        numButton.setBackgroundResource( R.drawable.ball_none );
		                        ( ( TextView ) numButton ).setTextColor ( context .getResources().getColor ( R.color.color_CommonBlack ) );
		                        SscCalUtil.getSscCal( lotteryType ).decrementBuleBall();
		                        break;
		                    }
                    	}
                    }
                }
                // Runs after every release except a refused selection, even when no ball was
                // toggled.
                long count = SscCalUtil.getSscCal( lotteryType ).getBetCount( betType );
                L.i( logTag, "betCount = " + count );
                countView.setText( count + "" );
                amountView.setText( SscCalUtil.getSscCal( lotteryType ).getBetAmount( betType ) + "" );
                L.i( logTag, "choose ball:"+((EquidistantBetBall)view).chooseBall.toString() );
                break;
        }
        // CANCEL and OUTSIDE are not handled above, so a popup still showing is dismissed and
        // dropped here, and the next showPopup builds a fresh one.
        switch ( event.getAction() )
        {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            	if(popupWindow!=null&&popupWindow.isShowing()){
            		popupWindow.dismiss();
            		popupWindow=null;
            	}
                
                break;
        }
        return true;
    }
    /**
     * Uses popup_g for red rows and popup_b otherwise, and tags the content with the text so
     * showPopup can tell which number the popup shows.
     */
    private PopupWindow createPopup( String text )
    {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from( context ).inflate(
                R.layout.choose_ball_popup, null );
        TextView numberVerticalTextView =(TextView) contentView.findViewById( R.id.number );
        numberVerticalTextView.setText(text);
        LinearLayout popupLayout =  (LinearLayout)contentView.findViewById(R.id.popupLayout);
        if ( ballType == 1 )
        {
        	popupLayout.setBackgroundResource ( R.drawable.popup_g );
        }
        else
        {
        	popupLayout.setBackgroundResource ( R.drawable.popup_b );
        }
        contentView.setTag( text );
        int viewWH [] = Tools.getViewWidthAndHeight( contentView );
        popupWidth = viewWH[0];
        popupHeight = viewWH[1];
        return new PopupWindow( contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
    }
    
    /**
     * Builds a popup on first use, rebuilds it when the tagged text differs, and otherwise keeps
     * the existing one. It shows the popup only if it is not already showing, so repeated MOVE
     * events over one ball do nothing.
     */
    private void showPopup( View anchorView, String text )
    {
        if ( popupWindow == null )// 第一次初始化
        {
        	anchorView.getHeight();
            popupWindow = createPopup( text );
        }
        else
        {
            if ( !popupWindow.getContentView().getTag().equals( text ) )
            {
            	if(popupWindow!=null&&popupWindow.isShowing()){
            		popupWindow.dismiss();
            		popupWindow=null;
            	}
                anchorView.getHeight();
                popupWindow = createPopup( text );
            }
        }
        // 设置popupWindow的显示和消失动画
        if ( popupWindow != null && !popupWindow.isShowing() )
        {
            popupWindow.setAnimationStyle( 0 );
            // 在球的正上方居中显示
            int xoff = -( popupWidth - anchorView.getWidth() ) / 2;
            int yoff = -( popupHeight + anchorView.getHeight() );
            popupWindow.showAsDropDown( anchorView, xoff, yoff );
        }
    }
    /**
     * getX/getY are relative to the touched row and getLeft/getTop to the row too, so both are in
     * the same coordinates. Bounds are inclusive and the first match wins, so a point on a shared
     * edge goes to the lower index; no match returns -1.
     */
    private int findBallIndex( View view, MotionEvent event )
    {
        int xx = -1;
        int numbarlayoutChildCount = ( ( EquidistantBetBall ) view ).getChildCount();
        for ( int i = 0; i < numbarlayoutChildCount; i++ )
        {
            View chiID = ( ( EquidistantBetBall ) view ).getChildAt( i );
            int eventX = ( int ) event.getX();
            int eventY = ( int ) event.getY();
            int rightt = chiID.getRight();
            int leftt = chiID.getLeft();
            int top = chiID.getTop();
            int bottom = chiID.getBottom();
            if ( ( eventX <= rightt ) && ( eventX >= leftt )
                    && ( eventY >= top ) && ( eventY <= bottom ) )
            {
                return i;
            }
        }
        L.d( logTag, "current position=yy " + xx );
        return xx;
    }
}
