/*
 * Shows only the system-app entries of the app list passed in the fragment arguments under "data",
 * each with a lock switch. Its filter is the exact complement of NonSysAppListFragment's, so given
 * the same list the two screens split it between them.
 */
package app.lock.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lock.adapter.AppLockListAdapter;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.lock.model.CommLockInfo;

import app.cooler.core.main.feature.lock.base.BaseLockListFragment;

import java.util.ArrayList;
import java.util.List;

public class SysAppListFragment extends BaseLockListFragment {

    public AppLockListAdapter adapter;

    public RecyclerView recyclerView;
    public List<CommLockInfo> lockInfos;
    public List<CommLockInfo> sysAppInfos;

    @Override
    public void onViewCreated(View view) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        lockInfos = requireArguments().getParcelableArrayList("data");
        // Each fragment builds its own adapter, and with it its own AppLockManager.
        adapter = new AppLockListAdapter(requireContext());
        recyclerView.setAdapter(adapter);

        sysAppInfos = new ArrayList<>();
        for (CommLockInfo info : lockInfos) {
            // Entries keep the order they had in the argument list.
            if(info.isSysApp()) {
                sysAppInfos.add(info);
            }
        }

        adapter.replaceItems(sysAppInfos);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_lock_app_list;
    }
}
