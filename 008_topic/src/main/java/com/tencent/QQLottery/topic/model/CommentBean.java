/*
 * Comment data: text, item id, author id and name, plus error message and version strings.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

public class CommentBean extends BaseNetData {

	public String data_content;
	public String data_commentItemId;
	public String data_userId;
	public String data_username;

	public String data_errMsg;
	public String data_version;
}
