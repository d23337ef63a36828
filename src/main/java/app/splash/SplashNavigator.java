package app.splash;

import android.content.Intent;

import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.splash.SplashActivity;

// Opens MainActivity with NEW_TASK | CLEAR_TOP and closes the splash screen.
public final class SplashNavigator implements Runnable {
  public final SplashActivity activity;

  public SplashNavigator(SplashActivity activity) { this.activity = activity; }

  @Override
  public final void run() {
    SplashActivity splash = this.activity;
    Intent launch = new Intent(splash, MainActivity.class);
    // 335544320 is 0x14000000: FLAG_ACTIVITY_NEW_TASK (0x10000000) plus FLAG_ACTIVITY_CLEAR_TOP
    // (0x04000000).
    launch.addFlags(335544320);
    splash.startActivity(launch);
    // Finished after the start call, so Back does not return to the splash screen.
    splash.finish();
  }
}
