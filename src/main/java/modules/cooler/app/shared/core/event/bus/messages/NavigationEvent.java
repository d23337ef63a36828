package modules.cooler.app.shared.core.event.bus.messages;

import modules.cooler.app.shared.core.utils.ScreenFunction;

/** Asks the main screen to open a function. */
public class NavigationEvent {
    public final ScreenFunction.ScreenFunctionType function;

    public NavigationEvent(ScreenFunction.ScreenFunctionType function) {
        this.function = function;
    }
}
