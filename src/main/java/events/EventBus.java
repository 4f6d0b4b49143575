package events;

import java.util.concurrent.Executor;

/**
 * Subscription interface for events, keyed by the type of their payload.
 *
 * @see com.google.firebase.events.EventHandler
 */
public interface EventBus {

    /**
     * Subscribes to events of the given type.
     *
     * @param type       the type of the event payload.
     * @param subscriber the subscriber to receive events.
     * @param <T>        the event payload type.
     */
    <T> void subscribe(Class<T> type, com.google.firebase.events.EventHandler<? super T> subscriber);

    /**
     * Subscribes to events of the given type, using the given executor.
     *
     * @param type         the type of the event payload.
     * @param executor     the executor to run callbacks on.
     * @param subscriber   the subscriber to receive events.
     * @param <T>          the event payload type.
     */
    <T> void subscribeOn(Class<T> type, Executor executor, com.google.firebase.events.EventHandler<? super T> subscriber);

    /**
     * @param type       the type of the event payload.
     * @param subscriber the subscriber.
     * @param <T>        the event payload type.
     */
    <T> void subscribeOnce(Class<T> type, com.google.firebase.events.EventHandler<? super T> subscriber);
}
