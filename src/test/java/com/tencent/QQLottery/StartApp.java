package com.tencent.QQLottery;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the stand-in server and the app from InitActivity, then carries out the
 * steps of a text file, one a line (see README):
 *   mvn -q test -Dtest=StartApp -Dsteps=src/test/steps/example.txt
 * Not a test: surefire runs it only when named.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    /** In place of AppTest's, which sets the tests' noon: the start command runs on the machine's own clock. */
    @BeforeClass
    public static void startServer() throws Exception {
        startServerOnTheClockAsSet();
    }

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        assertTrue("give the steps file: -Dsteps=FILE", steps != null);
        AppDriver app = new AppDriver(server).start();
        System.out.println("== start");
        app.report();
        for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("== " + line);
            app.run(line).report();
        }
        for (String e : app.errors()) System.out.println("! " + e);
        assertTrue(app.errors().size() + " problem(s), see above", app.errors().isEmpty());
    }
}
