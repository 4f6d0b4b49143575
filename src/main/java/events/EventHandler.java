package events;

/**
 * Interface that receives events.
 */
public interface EventHandler {

    /**
     * Handles the given event.
     *
     * @param event the event.
     */
    void onEvent(Event<?> event);
}
