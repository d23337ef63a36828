/*
 * Clears ScanAppUninstallActivity's data by passing null to setData, then finishes that activity.
 */
package app.antivirus;

import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.ScanAppUninstallActivity;

// Resets the activity's data to null and finishes ScanAppUninstallActivity.
public final class UninstallScanFinisher implements Runnable {
  public final ScanAppUninstallActivity activity;

  public UninstallScanFinisher(ScanAppUninstallActivity activity) { this.activity = activity; }

  @Override
  public final void run() {
    ScanAppUninstallActivity screen = this.activity;
    // setData(null) runs before finish(), so the data is already cleared by the time the activity
    // closes.
    screen.setData(null);
    screen.finish();
  }
}
