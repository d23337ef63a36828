package app.cooler.core.common.base.event.bus.message;

/** Asks the home page to read the memory and storage figures again. */
public class EventMessage {
}
