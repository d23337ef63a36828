package app.main.listener;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;

public final class MainNavListener implements BottomNavigationView.b_2 {

    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }

}
