/*
 * Serializable holder for edited user details: nickname, real name, id card number and phone
 * number. Two flags say whether the real name and the id card may be updated. Fields are changed
 * only through plain setters, which do not check the values.
 */
package com.tencent.QQLottery.model;

import java.io.Serializable;

/**
 * 用户信息：修改后
 * 
 * 
 */
public class UserInfoUpdate implements Serializable{

	/**
	 * Both flags start false, so neither field counts as updatable until a caller sets the flag.
	 */
	private boolean realNameCanUpdate = false;
	private boolean idCardCanUpdate = false;

	private String nickName;// 昵称 
	private String realName;// 真实姓名
	private String idCard;//身份证号
	private String phoneNumber;//电话号码
	
	/**
	 * Only reports the flag. setIdCard does not consult it, so callers must check it themselves
	 * before changing idCard.
	 */
	public boolean isIdCardCanUpdate() {
		return idCardCanUpdate;
	}

	public void setIdCardCanUpdate(boolean idCardCanUpdate) {
		this.idCardCanUpdate = idCardCanUpdate;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public boolean isRealNameCanUpdate() {
		return realNameCanUpdate;
	}

	public void setRealNameCanUpdate(boolean realNameCanUpdate) {
		this.realNameCanUpdate = realNameCanUpdate;
	}
	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getPhoneNumber(){
		return phoneNumber;
	}
		
	public void setPhoneNumber(String phoneNumber){
		this.phoneNumber=phoneNumber;
	}
	
}
