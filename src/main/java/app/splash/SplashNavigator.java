/*
 * Runnable that moves from the splash screen to MainActivity and finishes the splash activity so
 * it is not left behind.
 */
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
    // NEW_TASK together with CLEAR_TOP clears any activities above an existing MainActivity in its
    // task instead of stacking a second copy on top of them.
    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    splash.startActivity(launch);
    splash.finish();
  }
}
