package com.studio.coolmaster.coolerapp.cooling.screen.antivirus;

import static com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAskPermission;
import com.studio.coolmaster.coolerapp.cooling.screen.appManager.AppManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The permission dialog's rules; its confirm and DialogSelection are tried from the boost screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void permissionDialogExplainsEachActionAndShowsOneAtATime() {
        FragmentManager manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get().getSupportFragmentManager();
        Object[][] texts = {
                {Settings.ACTION_MANAGE_OVERLAY_PERMISSION, R.string.overlay_permission},
                {Settings.ACTION_ACCESSIBILITY_SETTINGS, R.string.accessibility_setting_permission},
                {Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, R.string.listen_notification_permission},
                {Settings.ACTION_MANAGE_WRITE_SETTINGS, R.string.write_setting_permission},
                {Settings.ACTION_USAGE_ACCESS_SETTINGS, R.string.grant_app_permission},
                {Manifest.permission.READ_EXTERNAL_STORAGE, R.string.external_storage_permission}};
        for (Object[] text : texts) {
            DialogAskPermission dialog = DialogAskPermission.newInstance((String) text[0], null);
            dialog.show(manager, "any");
            idle(10);
            assertEquals(dialog.getString((Integer) text[1]), dialog.tvContent.getText().toString());
            DialogAskPermission second = DialogAskPermission.newInstance(Settings.ACTION_USAGE_ACCESS_SETTINGS, null);
            second.show(manager, "other");
            idle(10);
            assertFalse(second.isAdded());
            dialog.dismiss();
            idle(10);
        }
    }
}
