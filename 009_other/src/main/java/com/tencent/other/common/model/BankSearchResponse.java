/*
 * Plain holder of a bank lookup result: string fields plus an integer len.
 */
package com.tencent.other.common.model;

public class BankSearchResponse {
    public String ret;
    public String bankType;
    public String isSupportCreditCard;
    public String sname;
    public String cname;
    public String type;
    public int len;
    public String msg;
}
