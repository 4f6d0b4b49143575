package com.google.android.gms.internal.cloudmessaging;

import android.os.Handler;
import android.os.Looper;

/**
 * {@link Handler} that also keeps a reference to the main looper.
 */
public class f_2 extends Handler {
    /**
     * Captured at construction, whichever looper the handler itself uses.
     */
    private final Looper a = Looper.getMainLooper();

    public f_2() {}

    public f_2(Looper looper) {
        super(looper);
    }

    public f_2(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
