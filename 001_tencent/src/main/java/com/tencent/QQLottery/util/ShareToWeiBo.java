/*
 * Checks whether the Sina Weibo app is installed and shows a toast when it is not; when it is
 * installed, shareWeibo returns without sending anything.
 */
package com.tencent.QQLottery.util;

import android.content.Context;
import android.content.Intent;

public class ShareToWeiBo
{
    // 仅检查新浪微博是否已安装，未安装时给出提示
    public static void shareWeibo(Context _context, final String title, final String summary, String url)
    {
        if (!com.tencent.cdk.business.Tools.checkAppOnPhone("com.sina.weibo", _context))
        {
            com.tencent.cdk.business.Tools.showToast(_context, "您的设备还没安装新浪微博");
            return;
        }
    }

    public static void doSsoHandlerCallback(int requestCode, int resultCode, Intent data)
    {
        // 暂无处理
    }
}
