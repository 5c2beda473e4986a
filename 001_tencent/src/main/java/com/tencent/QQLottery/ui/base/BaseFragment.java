/*
 * Base fragment that reports page begin and end to the statistics service on resume and pause,
 * sends a page_view event on each resume, and turns hide and show changes into two overridable
 * hooks.
 */
package com.tencent.QQLottery.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.stat.StatService;

public class BaseFragment extends Fragment {
	public Activity context;
	public LinearLayout llLoading;
	public ErrorRefreshView errorRefreshView;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The statistics calls in onResume and onPause use this field, so it must be set here
		// before the fragment resumes.
		context = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
			StatService.trackBeginPage(context, getPageTrackName());
			trackPageViewEvent();
	}
	
	@Override
	public void onPause() {
		super.onPause();
			StatService.trackEndPage(context, getPageTrackName());
	} 
	
	/**
	 * 页面浏览埋点
	 * 
	 */
	protected void trackPageViewEvent() {
		// Subclasses return false from the switch to skip the event; anonymous classes have an
		// empty simple name, which also skips it.
		if (onTrackPageViewEvent()) {
			String name = getClass().getSimpleName();
			if (!TextUtils.isEmpty(name)) {
				StatService.trackCustomEvent(context, "page_view", name);
			}
		}
	}
	
	private String getPageTrackName() {
		// Prefers the configured desc of the class: desc "Home" for class a.b.Home gives
		// "Home|a.b.Home", while an empty desc gives just "a.b.Home".
		String name = CPJCFactory.getInstance().getPageField(getClass().getName(), "desc");
		if (!TextUtils.isEmpty(name)) {
			return name + "|" + getClass().getName();
		} else {
			return getClass().getName();
		}
	}
	
	/**
	 * 页面浏览埋点开关
	 */
	protected boolean onTrackPageViewEvent() {
		return true;
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			onFragmentHide();
		}else{
			onFragmentShow();
		}
	}

	protected void onFragmentHide() {
		
	}

	protected void onFragmentShow() {
		
	}
	
	public boolean supportCallback(){
		// Callers check this before touching views in async callbacks; the && chain stops at a
		// null activity before isFinishing is called.
		boolean flag = getActivity()!=null;
		flag = flag && !getActivity().isFinishing();
		flag = flag&& isAdded();
		return flag;
	}
}
