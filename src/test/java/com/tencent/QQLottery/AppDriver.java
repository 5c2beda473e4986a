package com.tencent.QQLottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.tencent.QQLottery.ui.InitActivity;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.widget.LotyWidgetService;
import com.tencent.QQLottery.widget.MixtureAppWidgetProvider;
import com.tencent.qqlotteryttjc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stub.server.LotteryServer;

/**
 * Drives the app for the start command (StartApp) and the job tests (AppTest): starts it from
 * InitActivity, carries out steps (see README), follows the activities it starts and finishes, and
 * tells what is on screen.
 */
public class AppDriver {

    private final LotteryServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final Set<Activity> stopped = new HashSet<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<String> errors = Collections.synchronizedList(new ArrayList<>());
    private int toasts;
    /** The app's draw widget as the home screen shows it, from a widget step until a tap on it or back. */
    private View widget;
    private int served;

    public AppDriver(LotteryServer server) {
        this.server = server;
    }

    /** Starts the app from InitActivity and waits until it has left it. */
    public AppDriver start() throws Exception {
        // an uncaught exception is reported, then handed to the app's own handler (CrashHandler)
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            errors.add("thread " + t.getName() + ": " + e);
            e.printStackTrace(System.out);
            if (appHandler != null) appHandler.uncaughtException(t, e);
        });
        // the device holds WeChat (its stand-in answers as installed), which the app looks for by package
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        weixin.applicationInfo = new ApplicationInfo();
        weixin.applicationInfo.packageName = weixin.packageName;
        shadowOf(app().getPackageManager()).installPackage(weixin);
        // the device plays the app's sounds: each lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(app(), InitActivity.class);
        stack.add(Robolectric.buildActivity(InitActivity.class, launch).setup());
        requestCodes.add(-1);
        for (int i = 0; i < 300 && top() instanceof InitActivity; i++) settle(100);
        return this;
    }

    /** Carries out one step line (see README); a failure is kept in errors(). */
    public AppDriver run(String line) {
        try {
            step(line);
        } catch (Throwable e) {
            errors.add(line + ": " + e);
            e.printStackTrace(System.out);
        }
        return this;
    }

    public List<String> errors() {
        return errors;
    }

    /** The texts on screen: dialog, popup, then the activity. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        for (View root : roots()) sb.append(texts(root)).append('\n');
        return sb.toString();
    }

    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        if (top() == null && !w[0].equals("wait")) throw new IllegalStateException("no activity is open");
        switch (w[0]) {
            case "open": {
                String[] a = arg.split("\\s+", 2);
                CPJCFactory.getInstance().JumpTo(top(), a[0], a.length > 1 ? a[1] : "");
                break;
            }
            case "scheme":
                CPJCFactory.getInstance().JumpToScheme(top(), arg);
                break;
            case "widget":
                closeWidget();
                widget = widget();
                break;
            case "tap": {
                WebView web = webShowing(arg);
                // a link in a web page: the page's client decides, as on a click, else the page loads it
                if (web == null) tap(find(arg, false), false);
                else if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, arg)) web.loadUrl(arg);
                closeWidget(); // the app opens over the home screen
                break;
            }
            case "press":
                tap(find(arg, false), true);
                break;
            case "type": {
                String[] a = arg.split("\\s+", 2);
                ((EditText) find(a[0], true)).setText(a.length > 1 ? a[1] : "");
                break;
            }
            case "back":
                if (widget != null) closeWidget();
                else if (dialog() != null) dialog().onBackPressed();
                else if (popup() != null) popup().dismiss();
                else for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    // the back key, as a device sends it: the page's onKeyDown sees it first
                    top().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "shake": {
                // a still reading, then a jolt: what the app's shake detector (SensorTools) waits for
                Thread.sleep(1100);
                for (float[] values : new float[][] {{1, 1, 9.8f}, {15, 15, 20}}) {
                    SensorManager sm = accelerometer(top());
                    shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                            .setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(values).build());
                    Thread.sleep(150);
                }
                break;
            }
            case "wait":
                settle(Long.parseLong(arg));
                return;
            case "shot":
                shot(arg);
                return;
            default:
                throw new IllegalArgumentException("unknown step");
        }
        settle(500);
    }

    // ---- the activity stack: Robolectric starts nothing by itself, so started and finished
    // activities are followed here.

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for ms, its clock with it, while the app's own threads work, following activity changes. */
    public void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private void follow() throws Exception {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app()).getNextStartedActivityForResult()) != null) launch(next.intent, next.requestCode);
        Intent service;
        while ((service = shadowOf(app()).getNextStartedService()) != null) startService(service);
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) continue;
            ActivityController<? extends Activity> c = stack.remove(i);
            int requestCode = requestCodes.remove(i);
            if (!stopped.remove(a)) c.pause().stop();
            c.destroy();
            if (i > 0 && requestCode >= 0) {
                shadowOf(stack.get(i - 1).get()).callOnActivityResult(requestCode, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
            if (i == stack.size() && i > 0 && stopped.remove(top())) stack.get(i - 1).restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void launch(Intent intent, int requestCode) throws Exception {
        if (intent.getComponent() == null) {
            System.out.println("  (not opened: " + intent + ")");
            return;
        }
        String name = intent.getComponent().getClassName();
        int mode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            mode = app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (Exception ignored) {
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            boolean same = a.getClass().getName().equals(name)
                    && String.valueOf(a.getIntent().getStringExtra("extra.class")).equals(String.valueOf(intent.getStringExtra("extra.class")));
            boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || (i == stack.size() - 1 && ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TOP));
            if (same && clear) {
                for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
                follow();
                if (stopped.remove(a)) stack.get(i).restart();
                else stack.get(i).pause();
                stack.get(i).newIntent(intent).resume();
                return;
            }
        }
        if (top() != null && !top().isFinishing() && stopped.add(top())) stack.get(stack.size() - 1).pause().stop();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            errors.add("no activity " + name);
            return;
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        accelerometer(c.get());
        stack.add(c.setup());
        requestCodes.add(requestCode);
    }

    /** Runs a service the app starts: created once, then given each start. */
    private void startService(Intent intent) throws Exception {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) return;
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) {
            c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, c);
        }
        c.withIntent(intent).startCommand(0, services.size());
    }

    /** The device's accelerometer, seen through this context's sensor manager. */
    private static SensorManager accelerometer(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return sm;
    }

    // ---- what is on screen

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        for (int i = 0; i < stack.size() - 1; i++) {
            if (stack.get(i).get() == c) return null; // a page below the top keeps its dialog behind the top page
        }
        return d;
    }

    private PopupWindow popup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The views on screen, topmost window first. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (widget != null) roots.add(widget);
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        if (popup() != null) roots.add(popup().getContentView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    public void report() {
        Activity a = top();
        String page = a == null ? "none" : a.getClass().getName();
        if (a != null && a.getIntent().getStringExtra("extra.class") != null) page += " > " + a.getIntent().getStringExtra("extra.class");
        System.out.println("   activity: " + page);
        if (widget != null) System.out.println("   widget: " + texts(widget));
        if (dialog() != null) System.out.println("   dialog: " + texts(dialog().getWindow().getDecorView()));
        if (popup() != null) System.out.println("   popup: " + texts(popup().getContentView()));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (a != null) System.out.println("   views: " + texts(a.getWindow().getDecorView()));
        synchronized (server) {
            List<String> keys = server.requests.subList(served, server.requests.size());
            if (!keys.isEmpty()) System.out.println("   server: " + String.join(", ", keys));
            served = server.requests.size();
        }
    }

    private static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        walk(root, v -> {
            if (v instanceof WebView && !page((WebView) v).isEmpty()) sb.append(sb.length() > 0 ? " | " : "").append(page((WebView) v));
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
                if (s != null && s.length() > 0) sb.append(sb.length() > 0 ? " | " : "").append(s.toString().replace('\n', ' '));
            }
            return false;
        });
        return sb.toString();
    }

    /** What a web view shows: the address it loaded (no page is fetched here), else the text of its data, scripts and tags left out. */
    private static String page(WebView w) {
        ShadowWebView.LoadDataWithBaseURL d = shadowOf(w).getLastLoadDataWithBaseURL();
        String url = shadowOf(w).getLastLoadedUrl();
        if (url != null && url.startsWith("http") || d == null) return url == null ? "" : "web page " + url;
        return d.data.replaceAll("(?s)<script.*?</script>", " ").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    /** The shown web view whose page holds the link, if what is a link. */
    private WebView webShowing(String what) {
        if (!what.matches("https?://\\S+")) return null;
        for (View root : roots()) {
            View w = walk(root, x -> x instanceof WebView && page((WebView) x).contains(what));
            if (w != null) return (WebView) w;
        }
        return null;
    }

    private interface Visitor {
        boolean visit(View v);
    }

    /** Visits the shown views depth first, until the visitor returns true; returns that view. */
    private static View walk(View v, Visitor visitor) {
        if (v == null || !v.isShown()) return null;
        if (visitor.visit(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = walk(g.getChildAt(i), visitor);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the view's id has this name in its own resources (a plugin's, in a plugin page) or the host's. */
    private boolean hasIdName(View v, String name) {
        if (v.getId() == View.NO_ID || v.getId() == 0) return false;
        for (android.content.res.Resources r : new android.content.res.Resources[] {v.getResources(), app().getResources()}) {
            try {
                if (name.equals(r.getResourceEntryName(v.getId()))) return true;
            } catch (Exception e) {
                // not in this table
            }
        }
        return false;
    }

    /**
     * A shown view whose id name is what, else a text view showing what (whole, then in part);
     * "what#N" takes the N-th of them, counted from the top, lists in their rows' order. Lists and
     * scroll views are scrolled down until it shows.
     */
    public View find(String what, boolean idOnly) {
        int n = 1;
        if (what.matches(".+#\\d+")) {
            n = Integer.parseInt(what.substring(what.lastIndexOf('#') + 1));
            what = what.substring(0, what.lastIndexOf('#'));
        }
        final String w = what;
        if (n > 1) { // counted from the top
            for (View root : roots()) walk(root, x -> {
                if (x instanceof AbsListView) ((AbsListView) x).setSelection(0);
                else if (x instanceof android.widget.ScrollView) x.scrollTo(0, 0);
                return false;
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame lays the lists out
        }
        List<Set<String>> seen = new ArrayList<>();
        for (int scrolls = 0; scrolls < 40; scrolls++) {
            for (int pass = 0; pass < (idOnly ? 1 : 3); pass++) {
                final int p = pass;
                List<View> found = new ArrayList<>();
                for (View root : roots()) {
                    walk(root, x -> (p == 0 ? hasIdName(x, w)
                            : x instanceof TextView && (p == 1 ? ((TextView) x).getText().toString().trim().equals(w)
                                    : ((TextView) x).getText().toString().contains(w))) && !found.add(x));
                }
                // a view's key: its list row's position (rows are views reused as the list scrolls), else itself
                Map<String, View> byKey = new LinkedHashMap<>();
                for (View v : found) {
                    String key = "view " + System.identityHashCode(v);
                    for (View x = v; x.getParent() instanceof View; x = (View) x.getParent()) {
                        if (x.getParent() instanceof AdapterView) {
                            AdapterView<?> list = (AdapterView<?>) x.getParent();
                            key = "list " + System.identityHashCode(list) + " row " + list.getPositionForView(x);
                            break;
                        }
                    }
                    int i = 0;
                    while (byKey.containsKey(key + " #" + i)) i++;
                    byKey.put(key + " #" + i, v);
                }
                if (seen.size() == pass) seen.add(new LinkedHashSet<>());
                seen.get(pass).addAll(byKey.keySet());
                if (seen.get(pass).size() >= n) {
                    View v = byKey.get(new ArrayList<>(seen.get(pass)).get(n - 1));
                    if (v != null) return v;
                }
                if (!seen.get(pass).isEmpty()) break; // the first kind of match found decides
            }
            if (!scrollDown()) break;
        }
        throw new IllegalArgumentException("no view " + what + (n > 1 ? " #" + n : ""));
    }

    /** Scrolls the list as a finger does: its scroll listener hears the scroll start and end (lists load their next page then). */
    private static void fingerScroll(AbsListView list) {
        try {
            java.lang.reflect.Method state = AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
            state.setAccessible(true);
            state.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            list.scrollListBy(list.getHeight() * 3 / 4);
            state.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Scrolls each list and scroll view on screen that has more below by most of its height; false when none has. */
    private boolean scrollDown() {
        List<View> scrollable = new ArrayList<>();
        for (View root : roots()) {
            walk(root, x -> (x instanceof AbsListView || x instanceof android.widget.ScrollView) && x.canScrollVertically(1) && !scrollable.add(x));
        }
        for (View x : scrollable) {
            if (x instanceof AbsListView) fingerScroll((AbsListView) x);
            else x.scrollBy(0, x.getHeight() * 3 / 4);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return !scrollable.isEmpty();
    }

    /**
     * Scrolls v into sight, then clicks it, or the nearest clickable view or list item that holds
     * it (a clickable row takes the click, as a touch would). hold: a long press, whose release
     * clicks too unless the long press was handled, as on a device.
     */
    private static void tap(View v, boolean hold) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        for (View x = v; x != null; ) {
            ViewParent parent = x.getParent();
            if (x.isClickable() || hold && x.isLongClickable()) {
                if (!(hold && x.isLongClickable() && x.performLongClick()) && x.isClickable()) x.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(x);
                long id = list.getItemIdAtPosition(pos);
                AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
                if (!(hold && l != null && l.onItemLongClick(list, x, pos, id))) list.performItemClick(x, pos, id);
                return;
            }
            x = parent instanceof View ? (View) parent : null;
        }
        // nothing clickable holds it: a finger's touch at its centre, for views that act on touches
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float cx = at[0] + v.getWidth() / 2f, cy = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, cx, cy, 0));
    }

    /** The draw widget as a launcher lays it out: the provider's click template on the list, each row of the app's factory filled in. */
    private View widget() {
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(LotyWidgetService.class).create().get().onGetViewFactory(new Intent());
        rows.onDataSetChanged();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        View root = widgets.getViewFor(widgets.createWidget(MixtureAppWidgetProvider.class, R.layout.layout_mixture_widget_main));
        ListView list = root.findViewById(R.id.lv_widget);
        for (int i = 0; i < rows.getCount(); i++) {
            RemoteViews row = rows.getViewAt(i);
            row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
            list.addHeaderView(row.apply(list.getContext(), list));
        }
        list.setAdapter(new ArrayAdapter<String>(app(), 0));
        ((WindowManager) app().getSystemService(Context.WINDOW_SERVICE)).addView(root, new WindowManager.LayoutParams());
        return root;
    }

    private void closeWidget() {
        if (widget != null) ((WindowManager) app().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(widget);
        widget = null;
    }

    /** Saves the screen (activity, then popup and dialog over it) as target/shots/NAME.png. */
    private void shot(String name) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View r = roots.get(i);
            int save = canvas.save();
            canvas.translate((bitmap.getWidth() - r.getWidth()) / 2f, r == decor ? 0 : (bitmap.getHeight() - r.getHeight()) / 2f);
            if (r != decor) canvas.drawColor(0x80000000);
            r.draw(canvas);
            canvas.restoreToCount(save);
        }
        File file = new File("target/shots", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }
}
