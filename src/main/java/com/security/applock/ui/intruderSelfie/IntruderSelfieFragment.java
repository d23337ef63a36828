/*
 * Lists the files stored in the app's private intruder_selfie folder, newest first, and shows an
 * empty-state text when there are none. selfieFiles is the same list the adapter holds. onResume
 * rescans the folder and refills that list in place, and the empty action deletes each listed file
 * and clears it. Both end with notifyDataSetChanged. The options menu also opens a single-choice
 * dialog for the incorrect-password-entries setting, whose result goes to SelfieDialogCallback.
 */
package com.security.applock.ui.intruderSelfie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.security.applock.ui.BaseFragment;
import com.security.applock.util.LockPreferences;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.lock.core.adapter.IntruderSelfieAdapter;
import app.lock.core.databinding.IntruderSelfieBinding;
import app.dialog.SelectItemDialog;
import app.lock.core.ui.intruder.SelfieDialogCallback;
import app.lock.core.util.AppConstants;
import app.lock.core.util.FileDateComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IntruderSelfieFragment extends BaseFragment {
    /**
     * This instance is handed to the adapter in setupViews and is only cleared and refilled, never
     * replaced, so the adapter always sees the current items.
     */
    public List<File> selfieFiles = new ArrayList<>();
    public IntruderSelfieAdapter selfieAdapter;
    public static final int defaultCount = 0;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_intruder_selfie, container, false);
        // missingId follows each lookup, so the exception names the first view the layout lacks.
        int missingId = R.id.prg_loading;
        ProgressBar prgLoading = (ProgressBar) view.findViewById(R.id.prg_loading);
        if (prgLoading != null) {
            missingId = R.id.rcv_data;
            RecyclerView rcvData = (RecyclerView) view.findViewById(R.id.rcv_data);
            if (rcvData != null) {
                missingId = R.id.tv_nodata;
                AppCompatTextView tvNodata = (AppCompatTextView) view.findViewById(R.id.tv_nodata);
                if (tvNodata != null) {
                    return new IntruderSelfieBinding((ConstraintLayout) view, prgLoading, rcvData, tvNodata);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getTitleRes() {
        return R.string.intruder_selfie;
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void setupViews() {
        selfieAdapter = new IntruderSelfieAdapter(requireContext(), selfieFiles);
        ((IntruderSelfieBinding) binding).rcvData.setAdapter(selfieAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = requireContext();
        File root = new File(context.getFilesDir(), "intruder_selfie");
        // A folder that does not exist counts as empty, without calling listFiles on it.
        File[] files = !root.exists() ? new File[0] : root.listFiles();
        // No files gives an empty list, shown as the empty state.
        if (files == null) files = new File[0];
        ((IntruderSelfieBinding) binding).prgLoading.setVisibility(View.GONE);

        List<File> newItems = new ArrayList<>();
        for (File file : files) {
            newItems.add(file);
        }
        // Reversing flips the comparator's order, so the file it places last is shown first.
        Collections.sort(newItems, FileDateComparator.instance);
        Collections.reverse(newItems);

        // With zero files the list is hidden and the no-data text shown; otherwise the reverse.
        if(newItems.size() == 0){
            ((IntruderSelfieBinding) binding).tvNodata.setVisibility(View.VISIBLE);
            ((IntruderSelfieBinding) binding).rcvData.setVisibility(View.GONE);
        } else {
            ((IntruderSelfieBinding) binding).tvNodata.setVisibility(View.GONE);
            ((IntruderSelfieBinding) binding).rcvData.setVisibility(View.VISIBLE);

        }

        // The shared list is swapped only after sorting, so the adapter is notified once with the
        // full new order.
        selfieFiles.clear();
        selfieFiles.addAll(newItems);
        selfieAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_selfie, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_incorrect_password) {
            SelectItemDialog.SelectItemArgs args = new SelectItemDialog.SelectItemArgs();
            // The dialog's rows come from INCORRECT_PASSWORD_ENTRIES, so a saved count of n maps
            // to row n - 1.
            args.items = AppConstants.INCORRECT_PASSWORD_ENTRIES;
            // The count defaults to 3 until a value is saved, and its row (count - 1) is
            // preselected in the dialog.
            args.selected = LockPreferences.getInt("intruder selfie entries", 3) - 1;
            args.title = getString(R.string.incorrect_password_entries);
            args.positiveText = getString(R.string.save);
            args.callback = SelfieDialogCallback.instance;
            SelectItemDialog dialog = new SelectItemDialog(args);
            // The child fragment manager ties the dialog to this fragment's lifecycle.
            dialog.show(getChildFragmentManager(), SelectItemDialog.class.getName());
            return true;
        }
        if (itemId == R.id.action_empty) {
            // Delete results are not checked; the list is cleared anyway, and any file still on
            // disk reappears on the next onResume scan.
            for (File selfieFile : selfieFiles) {
                selfieFile.delete();
            }
            selfieFiles.clear();
            selfieAdapter.notifyDataSetChanged();
            ((IntruderSelfieBinding) binding).tvNodata.setVisibility(View.VISIBLE);
            ((IntruderSelfieBinding) binding).rcvData.setVisibility(View.GONE);
            return true;
        }
        // Returning false lets other handlers process menu items not matched here.
        return false;
    }
}
