/*
 * Adapter that turns a comma-separated list of ball numbers into Ball items for a grid or list,
 * marking the balls that appear in the chosen list and attaching miss counts to each. One
 * constructor takes miss and history-miss strings that run parallel to the ball list; the other
 * fills every miss value with "-". The constructors and refresh() build the balls list from
 * ballNumbers, chooseBall and the stored miss arrays. getView reads only that list, the display
 * flags and maxMissIndex. After changing the chosen balls or miss arrays through the setters, call
 * refresh() to rebuild the items.
 */
package com.tencent.QQLottery.szc.common.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.szc.common.model.Ball;

import java.util.ArrayList;
import java.util.List;

/**投注选号控件使用的Adapter
 */
public class BetBallAdapter extends BaseAdapter{
	
	/**
	 * Items shown by the adapter, one per entry in ballNumbers and in the same order; getCount,
	 * getItem and getView read only this list.
	 */
	private List<Ball> balls = new ArrayList<Ball>();
	/**
	 * Miss index that getView shows in red, -1 by default; it is compared with Ball.getMissIndex,
	 * which refresh() passes as the loop position.
	 */
	private int maxMissIndex = -1;
	/**
	 * Used twice: as the Ball type given to chosen balls, and in getView to pick the text color
	 * for balls of any other type.
	 */
	private int ballColor = 0;
	private boolean missTimesOpen = false;
	private Resources resources;
	private LayoutInflater inflater;
	private int layoutId;
	private String ballNumbers;
	private String[] chooseBall; 										//选中的球
	private String[] missTimes;	
	private String[] historyMissTimes;
	private boolean hisMissTimesOpen = false;
	
	/**
	 * 有遗漏
	 */
	public BetBallAdapter(Context context, String ballNumbers, String missTimes, String hisMiss,
			boolean missTimesOpen, String chooseBall,int ballColor, int layoutId){
		this.resources = context.getResources();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutId = layoutId;
		this.ballNumbers = ballNumbers;
		this.ballColor = ballColor;
		this.missTimesOpen = missTimesOpen;
		// With an empty ballNumbers the list stays empty, and chooseBall and the miss arrays stay
		// null.
		if(ballNumbers.length() > 0){
			String[] ballArray = ballNumbers.split(",");
			this.chooseBall = chooseBall.split(",");
			this.missTimes = missTimes.split(",");
			this.historyMissTimes = hisMiss.split(",");
			// missTimes and hisMiss must have at least as many comma entries as ballNumbers, since
			// entry i is taken for ball i. Example: balls "01,02,03", misses "5,0,12", chosen "02"
			// and ballColor 1 give 02 type 1 with miss "0", and 01 and 03 type 3.
			for(int i = 0; i < ballArray.length ; i++){
				if(isChooseBall(ballArray[i])){
					this.balls.add(new Ball(ballArray[i], ballColor, missTimes.split(",")[i],
							hisMiss.split(",")[i]));
				}else {
					// 3：未选中的球
					this.balls.add(new Ball(ballArray[i], 3, missTimes.split(",")[i],
							hisMiss.split(",")[i]));
				}
			}
		}
	}

	/**
	 * 没遗漏
	 * @param context
	 * @param ballNumbers 需要选的球
	 * @param chooseBall 已经选的球
	 * @param ballColor
	 * @param layoutId
	 * @param missTimesOpen
	 */
	public BetBallAdapter(Context context, String ballNumbers, String chooseBall, int ballColor, int layoutId,Boolean missTimesOpen){
		this.resources = context.getResources();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutId = layoutId;
		this.ballNumbers = ballNumbers;
		this.ballColor = ballColor;
		this.missTimesOpen = missTimesOpen;
		if(ballNumbers.length() > 0){
			String[] ballArray = ballNumbers.split(",");
			this.chooseBall = chooseBall.split(",");
			// Only missTimes is filled, with "-"; historyMissTimes entries are left null.
			missTimes = new String[ballArray.length];
			historyMissTimes = new String[ballArray.length];
			for(int i = 0; i < ballArray.length ; i++){
				if(isChooseBall(ballArray[i])){
					this.balls.add(new Ball(ballArray[i], ballColor, "-"));
				}else {
					this.balls.add(new Ball(ballArray[i], 3, "-"));
				}
				missTimes[i] = "-";
			}
		}
	}
	
	/**
	 * 数字彩刷新
	 *
	 */
	public void refresh(){
		// Rebuilds from the current chooseBall and stored miss arrays, so changes made through the
		// setters take effect here; it does not call notifyDataSetChanged itself. ballNumbers must
		// be non-empty, because the miss arrays are created only in that case.
		balls.clear();
		String[] ballArray = ballNumbers.split(",");
		for(int i = 0; i < ballArray.length ; i++){
			if(isChooseBall(ballArray[i])){
				this.balls.add(new Ball(ballArray[i], ballColor, i, missTimes[i],historyMissTimes[i]));
			}else {
				this.balls.add(new Ball(ballArray[i], 3, i, missTimes[i],historyMissTimes[i]));
			}
		}
	}
	
