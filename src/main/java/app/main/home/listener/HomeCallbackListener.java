package app.main.home.listener;

import com.studio.coolmaster.coolerapp.cooling.screen.main.home.FragmentHome;

import app.cooler.core.common.base.helper.HomeCallback;

public final class HomeCallbackListener implements HomeCallback.Listener {

    public final FragmentHome home;

    public HomeCallbackListener(FragmentHome home) {
        this.home = home;
    }

}
