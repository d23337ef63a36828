/*
 * Runs the app under Robolectric as a scripted session with no assertions. start seeds a fake
 * device, builds the first intent from system properties and hands it to launch, which keeps a
 * stack of activity controllers as the back stack. follow advances the clock in 250 ms ticks,
 * starts what the app asked for, pops finished screens and takes a picture once a screen has
 * stayed on top. Each tap step goes through doStep and find, which search a showing dialog before
 * the top activity.
 */
package com.studio.coolmaster.coolerapp.cooling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start command (see README): opens the app under Robolectric from the manifest's launcher, or
 * from -Dactivity / -Daction with -Dextras, follows the activities and services that the app starts
 * itself, prints each resumed activity and writes a PNG of each screen into build.dir/screens.
 * -Dtaps lists steps done as a user would, comma separated:
 * an id name (click) or parent/child (a view inside another), back, wait=ms, item=listId:position,
 * popup=itemId, text=id:value, swipe=id:x/y;x/y;... (fractions of the view), long=id, menu=itemId
 * (options menu). A finished screen's result goes to the one that started it. The phone is 360x640 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();
    /**
     * Controllers of the open screens, oldest first; the last one is the screen on top.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File screens = new File(System.getProperty("build.dir", "target"), "screens");
    /**
     * Counts pictures taken and gives each file a two-digit prefix that keeps the files in order.
     */
    private int shot;
    /**
     * shown is the last activity pictured, and seen is the one on top at the last tick; follow
     * compares them to decide when a screen needs its picture.
     */
    private Activity shown;
    private Activity seen;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { System.out.println("RESUMED " + a.getClass().getName()); }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        seedDevice();
        launch(firstIntent());
        // The first screen gets the wait property or 6000 ms, and each later step gets the wait
        // property or 3000 ms. A wait= step only runs the clock for its own time.
        follow(Long.getLong("wait", 6000));
        String taps = System.getProperty("taps", "");
        for (String step : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("STEP " + step);
            if (step.startsWith("wait=")) {
                follow(Long.parseLong(step.substring(5)));
                continue;
            }
            doStep(step.trim());
            follow(Long.getLong("wait", 3000));
        }
    }

    /** Gives the simulated phone some RAM and storage in use, and a few installed, running apps. */
    private void seedDevice() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 gives 4 GiB of RAM in total, and 3L << 29 makes 1.5 GiB of it free.
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 29;
        shadowOf(am).setMemoryInfo(memory);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 300_000, 300_000);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // Entries with a third element are installed as system apps and are left out of the
        // running processes, so the other four get process ids 1000 to 1003.
        String[][] apps = {{"com.example.chat", "Chat"}, {"com.example.game", "Game"}, {"com.example.flashlight", "Flashlight"}, {"invalid.threat.faketorch", "Torch"}, {"com.android.calculator2", "Calculator", "system"}};
        for (String[] a : apps) {
            PackageInfo info = new PackageInfo();
            info.packageName = a[0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = a[0];
            info.applicationInfo.nonLocalizedLabel = a[1];
            info.applicationInfo.sourceDir = "/data/app/" + a[0] + "/base.apk";
            info.applicationInfo.flags = a.length > 2 ? ApplicationInfo.FLAG_SYSTEM : 0;
            info.requestedPermissions = new String[]{"android.permission.INTERNET", "android.permission.READ_CONTACTS"};
            shadowOf(app.getPackageManager()).installPackage(info);
            ComponentName main = new ComponentName(a[0], a[0] + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
            shadowOf(app.getPackageManager()).setApplicationIcon(a[0], app.getPackageManager().getDefaultActivityIcon());
            if (a.length > 2) continue;
            processes.add(new ActivityManager.RunningAppProcessInfo(a[0], 1000 + processes.size(), new String[]{a[0]}));
        }
        shadowOf(am).setProcesses(processes);
    }

    /**
     * An activity starting with a dot is taken relative to the package; an action alone is limited
     * to the package; with neither, the launch intent is used. Extras are comma-separated
     * key=value pairs, where int:, long: and bool: pick the type and anything else is a string.
     * For example, "count=int:3,name=hot" adds the int 3 and the string "hot".
     */
    private Intent firstIntent() throws Exception {
        String activity = System.getProperty("activity", "");
        String action = System.getProperty("action", "");
        Intent intent;
        if (!activity.isEmpty()) {
            intent = new Intent(action.isEmpty() ? null : action).setClassName(pkg, activity.startsWith(".") ? pkg + activity : activity);
        } else if (!action.isEmpty()) {
            intent = new Intent(action).setPackage(pkg);
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(pkg);
        }
        String extras = System.getProperty("extras", "");
        for (String e : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String[] kv = e.split("=", 2);
            String v = kv[1];
            if (v.startsWith("int:")) intent.putExtra(kv[0], Integer.parseInt(v.substring(4)));
            else if (v.startsWith("long:")) intent.putExtra(kv[0], Long.parseLong(v.substring(5)));
            else if (v.startsWith("bool:")) intent.putExtra(kv[0], Boolean.parseBoolean(v.substring(5)));
            else intent.putExtra(kv[0], v);
        }
        return intent;
    }

    private Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Intents without a component are resolved by the package manager. Anything outside this
     * package is printed and dropped. The old top is paused and stopped before the new controller
     * is pushed, and a setup that throws is printed but stays on the stack.
     */
    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null || !pkg.equals(ri.activityInfo.packageName)) {
                System.out.println("OUTSIDE " + intent.toUri(0));
                return;
            }
            cn = new ComponentName(pkg, ri.activityInfo.name);
            intent.setComponent(cn);
        }
        if (!pkg.equals(cn.getPackageName())) {
            System.out.println("OUTSIDE " + intent.toUri(0));
            return;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        Activity previous = current();
        if (previous != null) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        try {
            controller.setup();
        } catch (RuntimeException e) {
            System.out.println("FAILED " + cls.getName() + ": " + e);
            e.printStackTrace(System.out);
        }
    }

    /**
     * Creates the service and sends one start command with start id 1. A failure to load, link or
     * run it is printed, and the session goes on.
     */
    private void startService(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            System.out.println("SERVICE " + cls.getName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (Exception | LinkageError e) {
            System.out.println("SERVICE FAILED " + intent + ": " + e);
        }
    }

    /** Runs the clock for the given time, starting what the app starts and dropping finished screens. */
    private void follow(long millis) throws Exception {
        // Each tick sleeps 50 ms of real time and then advances the clock 250 ms. The loop covers
        // millis plus one tick and can run longer, because t restarts whenever the top screen
        // changes.
        for (long t = 0; t <= millis; t += 250) {
            Thread.sleep(50); // background threads run in real time
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            Intent next;
            // Only services of this package are built; starts aimed at other packages are taken
            // off the queue and dropped.
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (next.getComponent() != null && pkg.equals(next.getComponent().getPackageName())) startService(next);
            }
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                launch(next);
            }
            // Walks from top to bottom so removals do not shift indexes still to be visited. Only
            // a finishing top is paused and stopped first, because lower screens were stopped when
            // covered. Teardown errors are ignored so that one screen cannot end the session.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing()) {
                    boolean top = i == stack.size() - 1;
                    ActivityController<? extends Activity> c = stack.remove(i);
                    try {
                        if (top) c.pause().stop();
                        c.destroy();
                    } catch (RuntimeException ignored) {
                    }
                    if (top && !stack.isEmpty()) {
                        try { // the result goes back to the screen that started it for one
                            shadowOf(stack.get(stack.size() - 1).get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                        } catch (RuntimeException notForResult) {
                        }
                        stack.get(stack.size() - 1).start().resume();
                    }
                }
            }
            if (stack.isEmpty()) {
                System.out.println("APP CLOSED");
                return;
            }
            // A new top sets t to 0, so its picture comes two ticks later at t 500, unless it was
            // already shown. Unless the app closes, each call ends with a picture of the top
            // screen.
            if (current() != seen) {
                seen = current();
                t = 0;
            } else if (t == 500 && seen != shown) {
                screenshot();
            }
        }
        screenshot();
    }

    private void screenshot() throws Exception {
        Activity a = current();
        if (a == null) return;
        shown = a;
        shoot(a.getWindow().getDecorView(), a.getClass().getSimpleName());
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog is pictured too, under the activity's name with "-dialog", but only
        // while it shows.
        if (d != null && d.isShowing() && d.getWindow() != null) {
            System.out.println("DIALOG " + d.getClass().getName());
            shoot(d.getWindow().getDecorView(), a.getClass().getSimpleName() + "-dialog");
        }
    }

    private void shoot(View root, String name) throws Exception {
        // A view never laid out reports width 0, so it is measured and laid out at exactly 720 ×
        // 1280 pixels before drawing. Files are named by count and class, such as
        // 03-GraphActivity.png.
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN " + file.getPath());
    }

    /**
     * "a/b" first finds a (recursively) and then looks for b only inside it. A plain name is tried
     * among the app's ids and then the platform's. A showing dialog is searched before the top
     * activity, so its view wins when both have the id.
     */
    private View find(String name) {
        if (name.contains("/")) { // parent/child: a view inside another
            View v = find(name.substring(0, name.lastIndexOf('/'))).findViewById(app.getResources().getIdentifier(name.substring(name.lastIndexOf('/') + 1), "id", pkg));
            if (v == null) throw new IllegalArgumentException("no view " + name + " on screen");
            return v;
        }
        int id = app.getResources().getIdentifier(name, "id", pkg);
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
        Dialog d = ShadowDialog.getLatestDialog();
        View v = null;
        if (d != null && d.isShowing() && d.getWindow() != null) v = d.getWindow().getDecorView().findViewById(id);
        if (v == null && current() != null) v = current().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + name + " on screen");
        return v;
    }

    private void doStep(String step) {
        Activity a = current();
        String arg = step.contains("=") ? step.substring(step.indexOf('=') + 1) : "";
        if (step.equals("back")) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) d.onBackPressed();
            else a.onBackPressed();
        } else if (step.startsWith("item=")) {
            String[] p = arg.split(":");
            View list = find(p[0]);
            int pos = Integer.parseInt(p[1]);
            if (list instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) list;
                rv.scrollToPosition(pos);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
                View row = vh.itemView;
                if (p.length > 2) row = row.findViewById(app.getResources().getIdentifier(p[2], "id", pkg));
                row.performClick();
            } else {
                AdapterView<?> av = (AdapterView<?>) list;
                av.performItemClick(av.getChildAt(pos), pos, av.getItemIdAtPosition(pos));
            }
        } else if (step.startsWith("popup=")) {
            // A framework PopupMenu is answered through its click listener. Otherwise, the rows of
            // the latest popup window are searched, and every row with the id is clicked.
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            int id = app.getResources().getIdentifier(arg, "id", pkg);
            if (menu != null) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
                return;
            }
            // an androidx PopupMenu: click the item's row in the list of the popup window shown last
            AdapterView<?> rows = (AdapterView<?>) shadowOf(app).getLatestPopupWindow().getContentView();
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                if (((android.view.MenuItem) rows.getAdapter().getItem(i)).getItemId() == id) rows.performItemClick(null, i, i);
            }
        } else if (step.startsWith("menu=")) {
            int id = app.getResources().getIdentifier(arg, "id", pkg);
            shadowOf(a).clickMenuItem(id);
        } else if (step.startsWith("text=")) {
            String[] p = arg.split(":", 2);
            ((EditText) find(p[0])).setText(p[1]);
        } else if (step.startsWith("long=")) {
            find(arg).performLongClick();
        } else if (step.startsWith("swipe=")) {
            // swipe=id:x/y;x/y;... with each coordinate a fraction of the view, split on "/" or a
            // space. On a 300-wide view, "0.1/0.5;0.9/0.5" drags from x 30 to x 270; events go 20
            // ms apart, down first, up last and moves between.
            String[] p = arg.split(":", 2);
            View v = find(p[0]);
            String[] points = p[1].split(";");
            long t0 = SystemClock.uptimeMillis();
            for (int i = 0; i < points.length; i++) {
                String[] xy = points[i].split(" |/");
                float x = Float.parseFloat(xy[0]) * v.getWidth();
                float y = Float.parseFloat(xy[1]) * v.getHeight();
                int act = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent ev = MotionEvent.obtain(t0, t0 + i * 20L, act, x, y, 0);
                v.dispatchTouchEvent(ev);
                ev.recycle();
            }
        } else {
            View v = find(step);
            // performClick returns false when the view has no click listener, and then its parent
            // is clicked instead.
            if (!v.performClick() && v.getParent() instanceof ViewGroup) ((View) v.getParent()).performClick();
        }
    }
}
