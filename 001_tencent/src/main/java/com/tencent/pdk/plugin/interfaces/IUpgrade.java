package com.tencent.pdk.plugin.interfaces;

/**
 * 插件升级流程的统一接口
 * 
 */
public interface IUpgrade {

	/**
	 * 显示升级提示对话框
	 * 
	 * @param upgradeType
	 *            更新类型
	 * @param upgradeTips
	 *            更新提示
	 * 
	 * @param titleTips
	 *            提示框的标题信息
	 * @param url
	 *            可更新到的版本的下载url
	 */
	public void showUpgradeDialog(int upgradeType, String upgradeTips,
			String titleTips, String url);

	/**
	 * 显示进度对话框
	 * 
	 * @param tips
	 * @param total
	 * @param progress
	 */
	public void showProgress(String tips, int total, int progress);

	/**
	 * 处理插件安装完成后的通用提示逻辑
	 */
	public void afterInstallPlugin();
}
