/*
 * Builds the personal tab: it inflates the layout, shows a header with the app name and how many
 * days have passed since install, and turns taps on six menu rows into actions. Those actions are
 * a feedback email, opening the store link, opening the privacy link, opening settings, showing
 * the upgrade screen, or sharing the app. The companion binding class attaches the row listeners,
 * and every row calls click, which picks the action by view id.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.main.personal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.SettingActivity;

import lib.project.cooler.app.core.base.BaseFragment;
import coolerapp.util.AppUtils;
import lib.support.tools.ActionUtils;
import lib.support.tools.ViewHelper;

public class FragmentPersional extends BaseFragment {

    @BindView(R.id.tv_header_persional)
    public TextView tvPersionalHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_persional_new, viewGroup, false);
        // The helper runs on the freshly inflated view before ButterKnife binds the fields and
        // listeners.
        ViewHelper.getInstance().setupView(getActivity(), inflate);
        ButterKnife.bind(this, inflate);

        // Elapsed milliseconds since the install time stored in preferences.
        long timeInstall = System.currentTimeMillis() - AppUtils.preferences.getLong("time install app", 0);
        // Integer division by 86,400,000 ms per day drops the remainder, so 36 hours gives 1 and
        // anything under 24 hours gives 0.
        int day = (int) (timeInstall / (1000 * 60 * 60 * 24));
        // the install day counts as the first day
        if (day == 0) {
            day = 1;
        }
        // The string resource is formatted with two arguments, the app name and the day count as
        // text.
        tvPersionalHeader.setText(getString(R.string.has_protected_your_phone, getString(R.string.app_name), String.valueOf(day)));

        return inflate;
    }

    /**
     * No ids are listed here, so this method runs only for the rows whose listeners the binding
     * class sets.
     */
    @OnClick
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_feedback:
                ActionUtils.sendFeedback(getActivity(), getString(R.string.email_feedback), getString(R.string.Title_email));
                break;
            case R.id.ll_game: {
                Context storeContext = getActivity();
                String storeLink = getResources().getString(R.string.link_store_more_app);
                // startActivity throws when no installed app can handle the view intent for this
                // URI.
                try {
                    storeContext.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(storeLink)));
                } catch (Exception e) {
                    // the link cannot be opened; ignored
                }
                break;
            }
            // Despite the row id, this row opens the privacy policy link resource.
            case R.id.ll_like_fb: {
                Context policyContext = getActivity();
                String policyLink = getResources().getString(R.string.link_privacy_policy);
                try {
                    policyContext.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(policyLink)));
                } catch (Exception e) {
                    // the link cannot be opened; ignored
                }
                break;
            }
            case R.id.ll_settings:
                // These flags are static, so a value set by an earlier launch from another screen
                // would carry over into this launch unless cleared first.
                SettingActivity.isGraphActivity = SettingActivity.isRunningAppActivity = SettingActivity.isCoolingActivity = false;
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_upgrade:
                ActionUtils.showUpgrade(getActivity());
                break;
            case R.id.ll_share:
                Context mContext = getActivity();
                String name = mContext.getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The Play Store URL ends with this app's own package name, so the shared text
                // always points at the installed app.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id="
                        + name);
                sendIntent.setType("text/plain");
                // The send intent is started directly, without a chooser, and it is not guarded
                // like the view intents above.
                mContext.startActivity(sendIntent);
                break;

        }
    }
}
