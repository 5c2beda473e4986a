/*
 * Plain serializable holder for one station letter, with every field kept as a string.
 */
package com.tencent.other.common.model;

import java.io.Serializable;

/**
 * 站内信；readState 为服务端的阅读状态 ustat，letterUpdateTime 为秒
 */
public class StationLetter implements Serializable {

    public String letterId;
    public String letterTitle;
    public String letterCon;
    public String letterUpdateTime;
    public String readState;
}
