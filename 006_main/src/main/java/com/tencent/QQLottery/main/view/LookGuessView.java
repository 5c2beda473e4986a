/*
 * Shows a live-match list in a CustomListView backed by a LookGuessAdapter. showMatches filters a
 * MatchListData into rows headed by a title row carrying the running-match count, and passes them
 * to the adapter along with a reference time in seconds.
 */
package com.tencent.QQLottery.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.adapter.LookGuessAdapter;
import com.tencent.QQLottery.main.card.block.MatchListData;
import com.tencent.QQLottery.model.GunQiuListMatchBean;
import com.tencent.cdk.view.CustomListView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class LookGuessView extends LinearLayout {

	private CustomListView listView;
	private View rootView; 
	private LookGuessAdapter adapter;
	
	public LookGuessView(Context context) {
		super(context);
		initView(context);
	}

	public LookGuessView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LookGuessView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public final void showMatches(MatchListData data, String type) {
		ArrayList<GunQiuListMatchBean> matches = new ArrayList<GunQiuListMatchBean>();

		// 正在进行中的所有比赛
		int runningNum = 0;

		// Device time in seconds is the fallback; a nonzero serverTime replaces it.
		long curSec = System.currentTimeMillis()/1000;
		if (data != null && data.matches.size() != 0) {
			curSec = data.serverTime == 0 ? curSec : data.serverTime ;
			
			// Running matches (statusCode "1") are always kept, and others only while fewer than 3
			// rows are collected. The first non-running match met at 3 or more rows ends the loop,
			// so later running matches are skipped too: for statuses 1,1,1,0,1 only the first
			// three are kept and runningNum is 3.
			for (int i = 0; i < data.matches.size(); i++) {
				GunQiuListMatchBean match = data.matches.get(i);
				// Writes the type into the caller's match objects.
				match.lotteryType = type;

				if("1".equals(match.statusCode)){//在比赛中
					++runningNum;
					matches.add(match);
				}else{ //非赛中
					if(matches.size()>=3){
						break;
					}
					matches.add(match);
				}

			}
		}
		
		// 标题项
		GunQiuListMatchBean match = new GunQiuListMatchBean();
		match.isBlockTitle = true;
		match.lotteryType = type;
		match.runMatchCount = runningNum;
		matches.add(0, match);

		adapter.updateData(matches, curSec);
	}
	
	private void initView(Context context) {
		adapter = new LookGuessAdapter(context);

		//设置 view 
		rootView = LayoutInflater.from(context).inflate(R.layout.view_look_guess, this, true);
		listView = (CustomListView) rootView.findViewById(R.id.look_guess_listview);
		listView.setOnItemClickListener(new LookGuessItemClickListener(this, context));
		listView.setAdapter(adapter);
	}
}
