// Stand-in for Parse LiveQuery (com.parse.livequery), which no package registry here serves.
// Each subscribed query is re-run with the Parse SDK every few seconds; objects that appear, change
// (updatedAt) or drop out of the results are reported as CREATE/ENTER, UPDATE and LEAVE events, from
// the moment of subscribing, as the LiveQuery server reports them.
// A poll can't tell a deletion from an object leaving the query, so DELETE is never reported.
package com.parse.livequery;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class PollingLiveQueryClient implements ParseLiveQueryClient {

    /**
     * Changes reach the handlers up to this long after they happen, and several saves of one
     * object in between show as a single UPDATE, whereas the LiveQuery server pushes each save as
     * it happens.
     */
    static final long DEFAULT_INTERVAL_MS = 5_000;

    private final long intervalMs;
    private final List<ParseLiveQueryClientCallbacks> listeners = new CopyOnWriteArrayList<>();
    private final List<Subscription<?>> subscriptions = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService poller;
    private volatile boolean connected;

    PollingLiveQueryClient(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query) {
        Subscription<T> subscription = new Subscription<>(query);
        subscriptions.add(subscription);
        synchronized (this) {
            if (poller == null) start();
        }
        return subscription;
    }

    @Override
    public <T extends ParseObject> void unsubscribe(ParseQuery<T> query) {
        for (Subscription<?> subscription : subscriptions) {
            if (subscription.query == query) subscriptions.remove(subscription);
        }
    }

    @Override
    public synchronized void reconnect() {
        stop();
        start();
    }

    @Override
    public void disconnect() {
        boolean wasRunning;
        synchronized (this) {
            wasRunning = poller != null;
            stop();
        }
        if (wasRunning) {
            for (ParseLiveQueryClientCallbacks l : listeners) l.onLiveQueryClientDisconnected(this, true);
        }
    }

    @Override
    public void registerListener(ParseLiveQueryClientCallbacks listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(ParseLiveQueryClientCallbacks listener) {
        listeners.remove(listener);
    }

    private void start() {
        ScheduledExecutorService self = Executors.newSingleThreadScheduledExecutor();
        poller = self;
        connected = false;
        self.scheduleWithFixedDelay(() -> poll(self), 0, intervalMs, TimeUnit.MILLISECONDS);
    }

    private void stop() {
        if (poller != null) poller.shutdownNow();
        poller = null;
        connected = false;
    }

    private synchronized boolean isCurrent(ScheduledExecutorService self) {
        return poller == self;
    }

    /** One round: re-runs every query; the first round that succeeds counts as connecting. */
    private void poll(ScheduledExecutorService self) {
        try {
            for (Subscription<?> subscription : subscriptions) {
                if (!isCurrent(self)) return;
                subscription.refresh();
            }
            if (isCurrent(self) && !connected) {
                connected = true;
                for (ParseLiveQueryClientCallbacks l : listeners) l.onLiveQueryClientConnected(this);
            }
        } catch (ParseException e) {
            if (!isCurrent(self)) return;
            connected = false;
            for (ParseLiveQueryClientCallbacks l : listeners) {
                if (e.getCode() == ParseException.CONNECTION_FAILED) {
                    l.onSocketError(this, e);
                } else {
                    l.onLiveQueryError(this, new LiveQueryException(e.getMessage(), e));
                }
            }
        } catch (RuntimeException e) {
            if (!isCurrent(self)) return;
            connected = false;
            for (ParseLiveQueryClientCallbacks l : listeners) l.onSocketError(this, e);
        }
    }

    private static final class Subscription<T extends ParseObject> implements SubscriptionHandling<T> {
        final ParseQuery<T> query;
        private final Map<Event, List<HandleEventCallback<T>>> handlers = new HashMap<>();
        private Map<String, T> lastObjects;
        private final Map<String, Date> lastUpdated = new HashMap<>();
        private Date lastPoll;
        private final Date subscribedAt = new Date();

        Subscription(ParseQuery<T> query) {
            this.query = query;
        }

        @Override
        public synchronized SubscriptionHandling<T> handleEvent(Event event, HandleEventCallback<T> callback) {
            handlers.computeIfAbsent(event, e -> new CopyOnWriteArrayList<>()).add(callback);
            return this;
        }

        /** Fetches the current results and reports the changes since the last fetch, or since subscribing. */
        void refresh() throws ParseException {
            Date pollTime = new Date();
            List<T> found = new ParseQuery<>(query).find();
            Map<String, T> current = new LinkedHashMap<>();
            for (T object : found) current.put(object.getObjectId(), object);

            if (lastObjects == null) {
                // The first round: what changed between subscribing and now.
                for (T object : current.values()) {
                    // Any object updated after subscribing comes out as UPDATE in this round, even
                    // one created or entered since, where the server would send CREATE or ENTER;
                    // objects that left before the first round get no LEAVE.
                    if (object.getUpdatedAt() != null && object.getUpdatedAt().after(subscribedAt)) fire(Event.UPDATE, object);
                }
            } else {
                for (Map.Entry<String, T> e : current.entrySet()) {
                    T object = e.getValue();
                    if (!lastObjects.containsKey(e.getKey())) {
                        Date createdAt = object.getCreatedAt();
                        // CREATE rests on createdAt being later than the previous round's start,
                        // so a clock gap between device and server can turn a CREATE into an ENTER
                        // or the other way round.
                        boolean created = createdAt != null && lastPoll != null && createdAt.after(lastPoll);
                        fire(created ? Event.CREATE : Event.ENTER, object);
                    } else if (!Objects.equals(lastUpdated.get(e.getKey()), object.getUpdatedAt())) {
                        fire(Event.UPDATE, object);
                    }
                }
                for (Map.Entry<String, T> e : lastObjects.entrySet()) {
                    if (!current.containsKey(e.getKey())) fire(Event.LEAVE, e.getValue());
                }
            }
            lastObjects = current;
            lastUpdated.clear();
            for (T object : current.values()) lastUpdated.put(object.getObjectId(), object.getUpdatedAt());
            lastPoll = pollTime;
        }

        private void fire(Event event, T object) {
            List<HandleEventCallback<T>> callbacks;
            synchronized (this) {
                List<HandleEventCallback<T>> registered = handlers.get(event);
                callbacks = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
            }
            for (HandleEventCallback<T> callback : callbacks) callback.onEvent(query, object);
        }
    }
}
