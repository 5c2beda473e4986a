/*
 * Tracks how many balls the user has picked in each group (red, blue, common, and the seven digit
 * positions from 百万位 down to 个位) and leaves the bet arithmetic to subclasses. Callers change the
 * counters through the increment/decrement pairs or the setters. They then ask a subclass for the
 * bet count, the money amount and a selection summary for a play type. The counters are mutable
 * instance fields, so each result reflects whatever the last calls left. Each subclass shown reads
 * only the counters its lottery uses and prices bets with perAmount.
 */
package com.tencent.QQLottery.szc.common.util;

public abstract class BaseSscCal{
	
	/**
	 * Price of one bet. Every getBetAmount shown returns getBetCount times this, so at the default
	 * of 2, three bets cost 6.
	 */
	protected int perAmount=2;// 定义单注金额
	protected int 	redBall=0;  			//定义红球数
	protected int 	blueBall=0; 			//定义蓝球数
	protected int 	commonBall=0; 			//定义普通球球数
	protected int 	baiWanBall=0; 			//百万位选的球数
	protected int 	shiWanBall=0; 			//十万位选的球数
	protected int 	wanBall=0; 				//万位选的球数
	protected int 	qianBall=0; 			//千位选的球数
	protected int 	baiBall=0; 				//百位选的球数
	protected int 	shiBall=0; 				//十位选的球数
	protected int 	geBall=0; 				//个位选的球数

    public void incrementRedBall(){
    	redBall++;
    }

    /**
     * Keeps the counter at zero or above: 3 becomes 2, while 1 and 0 both end as 0. Every
     * decrement method below follows the same rule.
     */
    public void decrementRedBall(){
    	if(redBall>1){
    		redBall--;
    	}else{
    		redBall=0;
    	}
    }
    public void incrementBuleBall(){
    	blueBall++;
    }

    public void decrementBuleBall(){
    	if(blueBall>1){
    		blueBall--;
    	}else{
    		blueBall=0;
    	}
    }

    public void incrementBaiWanBall(){
    	baiWanBall++;
    }
    public void decrementBaiWanBall(){
    	if(baiWanBall>1){
    		baiWanBall--;
    	}else{
    		baiWanBall=0;
    	}
    }

    public void incrementShiWanBall(){
    	shiWanBall++;
    }
    public void decrementShiWanBall(){
    	if(shiWanBall>1){
    		shiWanBall--;
    	}else{
    		shiWanBall=0;
    	}
    }
    public void incrementWanBall(){
    	wanBall++;
    }
    public void decrementWanBall(){
    	if(wanBall>1){
    		wanBall--;
    	}else{
    		wanBall=0;
    	}
    }
    public void incrementQianBall(){
    	qianBall++;
    }
    public void decrementQianBall(){
    	if(qianBall>1){
    		qianBall--;
    	}else{
    		qianBall=0;
    	}
    }

    public void incrementBaiBall(){
    	baiBall++;
    }
    public void decrementBaiBall(){
    	if(baiBall>1){
    		baiBall--;
    	}else{
    		baiBall=0;
    	}
    }
    public void incrementShiBall(){
    	shiBall++;
    }
    public void decrementShiBall(){
    	if(shiBall>1){
    		shiBall--;
    	}else{
    		shiBall=0;
    	}
    }
    public void incrementGeBall(){
        geBall++;
    }
    public void decrementGeBall(){
    	if(geBall>1){
    		geBall--;
    	}else{
    		geBall=0;
    	}
    }

    public void incrementCommonBall(){
    	commonBall++;
    }
    public void decrementCommonBall(){
    	if(commonBall>1){
    		commonBall--;
    	}else{
    		commonBall=0;
    	}
    }

    public int getRedBall() {
		return redBall;
	}

	/**
	 * Setters store the value as given, without the zero floor the decrement methods keep.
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

	public int getCommonBall() {
		return commonBall;
	}

	public void setCommonBall(int commonBall) {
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
     * Number of bets the current counters make for playType. DltCal, SsqCal, Pl5Cal and QxcCal
     * ignore playType.
     */
    public abstract long getBetCount(final String playType);
    /**
     * @return 根据投注总数算出投注总金额
     */
    public abstract long getBetAmount(final String playType);
    
    /**
     * Selection summary text; Fc3dCal, Pl3Cal, Pl5Cal and QxcCal return null here.
     */
    public abstract  String getChooseBallNum(final String playType);
}
