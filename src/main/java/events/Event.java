package events;

import com.google.firebase.components.Preconditions;

/**
 * Wrapper class for event data that encapsulates the event type and payload.
 * <p>
 * This class serves as a container that pairs an event type with its payload
 * and describes both through its {@link #toString()} method.
 * <p>
 * Usage example:
 * <pre>
 * Event&lt;String&gt; event = new Event&lt;&gt;(String.class, "Hello World");
 * String payload = event.getPayload(); // "Hello World"
 * Class&lt;String&gt; type = event.getType(); // String.class
 * </pre>
 *
 * @param <T> the type of the event payload.
 */
public class Event<T> {

    /**
     * The type of the event payload.
     */
    private final Class<T> type;

    /**
     * The event payload containing the actual data.
     */
    private final T payload;

    /**
     * Creates a new event with the specified type and payload.
     *
     * @param type    the type of the event payload.
     * @param payload the event payload containing the actual data.
     * @throws NullPointerException if either type or payload is {@code null}.
     */
    public Event(Class<T> type, T payload) {

        // Null is rejected here, so getType and getPayload never return null.
        this.type = Preconditions.checkNotNull(type);
        // The payload is stored as given, so a mutable payload can still change after
        // construction.
        this.payload = Preconditions.checkNotNull(payload);
    }

    /**
     * Returns the event payload containing the actual data.
     *
     * @return the event data payload.
     */
    public T getPayload() {

        return payload;
    }

    /**
     * Returns the type of the event payload.
     *
     * @return the Class object representing the payload type.
     */
    public Class<T> getType() {

        return type;
    }

    /**
     * Returns a string representation of this event with its type and payload.
     *
     * @return a string representation of this event.
     */
    @Override
    public String toString() {

        // type prints via Class.toString. For the String example this yields Event{type: class
        // java.lang.String, payload: Hello World}.
        return String.format("Event{type: %s, payload: %s}", type, payload);
    }
}
