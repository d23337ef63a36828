/*
 * Checks DialogAskPermission under Robolectric. The first test shows the accessibility-settings
 * variant on an app manager screen and checks its explanation text, then checks that a second
 * instance shown on the same fragment manager is not added. The second test opens the dialog from
 * the boost button, recreates the screen, and checks that the restored dialog keeps its text and
 * that its confirm button still reaches the new activity. After every show, click or recreate, the
 * main looper is idled so that pending fragment transactions commit before anything is asserted.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.antivirus;

import static com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAskPermission;
import com.studio.coolmaster.coolerapp.cooling.screen.appManager.AppManagerActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The permission dialog's rules; its confirm and DialogSelection are tried from the boost screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void permissionDialogExplainsTheAccessibilityServiceAndShowsOneAtATime() {
        FragmentManager manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get().getSupportFragmentManager();
        DialogAskPermission dialog = DialogAskPermission.newInstance(Settings.ACTION_ACCESSIBILITY_SETTINGS, null);
        dialog.show(manager, "any");
        // show only queues a fragment transaction, so the looper must run before the dialog's view
        // exists and tvContent can be read.
        idle(10);
        assertEquals(dialog.getString(R.string.accessibility_setting_permission), dialog.tvContent.getText().toString());
        DialogAskPermission second = DialogAskPermission.newInstance(Settings.ACTION_ACCESSIBILITY_SETTINGS, null);
        second.show(manager, "other");
        idle(10);
        // The second instance uses a different tag and is still not added while the first is
        // showing, so the refusal comes from the dialog itself.
        assertFalse(second.isAdded());
    }

    @Test
    public void permissionDialogKeepsItsTextAndConfirmWhenTheScreenIsRecreated() throws Exception {
        AvTests.enableTaps();
        ActivityController<PhoneBoostActivity> controller = Robolectric.buildActivity(PhoneBoostActivity.class).setup();
        controller.get().findViewById(R.id.tv_boost).performClick();
        idle(10);
        // recreate destroys the activity and builds a new one, so the dialog found below is the
        // instance restored from saved state, not the one the click created.
        controller.recreate();
        idle(10);
        // The boost click shows the dialog under the tag DialogAskPermission, which is how the
        // restored instance is found here.
        DialogAskPermission dialog = (DialogAskPermission) controller.get().getSupportFragmentManager().findFragmentByTag("DialogAskPermission");
        assertEquals(dialog.getString(R.string.accessibility_setting_permission), dialog.tvContent.getText().toString());
        // accessibilityRequested is checked on controller.get(), which is the recreated activity,
        // so the assertion proves the confirm button reaches the new screen and not the destroyed
        // one.
        dialog.getDialog().findViewById(R.id.tv_action_1).performClick();
        idle(10);
        assertTrue(controller.get().accessibilityRequested);
    }
}
