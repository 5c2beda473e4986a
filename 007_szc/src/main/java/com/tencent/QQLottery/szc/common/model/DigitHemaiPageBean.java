/*
 * Mutable data holder for a purchase page: issue, lottery, amount, bet count, multiple, codes,
 * play and add-on flag. toJson writes all eleven fields to a JSON string under keys equal to the
 * field names, and toObject reads the same keys back, so the two round-trip.
 */
package com.tencent.QQLottery.szc.common.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 模拟投注确认页Bean
 * 购买投注单页的数据实体
 */
public class DigitHemaiPageBean {
	
	/**
	 * String fields start as "" and zhuijia as "0", so a newly created bean holds no null strings.
	 */
	private String species = "";        //彩种id
	private String qihaoid = "";        //期号Id
	private String qihaoNo = "" ;	    //期号
	private String lotteryId = "";      //彩种名称
	private int sum;			        //金额
	private int zhushu;                 //注数
	private int beishu;			        //倍数
	private String codes = "";			//投注号码
	private String loty_id = "";		//彩种id
	private String play_id = "";		//投注玩法id
	private String zhuijia = "0";       //是否追加
	public String getSpecies() {
		return species;
	}
	public void setSpecies(String species) {
		this.species = species;
	}
	public String getQihaoid() {
		return qihaoid;
	}
	public void setQihaoid(String qihaoid) {
		this.qihaoid = qihaoid;
	}
	public String getQihaoNo() {
		return qihaoNo;
	}
	public void setQihaoNo(String qihaoNo) {
		this.qihaoNo = qihaoNo;
	}
	public String getLotteryId() {
		return lotteryId;
	}
	public void setLotteryId(String lotteryId) {
		this.lotteryId = lotteryId;
	}
	public int getSum() {
		return sum;
	}
	public void setSum(int sum) {
		this.sum = sum;
	}
	public int getZhushu() {
		return zhushu;
	}
	public void setZhushu(int zhushu) {
		this.zhushu = zhushu;
	}
	public int getBeishu() {
		return beishu;
	}
	public void setBeishu(int beishu) {
		this.beishu = beishu;
	}
	public String getCodes() {
		return codes;
	}
	public void setCodes(String codes) {
		this.codes = codes;
	}
	public String getLoty_id() {
		return loty_id;
	}
	public void setLoty_id(String loty_id) {
		this.loty_id = loty_id;
	}
	public String getPlay_id() {
		return play_id;
	}
	public void setPlay_id(String play_id) {
		this.play_id = play_id;
	}
	public String getZhuijia() {
		return zhuijia;
	}
	public void setZhuijia(String zhuijia) {
		this.zhuijia = zhuijia;
	}
	
	/**
	 * Returns "" if building the JSON throws; the int fields are written as JSON numbers.
	 */
	public String toJson(){
		String json = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("species", species);
			jsonObject.put("qihaoid", qihaoid);
			jsonObject.put("qihaoNo", qihaoNo);
			jsonObject.put("lotteryId", lotteryId);
			jsonObject.put("sum", sum);
			jsonObject.put("zhushu", zhushu);
			jsonObject.put("beishu", beishu);
			jsonObject.put("codes", codes);
			jsonObject.put("loty_id", loty_id);
			jsonObject.put("play_id", play_id);
			jsonObject.put("zhuijia", zhuijia);
			json = jsonObject.toString();
		} catch (Exception e) {
			json = "";
		}
		return json;
	}
	
	public static DigitHemaiPageBean toObject(String jsonString){
		DigitHemaiPageBean bean = null;
		// Null or empty input gives null. Unparsable input gives a bean with its initial values,
		// because the exception is thrown before any field is set.
		if(TextUtils.isEmpty(jsonString)){
			return bean;
		}
		bean = new DigitHemaiPageBean();
		try {
			JSONObject json = new JSONObject(jsonString);
			// Absent keys read as "" or 0, so a missing zhuijia becomes "" rather than the default
			// "0". optInt also accepts numeric strings: "12" gives 12.
			bean.species = json.optString("species");
			bean.qihaoid = json.optString("qihaoid");
			bean.qihaoNo = json.optString("qihaoNo");
			bean.lotteryId = json.optString("lotteryId");
			bean.sum = json.optInt("sum");
			bean.zhushu = json.optInt("zhushu");
			bean.beishu = json.optInt("beishu");
			bean.codes = json.optString("codes");
			bean.loty_id = json.optString("loty_id");
			bean.play_id = json.optString("play_id");
			bean.zhuijia = json.optString("zhuijia");
		} catch (Exception e) {
		}
		return bean;
	}
}
