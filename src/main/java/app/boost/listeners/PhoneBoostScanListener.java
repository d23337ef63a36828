/*
 * Receives results from the app scan on the phone boost screen and moves that screen from scanning
 * to showing results. A finished list is sorted by name, copied into the activity's appItems,
 * fully selected and counted, then the scan view matching scanType fades out and its finish
 * runnable runs once the fade ends. Progress text always goes to the rocket scan view.
 */
package app.boost.listeners;

import android.os.Handler;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;
import com.studio.coolmaster.coolerapp.cooling.widget.CpuScanView;
import com.studio.coolmaster.coolerapp.cooling.widget.PowerScanView;
import com.studio.coolmaster.coolerapp.cooling.widget.RocketScanView;

import app.model.AppItem;
import app.cooler.phone.tools.core.task.ScanAppsTask;
import app.cooler.phone.tools.core.widget.CpuScanFinishRunnable;
import app.cooler.phone.tools.core.widget.PowerScanFinishRunnable;
import app.cooler.phone.tools.core.widget.RocketScanFinishRunnable;

import java.util.Collections;
import java.util.List;

public class PhoneBoostScanListener implements ScanAppsTask.ScanListener {
    public final PhoneBoostActivity activity;

    public PhoneBoostScanListener(PhoneBoostActivity phoneBoostActivity) {
        this.activity = phoneBoostActivity;
    }

    @Override
    public void onScanFinished(List<AppItem> list) {
        // Cleared before the null check, so a null result still ends the scanning state but leaves
        // the list, count and animations untouched.
        this.activity.scanning = false;
        if (list != null) {
            Collections.sort(list, AppNameComparator.INSTANCE);
            // appItems is cleared and refilled in place rather than reassigned, so the field keeps
            // the same list object; the adapter is notified only after the selection calls, so one
            // refresh covers the new rows and their checked state.
            this.activity.appItems.clear();
            this.activity.appItems.addAll(list);
            this.activity.setAllAppsSelected(true);
            this.activity.cbSelectAll.setChecked(true);
            this.activity.adapter.notifyDataSetChanged();
            // Shows the number of apps found, e.g. 12 for a 12-item result, all of which were just
            // selected.
            this.activity.tvNumberAppKill.setText(String.valueOf(list.size()));
            this.activity.llPhoneBooster.setBackgroundResource(R.drawable.bg_boost_result_gradient);
            this.activity.imMenuToolbar.setVisibility(View.VISIBLE);
            // Ordinal 1 uses the CPU scan view, 2 the rocket scan view, 4 the power scan view
            int ordinal = this.activity.scanType.ordinal();
            // Any other ordinal, such as 0 or 3, skips the animations entirely.
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 4) {
                        PowerScanView powerScanView = this.activity.mPowerScanView;
                        YoYo.with(Techniques.FadeOut).duration(1000).playOn(powerScanView);
                        powerScanView.animationScan.cancelAnimation();
                        // The 1000 ms delay matches the fade duration, so the finish runnable runs
                        // once the view has faded; new Handler() binds to the calling thread's
                        // Looper.
                        new Handler().postDelayed(new PowerScanFinishRunnable(powerScanView), 1000);
                    }
                } else {
                    RocketScanView rocketScanView = this.activity.mRocketScanView;
                    YoYo.with(Techniques.FadeOut).duration(1000).playOn(rocketScanView);
                    rocketScanView.imScanning.clearAnimation();
                    new Handler().postDelayed(new RocketScanFinishRunnable(rocketScanView), 1000);
                }
            } else {
                CpuScanView cpuScanView = this.activity.mCpuScanView;
                YoYo.with(Techniques.FadeOut).duration(1000).playOn(cpuScanView);
                cpuScanView.animationScan.cancelAnimation();
                new Handler().postDelayed(new CpuScanFinishRunnable(cpuScanView), 1000);
            }
        }
    }

    @Override
    public void onScanProgress(String content) {
        // The scanning label is wrapped in <b> tags ahead of the progress text, on the rocket view
        // whatever the scanType.
        activity.mRocketScanView.setContent("<b>" + activity.getString(R.string.scaning) + "</b>" + content);
    }
}
