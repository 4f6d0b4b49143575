// Stand-in for Parse LiveQuery (com.parse.livequery), which no package registry here serves.
// Instead of a websocket to the LiveQuery server, the client re-runs each subscribed query with the
// Parse SDK at a fixed interval and reports what changed (see PollingLiveQueryClient).
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

public interface ParseLiveQueryClient {

    <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query);

    /** Drops the subscriptions made with this very query object. */
    <T extends ParseObject> void unsubscribe(ParseQuery<T> query);

    void reconnect();

    void disconnect();

    void registerListener(ParseLiveQueryClientCallbacks listener);

    void unregisterListener(ParseLiveQueryClientCallbacks listener);

    final class Factory {
        private Factory() {
        }

        public static ParseLiveQueryClient getClient() {
            return new PollingLiveQueryClient(PollingLiveQueryClient.DEFAULT_INTERVAL_MS);
        }
    }
}
