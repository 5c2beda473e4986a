/*
 * Lazily created shared holder for a lottery type and a pay number, both starting as empty
 * strings. Code anywhere reads and writes them through getInstance and the getters and setters.
 */
package com.tencent.QQLottery.business.deficiencypay;

public class H5LotyTypeUtil {
	public static H5LotyTypeUtil mH5LotyTypeUtil=null;
	
	private String lotyType="";	
	private String payNo="";	
	/**
	 * 获取一个实例
	 * @return
	 */
	public  static H5LotyTypeUtil getInstance(){
		// The instance is made on first call, and every later call returns that same object.
		if(mH5LotyTypeUtil==null){
			mH5LotyTypeUtil=new H5LotyTypeUtil();
		}
		return mH5LotyTypeUtil;
	}
	
	/**
	 * 获取彩种类型
	 * @return
	 */
	public String getLotyType() {
		return lotyType;
	}

	public void setLotyType(String lotyType) {
		this.lotyType = lotyType;
	}
	
	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}

	public String getPayNo() {
		return payNo;
	}
}
