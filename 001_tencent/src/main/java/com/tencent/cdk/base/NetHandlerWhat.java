package com.tencent.cdk.base;

/**
 * 功能：统计网络返回的五种情况，让界面去展示
 */
public class NetHandlerWhat {
	/**
	 * NetHandler switches on these default values as literals; changing them needs matching codes
	 * there.
	 */
	public int getWorkSucc		=	1001;
	public int getCacheSucc		=	1002;
	
	public int getWorkSuccButSame	=	1003;
	public int getWorkNetNo		=	1004;
	public int getWorkNetErr	=	1005;
	
	public NetHandlerWhat() {
	}
	
	/**
	 * 功能：设定一组Key值<br>
	 * @param getWorkSucc		常见返回键值
	 * @param getCacheSucc		缓存数据时返回键值
	 * @param getWorkSuccButSame	返回数据与之前相同时的键值
	 * @param getWorkNetNo		无网络时的键值
	 * @param getWorkNetErr		服务器返回错误时的键值
	 */
	public NetHandlerWhat(int getWorkSucc, int getCacheSucc, int getWorkSuccButSame, int getWorkNetNo, int getWorkNetErr) {
		// Any codes may be set, but NetHandler only reacts to the defaults.
		super();
		this.getWorkSucc = getWorkSucc;
		this.getCacheSucc = getCacheSucc;
		this.getWorkSuccButSame = getWorkSuccButSame;
		this.getWorkNetNo = getWorkNetNo;
		this.getWorkNetErr = getWorkNetErr;
	}

}
