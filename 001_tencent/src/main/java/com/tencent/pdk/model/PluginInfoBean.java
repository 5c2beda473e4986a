/*
 * Plain data holder: each of its ten fields has a getter and a setter that store and return the
 * value unchanged, with no checks or derived values.
 */
package com.tencent.pdk.model;

import com.tencent.cdk.model.BaseNetData;

public class PluginInfoBean extends BaseNetData {

    /**
     * Starts at -1, while the other int fields start at 0 and the String fields at null; getNewVid
     * returns -1 until setNewVid is called.
     */
    private int newVid = -1;
    private String newVName;
    private int curVid;
    private String curVName;
    private String url;
    private int platform;
    private String desc;
    /**
     * Kept as text; nothing here parses it as a number or applies a unit.
     */
    private String size;
    private int vtype;
    private int upgradeType;

    public String getNewVName() {
        return newVName;
    }

    public void setNewVName(String newVName) {
        this.newVName = newVName;
    }

    public int getNewVid() {
        return newVid;
    }

    public void setNewVid(int newVid) {
        this.newVid = newVid;
    }

    public String getCurVName() {
        return curVName;
    }

    public void setCurVName(String curVName) {
        this.curVName = curVName;
    }

    public int getCurVid() {
        return curVid;
    }

    public void setCurVid(int curVid) {
        this.curVid = curVid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
