package com.tencent.QQLottery.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.QQLottery.AppTest;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.model.ShareUserLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchBusinessTest extends AppTest {

    static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); } while (System.currentTimeMillis() < end);
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " | ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    Activity open(Activity from, String action, String info) throws Exception {
        CPJCFactory.getInstance().JumpTo(from, action, info);
        settle(300);
        Intent next = shadowOf(from).getNextStartedActivity();
        System.out.println("started " + next);
        if (next == null) return null;
        Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, next).setup().get();
    }

    @Test
    public void recharge() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        settle(4000);
        ShareUserLogin.getUserLoginInfo().setUSER_ID("u10001");
        ShareUserLogin.getUserLoginInfo().setUSER_UIN("10001");
        ShareUserLogin.getUserLoginInfo().setUSER_LSKEY("lskey");
        ShareUserLogin.getUserLoginInfo().setUserName("tester");
        Activity page = open(host, "MyLottery_recharge", "");
        System.out.println("SCREEN " + texts(page.getWindow().getDecorView()));
        View q50 = page.findViewById(PluginIdHelper.id(page, "quick_amount_50"));
        q50.performClick();
        settle(200);
        View pay = page.findViewById(PluginIdHelper.id(page, "pay_button"));
        pay.performClick();
        settle(2000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " req " + server.requests);
        Intent next = shadowOf(page).getNextStartedActivity();
        System.out.println("started " + next);
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(c, next).setup();
            settle(500);
        }
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " n=" + ShadowToast.shownToastCount());
        ((android.widget.EditText) page.findViewById(PluginIdHelper.id(page, "amount_input"))).setText("12.345");
        pay.performClick();
        settle(500);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Activity test = open(host, "TestOrder", "");
        System.out.println("SCREEN " + texts(test.getWindow().getDecorView()));
        test.findViewById(0x7f07001a).performClick();
        settle(1500);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        test.findViewById(0x7f07001c).performClick();
        settle(1500);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " req " + server.requests);
    }
}
