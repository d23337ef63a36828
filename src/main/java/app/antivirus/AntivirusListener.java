package app.antivirus;

import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AntivirusActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.fragment.ListAppDangerousFragment;

// ListAppDangerousFragment listener bound to AntivirusActivity.
public final class AntivirusListener implements ListAppDangerousFragment.Listener {
  /**
   * Activity this listener is bound to; set once in the constructor.
   */
  public final AntivirusActivity activity;

  public AntivirusListener(AntivirusActivity activity) { this.activity = activity; }

  @Override
  public void onSkipAll() {
    // The dangerous list is done with: the activity goes on to the result screen.
    activity.dangerousApps.clear();
    activity.showResult();
  }
}
