/*
 * Checks helpers the host app relies on: UserLoginInfo and PageShareData must survive a JSON round
 * trip, and a ThreadTask's handler thread must stop once its work is done.
 */
package com.tencent.QQLottery.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.QQLottery.model.PageShareData;
import com.tencent.cdk.model.UserLoginInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's own rules under the pages: saved login data, share settings and background tasks. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void loginDataWithoutANewerFieldRestores() throws Exception {
        UserLoginInfo user = new UserLoginInfo();
        user.setUSER_UIN("10001");
        JSONObject saved = new JSONObject(user.toJson());
        saved.remove("userCouponCounts"); // written before that field existed
        UserLoginInfo restored = UserLoginInfo.toObj(saved.toString());
        assertEquals("10001", restored.getUSER_UIN());
        // A field missing from the saved JSON comes back as "0", not null.
        assertEquals("0", restored.getUserCouponCounts());
    }

    @Test
    public void shareSettingsReadBackWhatTheyWrite() {
        PageShareData data = new PageShareData();
        data.shareQzone = "1";
        data.shareWx = "0";
        data.shareTimeLine = "1";
        // Each share flag written by toJson must read back unchanged through toObject.
        PageShareData back = PageShareData.toObject(data.toJson());
        assertEquals("1", back.shareQzone);
        assertEquals("0", back.shareWx);
        assertEquals("1", back.shareTimeLine);
    }

    @Test
    public void taskThreadEndsAfterItsRun() throws Exception {
        ThreadTask<Void, Void, String> task = new ThreadTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return "done";
            }
        };
        task.execute();
        // Waits at most 5 s for the thread. If the thread is still running after doInBackground
        // returns, the assertion below fails.
        task.handlerThread.join(5000);
        assertFalse(task.handlerThread.isAlive());
    }
}
