/*
 * Shows lottery number balls built by a BetBallAdapter and keeps their chosen state in chooseBall,
 * keyed by ball number as a string. setAdapter must be called before init, the refresh methods or
 * the miss-count methods, since each of them uses the adapter directly. A selection change either
 * recolors the existing children in place (the refresh methods, through updateBallColors) or
 * copies the chosen keys into the adapter, removes all children and rebuilds them with bindLayout.
 * Miss counts arrive as comma-separated values, one per ball position.
 */
package com.tencent.QQLottery.szc.common.view;

import com.tencent.QQLottery.szc.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.QQLottery.szc.common.adapter.BetBallAdapter;
import com.tencent.QQLottery.szc.common.model.Ball;
import com.tencent.QQLottery.szc.common.util.SscCalUtil;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

import java.util.HashMap;
import java.util.Map;

/**
 * 选号球布局：红球、蓝球的选中状态，还有遗漏值显示
 */
public class EquidistantBetBall extends EquidistantLineBreakLayout{

	public EquidistantBetBall(Context context,AttributeSet attrs) {
		super(context,attrs);
		resources = context.getResources();
	}
	
	public EquidistantBetBall(Context context) {
		super(context);
		resources = context.getResources();
	}
	
	private BetBallAdapter betBallAdapter;
    private Resources resources;
    /**
     * Only the keys are read; the values this class writes are "1".
     */
    public Map<String, String> chooseBall = new HashMap<String, String>();

	/**
	 * Keeps the caller's map itself, so later changes made here show in that map too. bindLayout
	 * adds children without clearing any, so this fits a view that has none yet.
	 */
	public void init(Map<String,String>selectBall){
		chooseBall = selectBall;
		bindLayout();
	}
	
	/**
	 * Replaces the selection from a comma-separated string: "1,,3" leaves keys 1 and 3. The
	 * adapter receives the raw split, empty entries included, and the children are recolored
	 * rather than rebuilt.
	 */
	public synchronized void refresh( String string){
		String[] selectBall = string.split(",");
		chooseBall.clear();
		for (String string2 : selectBall) {
			if(!"".equalsIgnoreCase(string2)){
				chooseBall.put(string2,"1");
			}
		}
		betBallAdapter.setChooseBall(selectBall);
		updateBallColors();
	}
	
	public synchronized void refresh(){
		String[] strings = new String[chooseBall.size()];
		int i=0;
		for (Map.Entry<String, String> item : chooseBall.entrySet()) {
			strings[i] = item.getKey();
			i++;
		}
		betBallAdapter.setChooseBall(strings);
		updateBallColors();
	}
	
	/**
	 * "7" becomes "07" and "12" is unchanged. A string that Tools.checkStringValid rejects is
	 * returned as is; an accepted string that is not an integer makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public static String numReturn(String string) {
		if(Tools.checkStringValid(string)){
			if(Integer.valueOf(string)<10||string.length()<=1){
				string ="0"+string;
			}
		}
		return string;
	}
	
	/**
	 * Styles the view the adapter returns for position as chosen, adds its number to chooseBall
	 * and increments the red-ball count of the calculator that SscCalUtil returns for balls.
	 */
	public void chooseOneBall(int position,String balls) {
		View item = betBallAdapter.getView(position,null, this);
		View view = item.findViewById(R.id.tv_ball);
		view.setBackgroundResource(R.drawable.chooseball);
		((TextView)view).setTextColor(resources.getColor(R.color.textcolor_bofang_search));
		((Ball)item.getTag()).setType(1);
		String num = ((Ball)item.getTag()).getNum();
		chooseBall.put(num,"1");
		SscCalUtil.getSscCal(balls).incrementRedBall();
	}
	
	/**
	 * Undoes chooseOneBall: select is the chooseBall key that is removed, and the same
	 * calculator's red-ball count is decremented.
	 */
	public void unChooseOneBall(String select,int position,String balls) {
		View item = betBallAdapter.getView(position,null, this);
		View view = item.findViewById(R.id.tv_ball);
		view.setBackgroundResource(R.drawable.ball_with_bg);
		((TextView)view).setTextColor(resources.getColor(R.color.textcolor_black));
		((Ball)item.getTag()).setType(0);
		chooseBall.remove(select);
		SscCalUtil.getSscCal(balls).decrementRedBall();
	}
	

	
	
