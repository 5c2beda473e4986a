package com.tencent.QQLottery.business;

import android.app.Activity;

class PluginIdHelper {
    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", "com.tencent.QQLottery.business");
    }
}
