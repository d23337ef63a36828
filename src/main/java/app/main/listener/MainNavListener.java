/*
 * On a bottom-navigation selection, moves the main activity's pager to a page and sets the toolbar
 * title from that same index.
 */
package app.main.listener;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;

public final class MainNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int page;
        if (item.getItemId() == R.id.navigation_home) {
            page = 0;
        } else if (item.getItemId() == R.id.navigation_tools) {
            page = 1;
        } else {
            // Any item other than home or tools goes to page 2.
            page = 2;
        }
        // Passing false makes the ViewPager jump without smooth scrolling.
        activity.mViewPagerHome.setCurrentItem(page, false);
        // Titles are looked up by the page index, so the adapter's title order must match the
        // pages.
        activity.tvTitleToolbar.setText(activity.pagerAdapter.titles.get(page));
        // Returning true lets the navigation view show the item as selected.
        return true;
    }
}
