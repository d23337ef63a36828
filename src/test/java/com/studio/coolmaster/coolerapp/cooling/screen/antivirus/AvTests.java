package com.studio.coolmaster.coolerapp.cooling.screen.antivirus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import modules.cooler.app.shared.core.utils.ScreenFunction.ScreenFunctionType;

/** Test helpers of the antivirus and app manager: installed apps, the tools tab, waiting. */
public final class AvTests {
    private AvTests() {
    }

    public static PackageInfo install(String pkg, String label, int flags, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.2";
        info.firstInstallTime = 1_600_000_000_000L;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /** Taps a function in the tools tab of the main screen and returns the screen it starts. */
    public static Intent openFromTools(int listId, ScreenFunctionType type, ScreenFunctionType[] list) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_tools).performClick();
        RecyclerView rv = main.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        rv.findViewHolderForAdapterPosition(java.util.Arrays.asList(list).indexOf(type)).itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the clock (and lets background threads work) until done, at most 30 s of app time. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            idle(100);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }
}
