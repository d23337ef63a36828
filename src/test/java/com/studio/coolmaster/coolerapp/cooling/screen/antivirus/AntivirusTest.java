/*
 * Robolectric tests drive the antivirus screens from start to finish. Fake packages are installed
 * through the shadow package manager, and the scan screen is opened by tapping its entry in the
 * main screen's tools tab. Each test waits for the activity's scanFinished flag, then checks the
 * virus and sensitive-permission lists, the fragment shown and the result screen started. Helpers
 * lay out recycler lists by hand so rows can be tapped, and they answer uninstall requests by
 * removing the package and sending back RESULT_OK. Other tests cover the white list menu, package
 * added and removed broadcasts once ServiceManager is created, and the leftover file cleaner.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.antivirus;

import static com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.idle;
import static com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.install;
import static com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.openFromTools;
import static com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAppInfor;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.fragment.ListAppDangerousFragment;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.fragment.ListAppVirusFragment;
import com.studio.coolmaster.coolerapp.cooling.screen.listAppSelect.AppSelectActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.result.ResultAcitvity;
import com.studio.coolmaster.coolerapp.cooling.service.ServiceManager;

import java.io.File;
import java.nio.file.Files;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import app.model.AppItem;
import app.task.VirusScanner;
import modules.cooler.app.shared.core.utils.ScreenFunction;
import modules.cooler.app.shared.core.utils.ScreenFunction.ScreenFunctionType;

@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {
    @Before
    public void setUp() throws Exception {
        // ButterKnife's debounce flag is static, so it is reset before each test; otherwise the
        // first tap here could be dropped after a tap in an earlier test.
        AvTests.enableTaps();
    }

    /**
     * A package the scanner reports as a threat; the tests expect it to be labelled
     * "Trojan.PremiumSms", even when it carries FLAG_SYSTEM.
     */
    private static final String VIRUS = "invalid.threat.premiumsms";
    /**
     * A permission that puts a user app on the sensitive list; an app asking only for INTERNET
     * stays off it.
     */
    private static final String SMS = "android.permission.READ_SMS";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the scan screen the way a user does, through the tools tab, then waits for the
     * background scan to finish.
     */
    private AntivirusActivity scan() throws Exception {
        Intent intent = openFromTools(R.id.rcv_security, ScreenFunctionType.ANTIVIRUS, ScreenFunction.securityFunctions);
        AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class, intent).setup().get();
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.scanFinished;
            }
        });
        // Runs one more second of main-looper time so the post-scan UI settles; the first test
        // expects full alpha on both count panels and the scan view gone.
        idle(1000);
        // Each call pops one queued request, so the loop empties the queue of any
        // startActivityForResult calls made during the scan.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // only the requests made from here on count
        }
        return activity;
    }

    /**
     * Returns whatever fragment sits in the container; this is null when the scan found nothing
     * and no list was shown.
     */
    private static Fragment shown(AntivirusActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so one pass at 720
     * px wide (up to 2000 px high) is forced first. A position outside the laid-out rows returns
     * no holder and throws. A childId of 0 taps the row itself.
     */
    private static void tapRow(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        // Lets click work posted to the main looper run, which also re-arms ButterKnife taps.
        idle(100);
    }

    /** The uninstaller removed the package and came back to the list that asked for it. */
    private void uninstalled(Activity activity, String pkg) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, request.getAction());
        assertEquals("package:" + pkg, request.getDataString());
        // The package is removed before the result is delivered, so the list refreshing on
        // RESULT_OK no longer finds it.
        shadowOf(app.getPackageManager()).removePackage(pkg);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        idle(100);
    }

    /**
     * Joins package names in list order with single spaces so a whole list is checked in one
     * assertEquals; an empty list gives "".
     */
    private static String packages(java.util.List<AppItem> apps) {
        StringBuilder names = new StringBuilder();
        for (AppItem item : apps) {
            names.append(item.appInfo.packageName).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void fullScanFindsListedAppsAndUserAppsWithSensitivePermissions() throws Exception {
        // The system flag on the listed threat shows that system apps are still matched against
        // the threat list.
        install(VIRUS, "Free SMS", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.reader", "Reader", 0, "android.permission.INTERNET", SMS);
        install("com.example.clean", "Clean", 0, "android.permission.INTERNET");
        install("com.vendor.camera", "Camera", ApplicationInfo.FLAG_SYSTEM, "android.permission.CAMERA");
        AntivirusActivity activity = scan();

        assertEquals(VIRUS, packages(activity.virusApps));
        // Only the user app holding SMS is flagged; the system camera app and the INTERNET-only
        // app are not.
        assertEquals("com.example.reader", packages(activity.dangerousApps));
        assertEquals(1f, activity.mAntivirusScanView.llVirus.getAlpha(), 0f);
        assertEquals(1f, activity.mAntivirusScanView.llDangerous.getAlpha(), 0f);
        assertEquals(View.GONE, activity.mAntivirusScanView.getVisibility());
        // Once results are shown, the toolbar title is hidden and the menu button appears.
        assertEquals(View.INVISIBLE, activity.tvToolbar.getVisibility());
        assertEquals(View.VISIBLE, activity.imMenuToolbar.getVisibility());
        // When both lists have entries, the threat list is shown first.
        ListAppVirusFragment list = (ListAppVirusFragment) shown(activity);
        assertEquals("Threats found: 1", list.tvTitle.getText().toString());
        assertEquals("Trojan.PremiumSms", text(list.rcvApp.getChildAt(0), R.id.tv_virus_name));
    }

    @Test
    public void virusListUninstallsThenBackGoesToDangerousListWhoseDialogUninstallsThenSkipAllEnds() throws Exception {
        install(VIRUS, "Free SMS", 0);
        install("com.example.reader", "Reader", 0, SMS);
        install("com.example.recorder", "Recorder", 0, "android.permission.RECORD_AUDIO");
        AntivirusActivity activity = scan();

        ListAppVirusFragment virus = (ListAppVirusFragment) shown(activity);
        // Row 0 is the only threat; its uninstall button sends a delete request that uninstalled()
        // answers.
        tapRow(virus.rcvApp, 0, R.id.tv_uninstall);
        uninstalled(activity, VIRUS);
        assertEquals("Threats found: 0", virus.tvTitle.getText().toString());
        // Back from the threat list goes to the sensitive list rather than leaving the screen.
        virus.imBackToolbar.performClick();
        idle(100);

        ListAppDangerousFragment dangerous = (ListAppDangerousFragment) shown(activity);
        // Two entries, because RECORD_AUDIO also counts as sensitive alongside READ_SMS.
        assertEquals(2, dangerous.rcvApp.getAdapter().getItemCount());
        tapRow(dangerous.rcvApp, 1, 0);
        // The app info dialog is added with an empty tag, so it is found by "".
        DialogAppInfor info = (DialogAppInfor) activity.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("Recorder", info.tvAppName.getText().toString());
        assertEquals(1, info.rcvPermisson.getAdapter().getItemCount());
        info.getDialog().findViewById(R.id.tv_cancel).performClick();
        idle(100);
        assertFalse(info.isAdded());
        // Cancel only closes the dialog; no uninstall request is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        tapRow(dangerous.rcvApp, 1, 0);
        info = (DialogAppInfor) activity.getSupportFragmentManager().findFragmentByTag("");
        info.getDialog().findViewById(R.id.tv_uninstall).performClick();
        uninstalled(activity, "com.example.recorder");
        assertEquals("com.example.reader", packages(dangerous.apps));
        // The title count follows the list after the uninstall: 2 apps minus the recorder gives 1.
        assertEquals("Apps with sensitive permissions: 1", dangerous.tvTitle.getText().toString());

        // Skip all leaves the flow and opens the result screen with the sensitive app still
        // installed.
        activity.findViewById(R.id.tv_skip_all).performClick();
        assertResultScreen(activity);
    }

    @Test
    public void whiteListFromTheMenuIsSkippedByTheNextScans() throws Exception {
        install(VIRUS, "Free SMS", 0);
        AntivirusActivity activity = scan();
        activity.imMenuToolbar.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener for the first menu item is called directly, standing in for a tap on a
        // popup row.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("WHILE_LIST_VIRUS", started.getStringExtra(AppSelectActivity.EXTRA_LIST_TYPE));
        AppSelectActivity select = Robolectric.buildActivity(AppSelectActivity.class, started).setup().get();
        // Tapping the threat's row in the app picker adds it to the white list; if the app were
        // missing, indexOf would give -1 and no holder would be found.
        tapRow(select.findViewById(R.id.rcv_app), select.apps.indexOf(find(select.apps, VIRUS)), 0);

        activity = scan();
        assertTrue(activity.virusApps.isEmpty());
        // The white list outlives the first activity: a fresh scan and a direct VirusScanner check
        // both skip the package.
        assertNull(VirusScanner.check(app, VIRUS));
    }

    /**
     * Returns null when no item has the package name.
     */
    private static AppItem find(java.util.List<AppItem> apps, String pkg) {
        for (AppItem item : apps) {
            if (item.appInfo.packageName.equals(pkg)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void scanThatFindsNothingEndsOnTheResult() throws Exception {
        install("com.example.clean", "Clean", 0, "android.permission.INTERNET");
        AntivirusActivity activity = scan();
        // With nothing found, no list fragment is ever placed in the container.
        assertNull(shown(activity));
        assertResultScreen(activity);
    }

    private void assertResultScreen(AntivirusActivity activity) {
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultAcitvity.class.getName(), result.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing extra fails unless the ANTIVIRUS key is 0.
        assertEquals(ScreenFunctionType.ANTIVIRUS.key, result.getIntExtra(ResultAcitvity.EXTRA_FUNCTION, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installedAppIsScannedAndAReplacedOneIsNot() throws Exception {
        // Creating the service is needed for the package broadcasts below to open a scan screen.
        Robolectric.buildService(ServiceManager.class).create();
        install(VIRUS, "Free SMS", 0);
        // A broadcast with EXTRA_REPLACING set is an update, so no scan screen may start.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + VIRUS)).putExtra(Intent.EXTRA_REPLACING, true));
        idle(100);
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + VIRUS)));
        idle(100);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanAppInstallActivity.class.getName(), started.getComponent().getClassName());

        ScanAppInstallActivity screen = Robolectric.buildActivity(ScanAppInstallActivity.class, started).setup().get();
        // The install scan shows its result only after SCAN_MILLIS of looper time.
        idle(ScanAppInstallActivity.SCAN_MILLIS);
        assertEquals(View.VISIBLE, screen.llContent.getVisibility());
        assertEquals("Free SMS", screen.tvAppName.getText().toString());
        assertEquals("Trojan.PremiumSms", screen.tvVirusName.getText().toString());
        // For a threat, the action button starts the uninstall request for that package and closes
        // the screen.
        screen.tvUseNow.performClick();
        assertEquals("package:" + VIRUS, shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());
        idle(100);

        install("com.example.clean", "Clean", 0);
        android.content.ComponentName main = new android.content.ComponentName("com.example.clean", "com.example.clean.Main");
        // Gives the clean app a launcher activity so the action button has something to open.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        // The screen is started directly with EXTRA_PACKAGE, skipping the broadcast.
        screen = Robolectric.buildActivity(ScanAppInstallActivity.class,
                new Intent().putExtra(ScanAppInstallActivity.EXTRA_PACKAGE, "com.example.clean")).setup().get();
        idle(ScanAppInstallActivity.SCAN_MILLIS);
        assertEquals(View.GONE, screen.tvVirusName.getVisibility());
        screen.tvUseNow.performClick();
        assertEquals("com.example.clean", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void removedAppLeftoversAreShownAndCleaned() throws Exception {
        Robolectric.buildService(ServiceManager.class).create();
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.gone/cache");
        data.mkdirs();
        // Leftovers are 2048 bytes here plus 1024 under obb, 3072 in total, shown as "3.07 kB"
        // (3072 / 1000, rounded to two places).
        Files.write(new File(data, "a.bin").toPath(), new byte[2048]);
        File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.example.gone");
        obb.mkdirs();
        Files.write(new File(obb, "main.obb").toPath(), new byte[1024]);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));
        idle(100);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanAppUninstallActivity.class.getName(), started.getComponent().getClassName());

        ScanAppUninstallActivity screen = Robolectric.buildActivity(ScanAppUninstallActivity.class, started).setup().get();
        assertEquals("com.example.gone was uninstalled and left 3.07 kB of files behind.", screen.tvContent.getText().toString());
        // Files are deleted at once, while the deleting view stays up and the screen closes only
        // after CLEAN_MILLIS.
        screen.findViewById(R.id.tv_clean).performClick();
        assertEquals(View.VISIBLE, screen.llDeleting.getVisibility());
        // The whole Android/data folder of the package is gone, not just its cache subfolder.
        assertFalse(data.getParentFile().exists());
        assertFalse(obb.exists());
        assertFalse(screen.isFinishing());
        idle(ScanAppUninstallActivity.CLEAN_MILLIS);
        assertTrue(screen.isFinishing());
        assertTrue(screen.leftovers.isEmpty());
        idle(100);

        screen = Robolectric.buildActivity(ScanAppUninstallActivity.class, started).setup().get();
        // A second screen built from the same intent closes when the padding around the content is
        // tapped.
        screen.findViewById(R.id.layout_padding).performClick();
        assertTrue(screen.isFinishing());
    }
}
