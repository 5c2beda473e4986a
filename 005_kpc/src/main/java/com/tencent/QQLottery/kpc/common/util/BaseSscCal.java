/*
 * Keeps per-group counters of selected balls plus a per-bet price, and leaves bet counting, bet
 * amount and the scheme string to each lottery subclass. UI code bumps the counters through the
 * increment/decrement pairs or sets them outright. A subclass such as Dlc11x5Cal then reads them
 * in getBetCount, and getBetAmount multiplies that count by perAmount. Every counter starts at 0,
 * so a fresh instance reports no selection until something is counted.
 */
package com.tencent.QQLottery.kpc.common.util;

public abstract class BaseSscCal {

	/**
	 * Counters are plain ints with no upper bound; only the decrement methods keep them from going
	 * below zero.
	 */
	protected int redBall = 0;
	protected int blueBall = 0;
	protected int commonBall = 0;

	protected int baiWanBall = 0;
	protected int shiWanBall = 0;
	protected int wanBall = 0;
	protected int qianBall = 0;
	protected int baiBall = 0;
	protected int shiBall = 0;
	protected int geBall = 0;
	/**
	 * Price of a single bet; subclasses multiply the bet count by this, so 3 bets at the default
	 * give 6.
	 */
	protected int perAmount = 2; // 每注金额
	
	public void incrementRedBall() {
		redBall++;
	}

	/**
	 * Floors at zero: 5 becomes 4, while 1, 0 or any negative value left by a setter all become 0.
	 */
	public void decrementRedBall() {
		if (redBall > 1) {
			redBall--;
		} else {
			redBall = 0;
		}
	}

	/**
	 * Spelled "Bule" in the method names only; the field it changes is blueBall.
	 */
	public void incrementBuleBall() {
		blueBall++;
	}

	/**
	 * Same floor-at-zero rule as decrementRedBall.
	 */
	public void decrementBuleBall() {
		if (blueBall > 1) {
			blueBall--;
		} else {
			blueBall = 0;
		}
	}
	
	public void incrementBaiWanBall() {
		baiWanBall++;
	}
	
	/**
	 * Every decrement below repeats the same rule, so a stray extra call on an empty group leaves
	 * it at 0 rather than -1.
	 */
	public void decrementBaiWanBall() {
		if (baiWanBall > 1) {
			baiWanBall--;
		} else {
			baiWanBall = 0;
		}
	}
	
	public void incrementShiWanBall() {
		shiWanBall++;
	}
	
	public void decrementShiWanBall() {
		if (shiWanBall > 1) {
			shiWanBall--;
		} else {
			shiWanBall = 0;
		}
	}
	
	public void incrementWanBall() {
		wanBall++;
	}
	
	public void decrementWanBall() {
		if (wanBall > 1) {
			wanBall--;
		} else {
			wanBall = 0;
		}
	}
	
	public void incrementQianBall() {
		qianBall++;
	}
	
	public void decrementQianBall() {
		if (qianBall > 1) {
			qianBall--;
		} else {
			qianBall = 0;
		}
	}
	
	public void incrementBaiBall() {
		baiBall++;
	}
	
	public void decrementBaiBall() {
		if (baiBall > 1) {
			baiBall--;
		} else {
			baiBall = 0;
		}
	}
	
	public void incrementShiBall() {
		shiBall++;
	}
	
	public void decrementShiBall() {
		if (shiBall > 1) {
			shiBall--;
		} else {
			shiBall = 0;
		}
	}
	
	public void incrementGeBall() {
		geBall++;
	}
	
	public void decrementGeBall() {
		if (geBall > 1) {
			geBall--;
		} else {
			geBall = 0;
		}
	}
	
	public void incrementCommonBall() {
		commonBall++;
	}
	
	public void decrementCommonBall() {
		if (commonBall > 1) {
			commonBall--;
		} else {
			commonBall = 0;
		}
	}
	
	public int getRedBall() {
		return redBall;
	}

	/**
	 * Setters bypass the zero floor, so callers passing counts directly must supply non-negative
	 * values themselves.
	 */
	public void setRedBall(int redBall) {
		this.redBall = redBall;
	}

	public int getBlueBall() {
		return blueBall;
	}

	public void setBlueBall(int blueBall) {
		this.blueBall = blueBall;
	}
	
	public int getCommonBall(){
		return commonBall;
	}
	
	public void setCommonBall(int commonBall){
		this.commonBall = commonBall;
	}
	
	public int getPerAmount() {
		return perAmount;
	}

	public void setPerAmount(int perAmount) {
		this.perAmount = perAmount;
	}
	
	public int getBaiWanBall() {
		return baiWanBall;
	}

	public void setBaiWanBall(int baiWanBall) {
		this.baiWanBall = baiWanBall;
	}

	public int getShiWanBall() {
		return shiWanBall;
	}

	public void setShiWanBall(int shiWanBall) {
		this.shiWanBall = shiWanBall;
	}

	public int getWanBall() {
		return wanBall;
	}

	public void setWanBall(int wanBall) {
		this.wanBall = wanBall;
	}

	public int getQianBall() {
		return qianBall;
	}

	public void setQianBall(int qianBall) {
		this.qianBall = qianBall;
	}


	public int getBaiBall() {
		return baiBall;
	}

	public void setBaiBall(int baiBall) {
		this.baiBall = baiBall;
	}

	public int getShiBall() {
		return shiBall;
	}

	public void setShiBall(int shiBall) {
		this.shiBall = shiBall;
	}

	public int getGeBall() {
		return geBall;
	}

	public void setGeBall(int geBall) {
		this.geBall = geBall;
	}
	

	/**
	 * 获取具体玩法注数
	 * @param playType 玩法
	 * @return
	 */
	abstract public long getBetCount(String playType);
	
	/**
	 * 获取具体玩法的所有投注金额
	 * @param playType 玩法
	 * @return
	 */
	abstract public long getBetAmount(String playType);

	/**
	 * 获取方案的字符串形式
	 * @param playType 当前玩法
	 * @return
	 */
	abstract public String getChooseBallNum(String playType);
}
