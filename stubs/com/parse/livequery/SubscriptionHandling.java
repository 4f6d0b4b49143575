// Stand-in for Parse LiveQuery (com.parse.livequery), which no package registry here serves.
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

/** What a subscription does with the changes it sees in its query's results. */
public interface SubscriptionHandling<T extends ParseObject> {

    enum Event { CREATE, ENTER, UPDATE, LEAVE, DELETE }

    interface HandleEventCallback<T extends ParseObject> {
        void onEvent(ParseQuery<T> query, T object);
    }

    /** Calls the callback for every change of the given kind; returns this subscription. */
    SubscriptionHandling<T> handleEvent(Event event, HandleEventCallback<T> callback);
}
