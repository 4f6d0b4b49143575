// Stand-in for Parse LiveQuery (com.parse.livequery), which no package registry here serves.
package com.parse.livequery;

/** An error reported by the LiveQuery client for a query it follows. */
public class LiveQueryException extends Exception {
    public LiveQueryException(String message) {
        super(message);
    }

    public LiveQueryException(String message, Throwable cause) {
        super(message, cause);
    }
}
