/*
 * Passes event-bus events to the home fragment, calling onEventMessage only for EventMessage
 * instances.
 */
package app.main.home.listener;

import com.studio.coolmaster.coolerapp.cooling.screen.main.home.FragmentHome;

import modules.cooler.app.shared.core.event.bus.EventListener;
import app.cooler.core.common.base.event.bus.message.EventMessage;

import java.util.Objects;

public final class HomeEventListener implements EventListener {

    public final FragmentHome home;

    public HomeEventListener(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onEvent(Object event) {
        FragmentHome fragment = home;
        // A null home throws here for every event, before the type check.
        Objects.requireNonNull(fragment);
        if (event instanceof EventMessage) {
            // The event itself isn't passed on; the fragment only learns that one arrived.
            fragment.onEventMessage();
        }
    }
}
