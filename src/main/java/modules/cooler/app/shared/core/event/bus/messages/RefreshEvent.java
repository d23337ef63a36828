package modules.cooler.app.shared.core.event.bus.messages;

/** Asks the main screen to show home again and refresh its figures. */
public class RefreshEvent {
}