	/**
	 * Rebuilds all children with new miss counts. The chosen keys are copied to the adapter first
	 * so the new views carry the selection; an empty selection skips setChooseBall.
	 */
	public void refreshMissTimes(String missTimes,boolean isOpen){
		removeAllViews();
		if(chooseBall.size()>0){
			String[] strings = new String[chooseBall.size()];
			int i=0;
			for (Map.Entry<String, String> item : chooseBall.entrySet()) {
				strings[i] = item.getKey();
				i++;
			}
			betBallAdapter.setChooseBall(strings);
		}
		// Each value is parsed as an int below, so an empty or non-numeric field throws
		// NumberFormatException.
		String[] missTimes1 = missTimes.split(",");
		int missTimes2 = 0;
		for(int i=0;i<missTimes1.length;i++){
			if(Integer.parseInt(missTimes1[i])>missTimes2){
				missTimes2 = Integer.parseInt(missTimes1[i]);
			}
		}
		betBallAdapter.setMissTimes(missTimes1);
		betBallAdapter.setMissTimesOpen(isOpen);
		betBallAdapter.refresh();
		bindLayout();
	}
	
	/**
	 * Updates the miss labels in place without rebuilding. missTimesPosition is 1-based: 3 turns
	 * the label of child index 2 red and the rest gray. missTimes needs an entry for every child,
	 * or missTimes1[i] throws ArrayIndexOutOfBoundsException.
	 */
	public void refreshMissTimes(String missTimes,int missTimesPosition,boolean isOpen){
		String[] missTimes1 = missTimes.split(",");
		betBallAdapter.setMaxMissValueIndex(missTimesPosition-1);
		betBallAdapter.setMissTimes(missTimes1);
		betBallAdapter.setMissTimesOpen(isOpen);
		betBallAdapter.refresh();
		int position = missTimesPosition-1;
		for(int i=0;i<getChildCount();i++){
			View view1 = getChildAt(i);
			TextView textView = (TextView) view1.findViewById(R.id.tv_missTimes);
			if(i==position){
				textView.setTextColor(Color.RED);
			}else{
				textView.setTextColor(getResources().getColor(R.color._cccccc));
			}
			textView.setText(missTimes1[i]);
			if(isOpen){
				textView.setVisibility(View.VISIBLE);
			}else{
				textView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Adds history maximum miss counts and rebuilds; the adapter's current miss counts and open
	 * flag are read and set back unchanged.
	 */
	public void refreshHisMaxMissTimes(String hisMaxMissTimes,boolean isHisOpen){
		removeAllViews();
		if(chooseBall.size()>0){
			String[] strings = new String[chooseBall.size()];
			int i=0;
			for (Map.Entry<String, String> item : chooseBall.entrySet()) {
				strings[i] = item.getKey();
				i++;
			}
			betBallAdapter.setChooseBall(strings);
		}
		String[] missTimes = betBallAdapter.getMissTimes();
		boolean isOpen = betBallAdapter.isMissTimesOpen();
		betBallAdapter.setMissTimes(missTimes);
		betBallAdapter.setMissTimesOpen(isOpen);
		betBallAdapter.setHistoryMissTimes(hisMaxMissTimes.split(","));
		betBallAdapter.setHisMissTimesOpen(isHisOpen);
		betBallAdapter.refresh();
		bindLayout();
	}
	
	/**
	 * Same rebuild pattern as refreshMissTimes, changing only the miss-count flag; the close and
	 * history variants below differ only in which flag they set.
	 */
	public void openMissTimes(){
		removeAllViews();
		if(chooseBall.size()>0){
			String[] strings = new String[chooseBall.size()];
			int i=0;
			for (Map.Entry<String, String> item : chooseBall.entrySet()) {
				strings[i] = item.getKey();
				i++;
			}
			betBallAdapter.setChooseBall(strings);
		}
		betBallAdapter.setMissTimesOpen(true);
		betBallAdapter.refresh();
		bindLayout();
	}
	
	public void closeMissTimes(){
		removeAllViews();
		if(chooseBall.size()>0){
			String[] strings = new String[chooseBall.size()];
			int i=0;
			for (Map.Entry<String, String> item : chooseBall.entrySet()) {
				strings[i] = item.getKey();
				i++;
			}
			betBallAdapter.setChooseBall(strings);
		}
		betBallAdapter.setMissTimesOpen(false);
		betBallAdapter.refresh();
		bindLayout();
	}
	
	public void openHistoryMissTimes(){
		removeAllViews();
		if(chooseBall.size()>0){
			String[] strings = new String[chooseBall.size()];
			int i=0;
			for (Map.Entry<String, String> item : chooseBall.entrySet()) {
				strings[i] = item.getKey();
				i++;
			}
			betBallAdapter.setChooseBall(strings);
		}
		betBallAdapter.setHisMissTimesOpen(true);
		betBallAdapter.refresh();
		bindLayout();
	}
	
	public void closeHisMissTimes(){
		removeAllViews();
		if(chooseBall.size()>0){
			String[] strings = new String[chooseBall.size()];
			int i=0;
			for (Map.Entry<String, String> item : chooseBall.entrySet()) {
				strings[i] = item.getKey();
				i++;
			}
			betBallAdapter.setChooseBall(strings);
		}
		betBallAdapter.setHisMissTimesOpen(false);
		betBallAdapter.refresh();
		bindLayout();
	}
	
	/**
	 * 直接调用这里的方法来显示	布局
	 */
	public void bindLayout(){
		// Inserts a new adapter view for each position; nothing is removed here, so the rebuild
		// methods run removeAllViews first to avoid duplicates.
		int count = betBallAdapter.getCount();
		View temp;
		for (int index = 0; index < count; index++) {
			temp = betBallAdapter.getView(index, null, null);
			addView(temp, index);
		}
		L.v("countTAG", count+"");
	}
	
	public BetBallAdapter getAdpater(){
		return betBallAdapter;
	}
	public void setAdapter(BetBallAdapter adapter){
		betBallAdapter = adapter;
	}
	
	/**
	 * Numbers are compared as ints, so key "7" matches ball "07". Ball color 1 gives the
	 * chooseball drawable and type 1, 2 gives chooseball_blue and type 2; unchosen balls get type
	 * 3 with the text color for their ball color, and any other color value leaves the child
	 * untouched.
	 */
	private void updateBallColors() {
		for (int i = 0; i < getChildCount(); i++) {
			View item = getChildAt(i);
			View view = item.findViewById(R.id.tv_ball);
			boolean mark = false;
			int num = Integer.valueOf(((Ball)item.getTag()).getNum());
			for (Map.Entry<String, String> entry : chooseBall.entrySet()) {
				String key = entry.getKey();
				if(num==Integer.parseInt(key)){
					if(betBallAdapter.getBallColor() == 1){
						((Ball)item.getTag()).setType(1);
						view.setBackgroundResource(R.drawable.chooseball);
						((TextView)view).setTextColor(resources.getColor(R.color.white));
					}else if(betBallAdapter.getBallColor() == 2){
						((Ball)item.getTag()).setType(2);
						view.setBackgroundResource(R.drawable.chooseball_blue);
						((TextView)view).setTextColor(resources.getColor(R.color.white));
					}
					mark = true;
					break;
				}
			}
			if(!mark){
				if(betBallAdapter.getBallColor() == 1){
					((Ball)item.getTag()).setType(3);
					view.setBackgroundResource(R.drawable.ball_with_bg);
					((TextView)view).setTextColor(resources.getColor(R.color._fc1105));
				}else if(betBallAdapter.getBallColor() == 2){
					((Ball)item.getTag()).setType(3);
					view.setBackgroundResource(R.drawable.ball_with_bg);
					((TextView)view).setTextColor(resources.getColor(R.color._004ea2));
				}
			}
		}
	}
}
