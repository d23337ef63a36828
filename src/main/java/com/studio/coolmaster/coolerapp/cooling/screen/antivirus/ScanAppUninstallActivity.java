/*
 * Measures and deletes what a removed package left in shared storage. setData looks for the
 * package's folders under Android/data and Android/obb, keeps those that exist in leftovers and
 * shows their total size. A tap on the clean button deletes each kept folder while a spinning fan
 * shows, then posts UninstallScanFinisher after CLEAN_MILLIS. Any other tap just closes the
 * screen.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.antivirus;

import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.antivirus.UninstallScanFinisher;
import app.util.UiHandler;
import modules.cooler.app.shared.core.screen.BaseActivity;

/**
 * After an app (extra "package") was uninstalled: shows the size of the files it left in shared
 * storage, and cleans them.
 */
public class ScanAppUninstallActivity extends BaseActivity {
    /**
     * The wait in ms, 1.5 seconds, after deleting before the finisher runs.
     */
    static final long CLEAN_MILLIS = 1500;

    public View llDeleting;
    public View llContent;
    public ImageView imFan;
    public TextView tvContent;
    /**
     * setData fills this list and click deletes each entry in it. It is cleared at the start of
     * every setData call, so repeated calls do not pile up entries.
     */
    public final List<File> leftovers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_app_uninstall);
        ButterKnife.bind(this);
        setData(getIntent().getStringExtra(ScanAppInstallActivity.EXTRA_PACKAGE));
    }

    /** Finds the leftovers of the removed package and shows their size; null forgets them. */
    public void setData(String packageName) {
        leftovers.clear();
        // With null, the list stays empty and the text keeps what the layout has, so a clean tap
        // deletes nothing.
        if (packageName == null) {
            return;
        }
        long size = 0;
        // For package p this checks Android/data/p and Android/obb/p under external storage; a
        // folder that does not exist adds nothing to the list or the size.
        for (String dir : new String[]{"Android/data/", "Android/obb/"}) {
            File file = new File(Environment.getExternalStorageDirectory(), dir + packageName);
            if (file.exists()) {
                leftovers.add(file);
                size += sizeOf(file);
            }
        }
        // Formatter.formatFileSize turns the byte total into a short readable size for the device
        // locale.
        tvContent.setText(getString(R.string.av_leftovers, packageName, Formatter.formatFileSize(this, size)));
    }

    public void click(View view) {
        if (view.getId() != R.id.tv_clean) {
            finish();
            return;
        }
        llContent.setVisibility(View.GONE);
        llDeleting.setVisibility(View.VISIBLE);
        // Spins around the view's own center (pivot 0.5, 0.5 relative to itself) at constant
        // speed, one turn every 600 ms, without end.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(600);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        imFan.startAnimation(spin);
        // Deletion runs here, on the calling thread, before the delayed finisher is posted.
        for (File file : leftovers) {
            delete(file);
        }
        UiHandler.postDelayed(new UninstallScanFinisher(this), CLEAN_MILLIS);
    }

    /**
     * listFiles returns null for a plain file or a folder it cannot read, and that ends the
     * recursion with the file's own length. A folder's size is the sum of its children: a folder
     * holding files of 1000 and 24 bytes gives 1024.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Children are deleted first because File.delete only removes a directory that is empty.
     * Return values are ignored, so a file that cannot be deleted stays without any notice.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }
}
