/*
 * Builds a bounded number stepper from chase_main_view during construction. Minus and plus taps
 * rewrite the EditText, and a watcher pulls out-of-range or invalid text back into
 * minNumber..maxNumber. The accepted number then goes to an optional Handler as msg.arg1. Because
 * both constructors run initView, setNotes, setMaxNumber and setHandleCallback work right after
 * construction. The EditText text is the only place the value is kept.
 */
package com.tencent.QQLottery.szc.common.view;

import com.tencent.QQLottery.szc.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

public class DigitalEditTextSelector extends LinearLayout{
	int minNumber = 1;
	/**
	 * setMaxNumber does not touch the current text, so a lower max applies from the next edit or
	 * tap.
	 */
	int maxNumber = 100;
	private Context context;
	private LinearLayout decreaseLayout,increaseLayout;
	EditText editText;
	private View rootView;
	Handler handler;
	int messageWhat = 0;
	private TextView firstNote , secondNote;
	
	public DigitalEditTextSelector(Context context) {
		 super(context);
		 this.context = context;
		 initView(null);
	}
	
	public DigitalEditTextSelector(Context context,AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		initView( attrs );
	}
	
	public void setNotes( String string1 , String string2 ){
	    firstNote.setText( string1 );
	    secondNote.setText( string2 );
	}
	
	public void setMaxNumber( int maxNumber ){
	    this.maxNumber = maxNumber;
	}
	
	/**
	 * A null handler is allowed; the watcher then still clamps but sends nothing.
	 */
	public void setHandleCallback( Handler handleCallback , int msgWhat ){
	    this.handler = handleCallback;
	    this.messageWhat = msgWhat;
	}
	
	/**
	 * Every other method relies on the views looked up here, which is why both constructors call
	 * it.
	 */
	public void initView( AttributeSet attrs ){
		rootView = PluginUtils.inflateViewFromRes (context , R.layout.chase_main_view);
		addView(rootView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		decreaseLayout = (LinearLayout)rootView.findViewById( R.id.decreaseLayout );
		increaseLayout = (LinearLayout)rootView.findViewById( R.id.increaseLayout );
		editText = (EditText)rootView.findViewById( R.id.etSupaddLoty );
		firstNote = (TextView)rootView.findViewById( R.id.tvChase );
		secondNote = (TextView)rootView.findViewById( R.id.tvCurrentChaseCount );
		
		// Steps down only above minNumber, so 1 stays 1, and text failing Tools.checkStringValid
		// resets to minNumber. The setText triggers the watcher, which sends the new value.
		decreaseLayout.setOnClickListener( new OnClickListener(){
            @Override
            public void onClick( View v ){
                String text = editText.getText().toString();
                String currentNum = "";
                if( Tools.checkStringValid ( text ) ){
                    int num = Integer.parseInt ( text );
                    if( num > minNumber )
                        currentNum = (num-1) + "";
                    else
                        currentNum = num + "";
                }else
                    currentNum = minNumber + "" ;
                editText.setText ( currentNum );
                editText.setSelection ( currentNum.length () );
            }
        } );
		// Stops at maxNumber, so 100 stays 100 with the default max; text failing the check starts
		// at minNumber+1, i.e. 2.
		increaseLayout.setOnClickListener( new OnClickListener(){
            @Override
            public void onClick( View v ){
                String text = editText.getText().toString();
                String currentNum = "";
                if( Tools.checkStringValid ( text ) ){
                    int num = Integer.parseInt ( text );
                    if( num < maxNumber )
                        currentNum = (num+1) + "";
                    else
                        currentNum = num + "";
                }else
                    currentNum = (minNumber+1) + "" ;
                editText.setText ( currentNum );
                editText.setSelection ( currentNum.length () );
            }
        } );
		
		editText.addTextChangedListener( new TextWatcher(){
            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ){
            }
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ){
            }
            @Override
            public void afterTextChanged( Editable s ){
                // Any text outside the range, or failing checkStringValid, is replaced. The nested
                // setText re-runs this method with the fixed value, which sends it; the outer call
                // then returns without sending.
                String text = s.toString();
                if( Tools.checkStringValid( text ) ){
                    int num = Integer.parseInt ( text );
                    if( num < minNumber ){
                        text = minNumber + "";
                        editText.setText ( text );
                        editText.setSelection ( text.length() );
                        return;
                    }else if( num > maxNumber ){
                        text = maxNumber + "";
                        editText.setText ( text );
                        editText.setSelection ( text.length() );
                        return;
                    }
                }else{
                    text = minNumber + "";
                    editText.setText ( text );
                    editText.setSelection ( text.length() );
                    return;
                }
                
                // Only in-range text reaches this point. It is read back from the widget and sent
                // as arg1, so typing 7 sends arg1 = 7 with what = messageWhat.
                if( handler != null ){
                    Message msg = handler.obtainMessage ();
                    msg.what = messageWhat;
                    String editMsg = editText.getText ().toString ();
                    if( Tools.checkStringValid ( editMsg ) ){
                        msg.arg1 = Integer.parseInt ( editMsg );
                        handler.sendMessage ( msg );
                    }
                }
            }
        } );
	}
}
