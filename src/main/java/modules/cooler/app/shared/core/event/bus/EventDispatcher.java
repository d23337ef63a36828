/*
 * Passes an event from any thread to every registered listener, in list order, on the main thread;
 * posts from other threads are queued to the main looper and re-enter post there.
 */
package modules.cooler.app.shared.core.event.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus: a message posted from any thread reaches every registered listener on the
 * main thread.
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public List<EventListener> listeners = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Iterating a copy lets a listener register or remove itself while an event is being
            // delivered.
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onEvent(event);
            }
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    post(event);
                }
            });
        }
    }
}
