package com.tencent.QQLottery.jjc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;
import java.nio.file.*;
import org.junit.Test;

public class Jjc4ScratchTest extends AppTest {
    static void lists(View v, String ind) {
        if (v instanceof AbsListView) {
            AbsListView l = (AbsListView) v;
            System.out.println(ind + "LIST " + l.getClass().getSimpleName() + " h=" + l.getHeight() + " count=" + l.getCount() + " children=" + l.getChildCount());
            for (int i = 0; i < l.getChildCount(); i++) System.out.println(ind + "  child " + i + " h=" + l.getChildAt(i).getHeight() + " top=" + l.getChildAt(i).getTop());
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), ind);
    }
    @Test
    public void run2() throws Exception { }
    @Test
    public void run() throws Exception {
        AppDriver app = startApp();
        if (Boolean.getBoolean("login")) {
            android.app.Activity act = app.top();
            android.content.ContentValues v = new android.content.ContentValues();
            v.put(com.tencent.QQLottery.db.DBHelper.USER_NAME, "20002");
            v.put(com.tencent.QQLottery.db.DBHelper.IS_AUTOLogin, 1);
            com.tencent.QQLottery.db.UserDB.insert(act, v);
            new com.tencent.QQLottery.util.AppLogin(act, true, false).autoLogin(act, 7);
            for (int i = 0; i < 100 && !com.tencent.QQLottery.util.AppLogin.checkLogin(); i++) app.settle(50);
            System.out.println("LOGIN " + com.tencent.QQLottery.util.AppLogin.checkLogin());
        }
        for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            System.out.println("== " + line);
            app.run(line);
            System.out.println(app.screen());
            lists(app.top().getWindow().getDecorView(), "   "); System.out.println("   TOP " + app.top() + " " + app.top().getIntent().getStringExtra("extra.class"));
        }
        System.out.println("ERR " + app.errors());
    }
}
