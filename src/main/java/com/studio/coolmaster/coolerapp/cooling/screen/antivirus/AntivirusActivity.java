/*
 * Runs the full virus scan and then steps the user through what it found. onCreate wires the
 * toolbar, registers a back-stack listener and starts a VirusScanner with a callback built on this
 * activity. showResult picks the first list that is not empty. The virus list goes on the back
 * stack, so when it is popped the listener empties virusApps and calls showResult again, which
 * moves on to the dangerous list or to the result screen. The scanner is cancelled in onDestroy.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.antivirus;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.fragment.ListAppDangerousFragment;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.fragment.ListAppVirusFragment;
import com.studio.coolmaster.coolerapp.cooling.widget.AntivirusScanView;

import java.util.ArrayList;
import java.util.List;

import app.antivirus.AntivirusListener;
import app.antivirus.AntivirusScanCallback;
import app.antivirus.WhiteListMenuListener;
import app.model.AppItem;
import app.task.VirusScanner;
import modules.cooler.app.shared.core.screen.BaseActivity;
import modules.cooler.app.shared.core.utils.ScreenFunction;

/**
 * The full antivirus scan. When it ends, the viruses are listed first, then the dangerous apps,
 * then the result screen; a list that is empty is passed over.
 */
public class AntivirusActivity extends BaseActivity {
    public AntivirusScanView mAntivirusScanView;
    /**
     * Read by showResult; the back-stack listener also empties virusApps once its list has closed.
     */
    public List<AppItem> virusApps = new ArrayList<>();
    public List<AppItem> dangerousApps = new ArrayList<>();
    public TextView tvToolbar;
    public ImageView imMenuToolbar;
    public boolean scanFinished;
    private VirusScanner scanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus);
        mAntivirusScanView = findViewById(R.id.scan_view);
        tvToolbar = findViewById(R.id.tv_toolbar);
        tvToolbar.setText(R.string.function_antivirus);
        imMenuToolbar = findViewById(R.id.im_menu_toolbar);
        imMenuToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(AntivirusActivity.this, v);
                popup.inflate(R.menu.menu_antivirus);
                popup.setOnMenuItemClickListener(new WhiteListMenuListener(AntivirusActivity.this));
                popup.show();
            }
        });
        findViewById(R.id.im_back_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final FragmentManager manager = getSupportFragmentManager();
        manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The virus list was closed: go on with the next step.
                if (manager.getBackStackEntryCount() == 0) {
                    virusApps.clear();
                    showResult();
                }
            }
        });
        scanner = new VirusScanner(this, new AntivirusScanCallback(this));
        scanner.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels the scanner that onCreate sets up, so this depends on onCreate having run to its
        // end.
        scanner.cancel();
        super.onDestroy();
    }

    /**
     * The checks run in order. For example, with 2 viruses and 3 dangerous apps, the virus list
     * shows first. Once it is popped, virusApps is empty and the dangerous list replaces the
     * container. With both lists empty, the result screen opens and this activity finishes.
     */
    public void showResult() {
        if (!virusApps.isEmpty()) {
            ListAppVirusFragment fragment = new ListAppVirusFragment();
            fragment.apps = virusApps;
            // add with addToBackStack lets the back key pop this list, and popping it fires the
            // back-stack listener above.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).addToBackStack(null).commit();
        } else if (!dangerousApps.isEmpty()) {
            ListAppDangerousFragment fragment = new ListAppDangerousFragment();
            fragment.apps = dangerousApps;
            fragment.listener = new AntivirusListener(this);
            // This fragment is not put on the back stack, so closing it never reaches the
            // back-stack listener; the AntivirusListener given to it receives skip-all.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        } else {
            openResultScreen(ScreenFunction.ScreenFunctionType.ANTIVIRUS);
            // Finishes right after starting the result screen.
            finish();
        }
    }
}