	/**
	 * Case-insensitive linear match against chooseBall. Example: chosen "03,07" makes "03" chosen
	 * and "04" not; splitting an empty chosen string gives one empty entry, so no non-empty ball
	 * matches.
	 */
	private boolean isChooseBall(String ball){
		boolean isChoose = false;
		for(String str : this.chooseBall){
			if(str.equalsIgnoreCase(ball)){
				isChoose = true;
				break;
			}
		}
		return isChoose;
	}
	
	@Override
	public int getCount() {
		return balls.size();
	}

	@Override
	public Object getItem(int position) {
		return balls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BallHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(layoutId, null);
			holder = new BallHolder();
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_ball);
			holder.missTimesView = (TextView) convertView.findViewById(R.id.tv_missTimes);
			holder.hisMaxMissView = (TextView) convertView.findViewById(R.id.hismaxmiss);
			// The holder is stored under a keyed tag because the plain tag is overwritten with the
			// Ball at the end of getView.
			convertView.setTag(R.id.dropdown_item, holder);
		}else {
			holder = (BallHolder) convertView.getTag(R.id.dropdown_item);
		}
		//数值均在balls中
		Ball ball = (Ball) getItem(position);
		if(ball != null){
			holder.numberView.setText(ball.getNum());
			// A chosen ball carries ballColor as its type, so with ballColor 1 it takes case 1.
			// Unchosen balls have type 3 and go to default, where ballColor alone selects the text
			// color.
			switch(ball.getType()){
				case 1:
					//蓝色
					holder.numberView.setBackgroundResource(R.drawable.random_ball_blue_selector);
					holder.numberView.setTextColor(resources.getColor(R.color.white));
					break;
				case 2:
					//白色
					holder.numberView.setBackgroundResource(R.drawable.normal_ball_bg);
					holder.numberView.setTextColor(resources.getColor(R.color.white));
					break;
				default:
					if(ballColor == 1){
						//红色
						holder.numberView.setBackgroundResource(R.drawable.random_ball_selector);
						holder.numberView.setTextColor(resources.getColor(R.color.red_ball_text));
					}else if(ballColor == 2){
						//蓝色
						holder.numberView.setBackgroundResource(R.drawable.random_ball_selector);
						holder.numberView.setTextColor(resources.getColor(R.color.blue_ball_text));
					}else {
						//灰色
						holder.numberView.setBackgroundResource(R.drawable.random_ball_selector);
						holder.numberView.setTextColor(resources.getColor(R.color.gray_ball_text));
					}
					break;
			}
			//遗漏 
			if(missTimesOpen){
				holder.missTimesView.setText(ball.getMissTimes());
				// Only the ball whose miss index equals the value given to setMaxMissValueIndex
				// gets red text.
				if(maxMissIndex == ball.getMissIndex()){
					holder.missTimesView.setTextColor(Color.RED);
				}
			}else {
				holder.missTimesView.setVisibility(View.GONE);
			}
			if(hisMissTimesOpen){
				holder.hisMaxMissView.setText(ball.getHisMaxMissTimes());
			}else {
				holder.hisMaxMissView.setVisibility(View.GONE);
			}
			convertView.setTag(ball);
		}
		return convertView;
	}
	
	private class BallHolder{
		private TextView numberView;
		private TextView missTimesView ;
		private TextView hisMaxMissView; 
	}

	public String[] getChooseBall() {
		return chooseBall;
	}

	public void setChooseBall(String[] chooseBall) {
		this.chooseBall = chooseBall;
	}

	public String[] getMissTimes() {
		return missTimes;
	}

	public void setMissTimes(String[] missTimes) {
		this.missTimes = missTimes;
	}

	public boolean isMissTimesOpen() {
		return missTimesOpen;
	}

	public void setMissTimesOpen(boolean missTimesOpen) {
		this.missTimesOpen = missTimesOpen;
	}

	public String[] getHistoryMissTimes() {
		return historyMissTimes;
	}

	public void setHistoryMissTimes(String[] historyMissTimes) {
		this.historyMissTimes = historyMissTimes;
	}

	public boolean isHisMissTimesOpen() {
		return hisMissTimesOpen;
	}

	public void setHisMissTimesOpen(boolean hisMissTimesOpen) {
		this.hisMissTimesOpen = hisMissTimesOpen;
	}

	public int getBallColor() {
		return ballColor;
	}

	public void setBallColor(int ballColor) {
		this.ballColor = ballColor;
	}

	/**
	 * Takes a position in ball order; it matches only balls built by refresh(), which sets each
	 * ball's index.
	 */
	public void setMaxMissValueIndex(int maxMissValueIndex){
		this.maxMissIndex = maxMissValueIndex;
	}
}
