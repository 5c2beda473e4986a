/*
 * Plain option holder with getters and setters for string fields, ordered by its id through
 * compareTo.
 */
package com.tencent.QQLottery.topic.model;

/**
 * 竞猜圈话题的一个选项
 */
public class JcqGuessItemBean implements Comparable<JcqGuessItemBean> {
	private String id;
	private String title;
	private String supportNum;
	private String supportNumOrig;
	private String odds;
	private String state;
	private String supportPercent;
	private boolean choosen;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getSupportNum() { return supportNum; }
	public void setSupportNum(String supportNum) { this.supportNum = supportNum; }
	public String getSupportNumOrig() { return supportNumOrig; }
	public void setSupportNumOrig(String supportNumOrig) { this.supportNumOrig = supportNumOrig; }
	public String getOdds() { return odds; }
	public void setOdds(String odds) { this.odds = odds; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getSupportPercent() { return supportPercent; }
	public void setSupportPercent(String supportPercent) { this.supportPercent = supportPercent; }
	public boolean isChoosen() { return choosen; }

	/** 按选项编号排序：数字编号按数值，其余按字符串 */
	@Override
	public int compareTo(JcqGuessItemBean another) {
		try {
			// Integer.valueOf throws NumberFormatException for a null or non-numeric id, which
			// moves the comparison to string order. Numerically "2" comes before "10", while as
			// strings "10" would come first.
			return Integer.valueOf(id).compareTo(Integer.valueOf(another.id));
		} catch (NumberFormatException e) {
			// String.valueOf turns a null id into the text "null" instead of failing.
			return String.valueOf(id).compareTo(String.valueOf(another.id));
		}
	}
}
