package com.tencent.QQLottery.model;

/**
 * 精彩推荐图片对象
 * 
 *
 */
public class RecommendPhoto {
    
    //图片地址
    public String fileUrl;
    //url地址
    public String contentUrl;
    //图片标题
    public String title;
    //是否可以分享，默认可以
    public boolean shareAble = true;
    //文件名称
    public String fileName;
    //玩法名称
    public String playName;
    //信息类型
    public String infoType;
}
