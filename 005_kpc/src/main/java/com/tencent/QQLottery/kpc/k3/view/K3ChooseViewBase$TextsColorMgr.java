package com.tencent.QQLottery.kpc.k3.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

public class K3ChooseViewBase$TextsColorMgr{
	ArrayList<TextView> textViews;
	final K3ChooseViewBase owner;
	protected K3ChooseViewBase$TextsColorMgr(K3ChooseViewBase owner) {
		this.owner = owner;
		textViews = new ArrayList<TextView>();
	}
	/**
	 * Appends the views strPre+start to strPre+(endEx-1), so list index 0 is the view numbered
	 * start; repeated calls keep appending.
	 */
	public void initHelp(View v, int start, int endEx, String strPre){
		for(int i=start; i<endEx; i++){
			TextView tv = (TextView) PluginUtils.findViewInViewPlugin(
					owner.getContext(), (ViewGroup) v, PluginUtils.getRealId(
							owner.getContext(), strPre + i, "id"));
			textViews.add(tv);
		}
	}
	/**
	 * ids are list positions, not view numbers.
	 */
	final void setColors(int[] ids, int color) {
		for(int i : ids){
			textViews.get(i).setTextColor(color);
		}
	}
}
