/*
 * Drives the app-lock screens under Robolectric and checks what each action saves to
 * LockPreferences or starts. The helpers open the lock app's main screen at a navigation
 * destination, lay out a RecyclerView so a row can be clicked, and read a settings row's icon
 * tint. Each test first sets its stored data, then acts through views. It then asserts on saved
 * preferences, started activities or services, files and scheduled alarms.
 */
package com.security.applock;

import static com.security.applock.LockTest.draw;
import static com.security.applock.LockTest.idle;
import static com.security.applock.LockTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.security.applock.service.AntiTheftService;
import com.security.applock.service.receiver.RestarterBroadcastReceiver;
import com.security.applock.ui.forgotpassword.ForgotPasswordActivity;
import com.security.applock.ui.guildPermission.GuildPermissionActivity;
import com.security.applock.ui.intruderSelfie.IntruderSelfieFragment;
import com.security.applock.ui.main.MainActivity;
import com.security.applock.ui.password.PasswordActivity;
import com.security.applock.util.LockPreferences;
import com.security.applock.widget.MenuFunction;
import com.studio.coolmaster.coolerapp.cooling.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import app.dialog.LanguageDialog;
import app.dialog.SelectItemDialog;
import app.lock.core.util.AppConstants;
import app.lock.host.LockScreenHost;

