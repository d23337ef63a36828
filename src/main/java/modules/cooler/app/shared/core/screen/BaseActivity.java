package modules.cooler.app.shared.core.screen;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.security.applock.ui.splash.SplashActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AntivirusActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.appManager.AppManagerActivity;

import modules.cooler.app.shared.core.utils.ScreenFunction;

/**
 * The base of the app's screens: opens a function's screen, or the result screen after one ran.
 */
public class BaseActivity extends AppCompatActivity {

    public void openFunction(ScreenFunction.ScreenFunctionType type) {
        if (type == null) {
            return;
        }
        Intent intent = null;
        switch (type) {
            case ANTIVIRUS:
                intent = new Intent(this, AntivirusActivity.class);
                break;
            case APP_LOCK:
                intent = new Intent(this, SplashActivity.class);
                break;
            case APP_MANAGER:
                intent = new Intent(this, AppManagerActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void openScreenFunction(ScreenFunction.ScreenFunctionType type) {
        openFunction(type);
    }

    public void openResultScreen(ScreenFunction.ScreenFunctionType type) {
    }
}
