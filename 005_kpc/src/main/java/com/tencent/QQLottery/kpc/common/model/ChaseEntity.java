package com.tencent.QQLottery.kpc.common.model;

/**
 * One period row of a chase plan. Amounts are ints, while the other fields are strings.
 */
public class ChaseEntity 
{
	public String multiple;		//倍数
	public int input;			//投注金额
	public String gain;			//奖金
	public String qihaoId;		//期号Id
	public String qihao;        //期号
	public String gainRate;		//收益率
	public int totalInput;		//累计投注金额
}
