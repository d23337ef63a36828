/*
 * Drives the antivirus scan screen from scanner callbacks. onProgress updates the scan view's text
 * and progress bar on each tick, and fades in the virus or dangerous counter row only while that
 * row is still fully transparent. onFinish fades the scan view out, replaces the activity's virus
 * and dangerous lists with the results, and shows the result screen. It then marks the scan
 * finished, stops the scan animations and posts the finishing runnable after the fade.
 */
package app.antivirus;

import android.os.Handler;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AntivirusActivity;
import com.studio.coolmaster.coolerapp.cooling.widget.AntivirusScanView;

import app.model.AppItem;
import app.task.VirusScanner;
import app.widget.AntivirusScanFinishRunnable;

import java.util.List;

// Scan callback for AntivirusActivity: shows the progress on AntivirusScanView, fades in the
// virus or dangerous counter the first time it appears, and shows the result lists at the end.
public class AntivirusScanCallback implements VirusScanner.ScanCallback {
  public final AntivirusActivity activity;

  public AntivirusScanCallback(AntivirusActivity activity) { this.activity = activity; }

  /**
   * progress must parse as a decimal integer or parseInt throws NumberFormatException. When virus
   * is non-empty the method returns early, so the dangerous counter is not examined on that tick.
   */
  @Override
  public void onProgress(String text, String virus, String dangerous, String progress) {
    AntivirusActivity screen = this.activity;
    screen.mAntivirusScanView.setContent(text);
    screen.mAntivirusScanView.setProgress(Integer.parseInt(progress));
    if (virus != null && !virus.isEmpty()) {
      AntivirusScanView scanView = screen.mAntivirusScanView;
      // The alpha test makes the fade-in play once: after the first FadeIn the row's alpha is no
      // longer 0.0f, so later ticks skip it.
      if (scanView.llVirus.getAlpha() == 0.0f) {
        YoYo.AnimationComposer fadeIn = YoYo.with(Techniques.FadeIn).duration(1000L);
        fadeIn.playOn(scanView.llVirus);
        return;
      }
      return;
    }
    if (dangerous != null && !dangerous.isEmpty()) {
      int dangerousCount = Integer.parseInt(dangerous);
      // A dangerous value of "0" leaves the row hidden; any other integer, negative included,
      // fades it in.
      if (dangerousCount != 0) {
        AntivirusScanView currentView = screen.mAntivirusScanView;
        if (currentView.llDangerous.getAlpha() == 0.0f) {
          YoYo.AnimationComposer fadeIn = YoYo.with(Techniques.FadeIn).duration(1000L);
          fadeIn.playOn(currentView.llDangerous);
        }
      }
    }
  }

  @Override
  public void onFinish(List<AppItem> virus, List<AppItem> appList) {
    YoYo.with(Techniques.FadeOut).duration(1000L).playOn(this.activity.mAntivirusScanView);
    // Both lists are cleared before addAll, so each finish replaces the previous results instead
    // of appending to them.
    this.activity.virusApps.clear();
    this.activity.virusApps.addAll(virus);
    this.activity.dangerousApps.clear();
    this.activity.dangerousApps.addAll(appList);
    this.activity.showResult();
    // INVISIBLE keeps the toolbar title's layout space.
    this.activity.tvToolbar.setVisibility(View.INVISIBLE);
    AntivirusActivity screen = this.activity;
    screen.scanFinished = true;
    AntivirusScanView view = screen.mAntivirusScanView;
    view.animationScan.cancelAnimation();
    view.animationProgress.cancelAnimation();
    // The finishing runnable is posted 1000 ms later, the same length as the fade-out started
    // above. new Handler() binds to the calling thread's Looper, so this needs a thread that has
    // one.
    new Handler().postDelayed(new AntivirusScanFinishRunnable(view), 1000);
    this.activity.imMenuToolbar.setVisibility(View.VISIBLE);
  }
}
