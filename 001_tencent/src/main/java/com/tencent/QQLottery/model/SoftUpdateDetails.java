/*
 * Result of an update check: the newest version code as an int, the download path of the install
 * package, an update message and an isoptional flag kept as a string.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

public class SoftUpdateDetails extends BaseNetData {
	//最新版本版本号
    public int version;
	//最新版本安装包下载路径地址
    public String path;
	//更新信息
    public String message;
    public String isoptional;
}
