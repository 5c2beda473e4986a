package com.tencent.QQLottery.kpc;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.AppTest;
import com.tencent.QQLottery.util.page.CPJCFactory;

/** TEMPORARY (kpc3): StartApp that opens the first page from the application when no home page. */
public class KpcTrial extends AppTest {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(server);
        try { app.start(); } catch (Throwable e) { System.out.println("START FAILED " + e);
            for (int i = 0; i < 10; i++) try { app.settle(200); } catch (Throwable x) { System.out.println("SETTLE " + x); } }
        System.out.println("== start");
        app.report();
        for (String line : Files.readAllLines(new File(System.getProperty("steps")).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("== " + line);
            if (app.top() == null && line.startsWith("scheme ")) {
                CPJCFactory.getInstance().JumpToScheme(RuntimeEnvironment.getApplication(), line.substring(7));
                app.settle(500);
            } else if (app.top() == null && line.startsWith("open ")) {
                String[] a = line.substring(5).split("\\s+", 2);
                CPJCFactory.getInstance().JumpTo(RuntimeEnvironment.getApplication(), a[0], a.length > 1 ? a[1] : "");
                app.settle(500);
            } else app.run(line);
            app.report();
        }
        for (String e : app.errors()) System.out.println("! " + e);
    }
}
