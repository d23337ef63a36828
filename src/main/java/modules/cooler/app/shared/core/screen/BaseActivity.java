/*
 * Base of the screens that can launch a function. openFunction maps a ScreenFunctionType to the
 * activity for it and starts it from this activity; for notification cleaning the target also
 * depends on whether access is granted. openResultScreen starts the result screen and passes only
 * the type's int key.
 */
package modules.cooler.app.shared.core.screen;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.result.ResultAcitvity;
import com.security.applock.ui.splash.SplashActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AntivirusActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.appManager.AppManagerActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanGuildActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.notDissturb.NotDissturbActivity;

import coolerapp.util.AppUtils;

import modules.cooler.app.shared.core.utils.ScreenFunction;

/**
 * The base of the app's screens: opens a function's screen, or the result screen after one ran.
 */
public class BaseActivity extends AppCompatActivity {

    public void openFunction(ScreenFunction.ScreenFunctionType type) {
        // A null type starts nothing.
        if (type == null) {
            return;
        }
        Intent intent = null;
        switch (type) {
            case ANTIVIRUS:
                intent = new Intent(this, AntivirusActivity.class);
                break;
            case PHONE_BOOST:
            case CPU_COOLER:
            case POWER_SAVING:
                // The three scans share one screen and differ only in the key passed, e.g. 2 for
                // CPU_COOLER.
                intent = new Intent(this, PhoneBoostActivity.class).putExtra(PhoneBoostActivity.EXTRA_SCAN_TYPE, type.key);
                break;
            case APP_LOCK:
                intent = new Intent(this, SplashActivity.class);
                break;
            case APP_MANAGER:
                intent = new Intent(this, AppManagerActivity.class);
                break;
            case NOTIFICATION_CLEAN:
                // When AppUtils.isNotificationListenerEnabled returns false, the guide screen
                // opens in place of the cleaner.
                intent = new Intent(this, AppUtils.isNotificationListenerEnabled(this)
                        ? NotificationCleanActivity.class : NotificationCleanGuildActivity.class);
                break;
            case DO_NOT_DISTURB:
                intent = new Intent(this, NotDissturbActivity.class);
                break;
            // JUNK_FILES and DEEP_CLEAN have no case, so they leave intent null and nothing
            // starts.
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void openResultScreen(ScreenFunction.ScreenFunctionType type) {
        // Only the int key travels; ScreenFunction.fromValue turns it back into the type.
        startActivity(new Intent(this, ResultAcitvity.class).putExtra(ResultAcitvity.EXTRA_FUNCTION, type.key));
    }
}
