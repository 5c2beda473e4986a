/*
 * A bounded number stepper. bindLinearLayout inflates chase_main_view into this layout and wires
 * minus/plus click targets plus a text watcher on etSupaddLoty. From then on, each edit is kept
 * within 1 to maxNumber and sent to the bound Handler as a Message whose obj is the text. Taps
 * change the text and so pass through the same watcher. The child views exist only after
 * bindLinearLayout, so it has to run before setChaseValue or any tap.
 */
package com.tencent.QQLottery.szc.common.view;

import com.tencent.QQLottery.szc.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

//追号
public class ChaseView extends LinearLayout{
	private final String minNumber = "1";  
	/**
	 * The upper bound is held as a string and parsed on each use; setChaseMax replaces it.
	 */
	private  String maxNumber = "30";  
	public EditText etSupaddLoty;
	public TextView tvChase; 
	Handler handler;
	
	int messageWhat=1;
	private Context context;
	private LinearLayout decreaseLayout ,increaseLayout;
	private View rootView;
	Button decreaseButton ,increaseButton;
	
	public ChaseView(Context context) {
		 super(context);
		 this.context = context;
	}
	
	public ChaseView(Context context,AttributeSet attrs){
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * Stores the new max first, then lowers the current text to it if the text is above it.
	 * Non-numeric text, or a call before bindLinearLayout while etSupaddLoty is null, ends in the
	 * empty catch with only the max changed.
	 */
	public void setChaseMax(String max){
		maxNumber = max;
		try{
			int currentChase = Integer.valueOf(etSupaddLoty.getText().toString());
            if(currentChase>Integer.valueOf(maxNumber)){
            	String s = maxNumber;
               	 etSupaddLoty.setText(s);
               	 etSupaddLoty.setSelection(s.length()); 
            }
		}catch(Exception e){
			
		}
	}
	
	/**
	 * The handler must be non-null, because afterTextChanged sends to it without a check.
	 */
	public void bindLinearLayout(Handler handler,int messageWhat){
		this.handler = handler;
		this.messageWhat = messageWhat;
		rootView = LayoutInflater.from( context ).inflate( R.layout.chase_main_view, null );
		this.addView( rootView, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
		decreaseButton=(Button)findViewById(R.id.supaddLotyDecrease);
		increaseButton=(Button)findViewById(R.id.supaddLotyIncrease);
		decreaseLayout = (LinearLayout)findViewById(R.id.decreaseLayout);
		increaseLayout = (LinearLayout)findViewById(R.id.increaseLayout);
		 etSupaddLoty = (EditText)findViewById(R.id.etSupaddLoty);  
		 etSupaddLoty.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			// Clamps by rewriting the text: with max 30, typing 45 becomes 30 and 0 becomes 1.
			// Empty or non-numeric text throws inside the try and is left as typed. The nested
			// setText runs the whole watcher again with the clamped value.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				try{
					int currentChase = Integer.valueOf(s.toString());
	                if(currentChase>Integer.valueOf(maxNumber)){
	                	String maxs = maxNumber;
	                	 etSupaddLoty.setText(maxs);
	                	 etSupaddLoty.setSelection(etSupaddLoty.getText().length()); 
	                }else if(currentChase<Integer.valueOf(minNumber)){
	                	String mins = minNumber;
	                	 etSupaddLoty.setText(mins);
	                	 etSupaddLoty.setSelection(etSupaddLoty.getText().length()); 
	                }
				}catch(Exception e){}
			}
			// Reads the widget rather than s, and sends "1" while the field is blank. After a
			// clamp, both the nested call and this outer call send, each with the clamped text.
			@Override
			public void afterTextChanged(Editable s) {
				 String numstr = etSupaddLoty.getText().toString().trim();
		          if (numstr.length() <= 0) {
		            numstr = "1";
		          }
		          Message msg=new Message();  
	              msg.what=messageWhat;   
	              msg.obj = numstr;
	              handler.sendMessage(msg);  
			}});  
		  tvChase = (TextView)findViewById(R.id.tvChase);
		  increaseLayout.setOnClickListener(clickListener);
		  // Visual only: each action sets the add_normal drawable, and returning false lets the
		  // layout's click listener still fire.
		  increaseLayout.setOnTouchListener( new OnTouchListener()
	        {
	            @Override
	            public boolean onTouch( View view, MotionEvent event )
	            {
	                switch ( event.getAction() )
	                {
	                    case MotionEvent.ACTION_DOWN:
	                        // Change button's background
	                        increaseButton.setBackgroundResource (R.drawable.jian_cai_choose_icon_add_normal);
	                        break;
	                    case MotionEvent.ACTION_UP:
	                        // Reset button's background
	                    {
	                    	 increaseButton.setBackgroundResource (R.drawable.jian_cai_choose_icon_add_normal);
	                    }
	                        break;
	                    case MotionEvent.ACTION_CANCEL:
	                    case MotionEvent.ACTION_OUTSIDE:
	                    {
	                    	 increaseButton.setBackgroundResource (R.drawable.jian_cai_choose_icon_add_normal);
	                    }
	                        break;
	                }
	                return false;
	            }
	        } );
		  decreaseLayout.setOnClickListener(clickListener);
		  // Same pattern for the minus side, using the less_normal drawable.
		  decreaseLayout.setOnTouchListener( new OnTouchListener()
	        {
	            @Override
	            public boolean onTouch( View view, MotionEvent event )
	            {
	                switch ( event.getAction() )
	                {
	                    case MotionEvent.ACTION_DOWN:
	                        // Change button's background
	                    {
	                    	 decreaseButton.setBackgroundResource (R.drawable.jian_cai_choose_icon_less_normal);
	                    }
	                        break;
	                    case MotionEvent.ACTION_UP:
	                        // Reset button's background
	                    {
	                    	 decreaseButton.setBackgroundResource (R.drawable.jian_cai_choose_icon_less_normal);
	                    }
	                        break;
	                    case MotionEvent.ACTION_CANCEL:
	                    case MotionEvent.ACTION_OUTSIDE:
	                    {
	                    	 decreaseButton.setBackgroundResource (R.drawable.jian_cai_choose_icon_less_normal);
	                    }
	                        break;
	                }
	                return false;
	            }
	        } );
	}
	
	/**
	 * As a field initializer it exists from construction, ready for bindLinearLayout to attach to
	 * both layouts; it tells them apart by view id.
	 */
	private OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
        	// Steps down only above 1, so 1 stays 1. Empty text is left alone, and non-numeric
        	// text becomes "1".
        	if (v.getId() == R.id.decreaseLayout) {
        		etSupaddLoty.requestFocus();
                String chase = etSupaddLoty.getEditableText().toString();
                if (!chase.equals("")) {
                    try {
                    	int chaseNumber = Integer.valueOf(chase);
                    	if (chaseNumber > Integer.valueOf(minNumber))
                        {
                    		int num = --chaseNumber;
                    		String s = String.valueOf(num);
                             etSupaddLoty.setText(s);
                             etSupaddLoty.setSelection(etSupaddLoty.getText().length()); 
                        }
                    } catch (Exception e) {
                    	etSupaddLoty.setText("1");
                    }
                    
                }
            } else if (v.getId() == R.id.increaseLayout) {
            	// Steps up only below maxNumber, so 30 stays 30 with max 30. Empty text jumps to 2
            	// (min plus one), and non-numeric text becomes "1".
            	etSupaddLoty.requestFocus();
                String chase = etSupaddLoty.getEditableText().toString();
                if (!chase.equals("")) {
                    try {
                    	int chaseNumber = Integer.valueOf(chase);
                    	if (chaseNumber < Integer.valueOf(maxNumber))
                        {
                    		int num = ++chaseNumber;
                    		String s = String.valueOf(num);
                             etSupaddLoty.setText(s);
                             etSupaddLoty.setSelection(etSupaddLoty.getText().length()); 
                        }
                    } catch (Exception e) {
                    	etSupaddLoty.setText("1");
                    }
                }else{
                	String s = String.valueOf(Integer.valueOf(minNumber)+1);
                    etSupaddLoty.setText(s);
                    etSupaddLoty.setSelection(etSupaddLoty.getText().length()); 
                }
            }
        }
    };
    
    /**
     * The value is written as given; the watcher then clamps it and notifies the Handler.
     */
    public void setChaseValue(String value){
    	etSupaddLoty.setText(value);
        etSupaddLoty.setSelection(etSupaddLoty.getText().length());
    }
}