/** Intruder selfie, security question, app mask, advanced protection, settings, dialogs, anti-theft. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {
    /**
     * The Robolectric application, fresh for each test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // LockPreferences.init runs before each test, since every test reads or writes
        // LockPreferences.
        LockPreferences.init(app);
    }

    static MainActivity home(int destination) {
        // setup takes the activity through create, start and resume before the destination is
        // opened.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.navController.navigate(destination);
        // Every navigation in these tests is followed by LockTest.idle(100) before views are read.
        idle(100);
        return home;
    }

    static void clickRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds nothing until the list is laid out, so the list
        // is first measured 720 px wide and up to 2000 px tall. A row below that height would have
        // no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static int tint(Activity activity, int row) {
        // The advanced protection test compares this default tint color with color_2D9CFF to tell
        // whether a requirement is met.
        return ImageViewCompat.getImageTintList(((MenuFunction) activity.findViewById(row)).binding.icon2).getDefaultColor();
    }

    @Test
    public void intruderSelfiesListNewestFirstAndMenuSetsCountAndDeletesAll() throws Exception {
        File dir = new File(app.getFilesDir(), "intruder_selfie");
        dir.mkdirs();
        File old = new File(dir, "1.jpg");
        File recent = new File(dir, "2.jpg");
        old.createNewFile();
        recent.createNewFile();
        // Times of 1000 and 2000 ms make 2.jpg the newer file.
        old.setLastModified(1000);
        recent.setLastModified(2000);
        MainActivity home = home(R.id.nav_intruder_selfie);
        IntruderSelfieFragment fragment = (IntruderSelfieFragment) LockTest.visibleFragment(home);
        // The list is newest first, so recent comes before old.
        assertEquals(Arrays.asList(recent, old), fragment.selfieFiles);

        shadowOf(home).clickMenuItem(R.id.action_incorrect_password);
        idle(100);
        SelectItemDialog dialog = (SelectItemDialog) fragment.getChildFragmentManager().findFragmentByTag("SelectItemDialog");
        // The count dialog opens on row 2, and picking row 0 stores 1.
        assertEquals(2, dialog.adapter.selected);
        clickRow(dialog.binding.rcvData, 0);
        dialog.binding.tvPositive.performClick();
        assertEquals(1, LockPreferences.getInt("intruder selfie entries", 3));

        shadowOf(home).clickMenuItem(R.id.action_empty);
        // The empty action deletes both files and shows the no-data view.
        assertFalse(old.exists() || recent.exists());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_nodata).getVisibility());
        home.navController.navigate(R.id.nav_intruder_selfie);
        idle(100);
        // Opening the page again still shows the empty state, with the loading indicator hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.prg_loading).getVisibility());
    }

    @Test
    public void forgotPasswordRightAnswerSetsNewPasswordWrongOneSaysSo() {
        // The stored value pairs a question's resource name with its answer, split by a colon.
        LockPreferences.preferences.edit().putString("question anser", "password_question_02:rex").apply();
        ForgotPasswordActivity activity = open(ForgotPasswordActivity.class, null, null);
        assertEquals(activity.getString(R.string.password_question_02), ((TextView) activity.findViewById(R.id.tv_question)).getText().toString());
        ((EditText) activity.findViewById(R.id.edt_answer)).setText("cat");
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(activity.getString(R.string.answer_question_error), ShadowToast.getTextOfLatestToast());
        // A wrong answer shows the error toast and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.edt_answer)).setText("rex");
        activity.findViewById(R.id.btn_ok).performClick();
        Intent reset = shadowOf(activity).getNextStartedActivity();
        // The right answer opens pattern setup with this action.
        assertEquals("action set up pattern code when change", reset.getAction());
        shadowOf(activity).receiveResult(reset, Activity.RESULT_OK, null);
        // A successful result from that setup finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appMaskSavesChoiceAndShowsOnlyItsLauncherAlias() {
        MainActivity home = home(R.id.nav_app_mask);
        RecyclerView list = home.findViewById(R.id.rcvAppMask);
        // Row 2 is the weather mask.
        clickRow(list, 2);
        assertEquals(home.getString(R.string.mask_weather), ((TextView) list.getChildAt(2).findViewById(R.id.mask_name)).getText().toString());
        home.findViewById(R.id.tvSave).performClick();
        assertEquals(2, LockPreferences.getInt("setting value app mask", 0));
        PackageManager packageManager = app.getPackageManager();
        // Saving enables the launcher alias at index 2 of AppConstants.MASK_APPS, and the one at
        // index 1 is checked to be disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(new ComponentName(app, AppConstants.MASK_APPS[2])));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(new ComponentName(app, AppConstants.MASK_APPS[1])));
    }

    @Test
    public void advancedProtectionShowsEachRequirementAndLeadsToGrantingIt() {
        // Only the camera permission is granted, so only the camera row should carry the "on"
        // tint.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        home.navController.navigate(R.id.nav_advanced);
        idle(100);
        // Rows for met requirements are tinted this color.
        int on = home.getResources().getColor(R.color.color_2D9CFF);
        assertEquals(on, tint(home, R.id.func_use_camera));
        assertFalse(on == tint(home, R.id.func_popup));
        assertFalse(on == tint(home, R.id.func_saving));

        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.func_popup).performClick();
        // The popup row starts two activities: the guide first, then the system overlay settings.
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        GuildPermissionActivity guideScreen = Robolectric.buildActivity(GuildPermissionActivity.class, guide).setup().get();
        // The guide's text includes the floatint_windown_per string.
        assertTrue(((TextView) guideScreen.findViewById(R.id.tv_content)).getText().toString().contains(home.getString(R.string.floatint_windown_per)));
        guideScreen.findViewById(R.id.ic_close).performClick();
        assertTrue(guideScreen.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        // With overlay drawing allowed and the accessibility service listed as enabled, both
        // remaining rows are expected to turn on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/app.lock.core.service.ProtectionFeature");
        // The rows change only after a pause and resume, so the page reads the requirements again
        // on resume.
        controller.pause().resume();
        assertEquals(on, tint(home, R.id.func_popup));
        assertEquals(on, tint(home, R.id.func_saving));
    }

    @Test
    public void settingsRowsSaveTogglesAndOpenTheirScreens() {
        MainActivity home = home(R.id.nav_setting);
        ((MenuFunction) home.findViewById(R.id.func_hide_pattern)).binding.toggle.performClick();
        // The hide-pattern toggle is saved at once under "hide pattern ", with its trailing space.
        assertTrue(LockPreferences.getBoolean("hide pattern ", false));
        home.navController.navigate(R.id.nav_setting);
        idle(100);
        // It is still checked after the page is built again.
        assertTrue(((MenuFunction) home.findViewById(R.id.func_hide_pattern)).binding.toggle.isChecked());

        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.func_switch_password).performClick();
        // The pattern action shows that the lock is in pattern mode here, since PatternSwitchClick
        // picks the action by mode.
        assertEquals("action check pattern code switch", shadowOf(app).getNextStartedActivity().getAction());
        home.findViewById(R.id.func_sercurity_question).performClick();
        Intent question = shadowOf(app).getNextStartedActivity();
        // The security-question row passes 2 under "change question", and ForgotPasswordActivity
        // opened with that extra labels its OK button Save.
        assertEquals(2, question.getIntExtra("change question", 0));
        ForgotPasswordActivity change = Robolectric.buildActivity(ForgotPasswordActivity.class, question).setup().get();
        idle(100);
        assertEquals(change.getString(R.string.save), ((TextView) change.findViewById(R.id.btn_ok)).getText().toString());

        home.findViewById(R.id.func_limit_time).performClick();
        idle(100);
        SelectItemDialog relock = (SelectItemDialog) LockTest.visibleFragment(home).getChildFragmentManager().findFragmentByTag("SelectItemDialog");
        // Row 3 of the relock dialog is saved as 3 by RelockTimeClickListener.
        clickRow(relock.binding.rcvData, 3);
        relock.binding.tvPositive.performClick();
        assertEquals(3, LockPreferences.getInt("relock time", 0));
    }

    @Test
    public void languageDialogCancelsOrShowsTheLockInTheChosenLanguage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().navController.navigate(R.id.nav_setting);
        idle(100);
        // The language row opens LanguageDialog in the settings fragment's child fragment manager.
        controller.get().findViewById(R.id.func_language).performClick();
        idle(100);
        LanguageDialog language = (LanguageDialog) LockTest.visibleFragment(controller.get()).getChildFragmentManager().findFragmentByTag("LanguageDialog");
        language.binding.tvCancel.performClick();
        idle(100);
        // Cancel removes the dialog from its fragment manager.
        assertFalse(language.isAdded());
        controller.get().findViewById(R.id.func_language).performClick();
        idle(100);
        language = (LanguageDialog) LockTest.visibleFragment(controller.get()).getChildFragmentManager().findFragmentByTag("LanguageDialog");
        // Item 1 is picked, then OK applies it.
        language.binding.listView.performItemClick(null, 1, 1);
        language.binding.tvOk.performClick();
        idle(100);
        // The row title now reads in the chosen language.
        assertEquals("Langue", ((MenuFunction) controller.get().findViewById(R.id.func_language)).binding.title.getText().toString());
    }

    @Test
    public void antiTheftStopsOnRightEntryAndRestarterKeepsServicesRunning() {
        // Pattern 0124 is the code drawn below; detection type 1 is expected to drop to 0 once the
        // right pattern stops anti-theft.
        LockPreferences.preferences.edit().putString("pattern code", "0124").putInt("detection type", 1).apply();
        RestarterBroadcastReceiver receiver = new RestarterBroadcastReceiver();
        // Fired with its alarm-manager extra, the restarter starts the anti-theft service, then
        // the lock host, and sets an alarm in the future.
        receiver.onReceive(app, new Intent().putExtra("type alarm manager", "start service FromAM"));
        assertEquals(AntiTheftService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(LockScreenHost.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().triggerAtTime > System.currentTimeMillis());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, AntiTheftService.class);
        // AntiTheftService is reported as running before the password screen opens.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        PasswordActivity activity = open(PasswordActivity.class, "action check password anti theft", null);
        // Drawing the stored pattern sends the stop action and resets detection type to 0.
        draw(activity.findViewById(R.id.pattern_code), "0124");
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("stop anti theft", stop.getAction());
        assertEquals(0, LockPreferences.getInt("detection type", 1));
        AntiTheftService service = Robolectric.buildService(AntiTheftService.class, stop).create().startCommand(0, 1).get();
        // Given that stop intent, the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
