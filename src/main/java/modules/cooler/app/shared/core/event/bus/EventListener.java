/*
 * EventDispatcher calls this on the main thread for each posted event.
 */
package modules.cooler.app.shared.core.event.bus;

public interface EventListener {
    void onEvent(Object event);
}
