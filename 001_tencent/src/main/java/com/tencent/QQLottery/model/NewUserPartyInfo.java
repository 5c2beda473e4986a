/*
 * Network result model with private string fields and a Response, each exposed through a plain
 * getter and setter pair with no checks.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

/**
 * 新用户大派送活动关键数据
 */
public class NewUserPartyInfo extends BaseNetData {
	
	private String imgUrl;//新用户大派送的活动图片链接
	private String partyUrl;//对应的跳转的链接
	private Response response;
	/**
	 * Starts null; this class applies no default, so readers of getOpenNotLogin must handle null.
	 */
	private String openNotLogin;//未登录用户是否打开？规则：1为开，0为关，默认为关
	private String openLogined;//已登录用户是否关闭
	/**
	 * Also starts null, with no default applied here.
	 */
	private String config;//用户类别：1为新用户，2为旧用户，默认为1
	
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getPartyUrl() {
		return partyUrl;
	}
	public void setPartyUrl(String partyUrl) {
		this.partyUrl = partyUrl;
	}
	public Response getResponse() {
		return response;
	}
	public void setResponse(Response response) {
		this.response = response;
	}
	public String getOpenNotLogin() {
		return openNotLogin;
	}
	public void setOpenNotLogin(String openNotLogin) {
		this.openNotLogin = openNotLogin;
	}
	public String getOpenLogined() {
		return openLogined;
	}
	public void setOpenLogined(String openLogined) {
		this.openLogined = openLogined;
	}
	public String getConfig() {
		return config;
	}
	public void setConfig(String config) {
		this.config = config;
	}
	
	

}
