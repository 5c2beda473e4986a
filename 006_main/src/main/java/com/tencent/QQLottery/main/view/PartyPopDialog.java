/*
 * A popup panel shown inside an AlertDialog. initView must run first: it inflates the layout and
 * wires the close and content clicks. After that, showDialog displays the panel and the setters
 * style it. The dialog's content is the inflated rootLayout, not this LinearLayout.
 */
package com.tencent.QQLottery.main.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.QQLottery.main.R;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

public class PartyPopDialog extends LinearLayout{
	private Context context;
	private RelativeLayout rootLayout;
	private RelativeLayout contentLayout;
	private Button closeButton;
	
	/**
	 * Null until showDialog creates it; dismissDialog checks for that.
	 */
	AlertDialog dialog;
	
	public PartyPopDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	public PartyPopDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	public final void initView(Context ctx, ActionCallback partyPopInfo){
		rootLayout = (RelativeLayout) PluginUtils.inflateViewFromRes(ctx, R.layout.partypop_dialog);
		contentLayout = (RelativeLayout) rootLayout.findViewById(R.id.ll_party_dlg_con);
		closeButton = (Button) rootLayout.findViewById(R.id.btn_party_dlg_close);
		// This context replaces the constructor's and is the one showDialog and setPopBitmap use.
		this.context = ctx;
		
		closeButton.setOnClickListener(new DismissClickListener(this));
		rootLayout.setOnClickListener(new DialogActionClickListener(this, partyPopInfo));
	}
	
	/**
	 * Returns true only if the dialog was created and shown; any exception is logged and gives
	 * false.
	 */
	public final boolean showDialog(){
		boolean show = false;
		try{
			dialog = new AlertDialog.Builder(context).create();
			dialog.show();
			// The content view is set after show(), which replaces the window's default
			// AlertDialog content with rootLayout.
			dialog.getWindow().setContentView(rootLayout);
			dialog.setCanceledOnTouchOutside(false);
			show = true;
		}catch(Exception e){
			L.i("PartyPopDialog", e.toString());
		}
		return show;
	}
	
	public final void setPopBitmap(Bitmap bitmap){
		try{
			int screenWidth = Tools.getScreenResolution(context)[0];
			// The content area is four fifths of the screen width, with height kept to the
			// bitmap's aspect ratio. For example, a 1080-wide screen and a 600x300 bitmap give
			// 864x432. A null bitmap throws into the catch and leaves the layout unchanged.
			int tempWidth = screenWidth * 4 / 5;
			int tempHeight = (int) (bitmap.getHeight() * 1.0 * tempWidth / bitmap.getWidth());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tempWidth, tempHeight);
			contentLayout.setLayoutParams(params);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			contentLayout.setBackgroundDrawable(bd);
		}catch(Exception e){
		}
	}
	
	public final void setContentBackground(Drawable background){
		rootLayout.setBackgroundDrawable(background);
	}
	
	public final void setCloseButtonBackground(Drawable background){
		closeButton.setBackgroundDrawable(background);
	}
	
	/**
	 * Does nothing if the dialog was never created or is already hidden.
	 */
	public final void dismissDialog(){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
}
