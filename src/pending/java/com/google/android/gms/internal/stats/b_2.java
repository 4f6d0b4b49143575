/*
 * Closeable whose a() ignores its arguments and always returns one shared instance made at class
 * load; close does nothing.
 */
package com.google.android.gms.internal.stats;

import androidx.annotation.Q_2;

import java.io.Closeable;

public final class b_2 implements Closeable {

    private static final b_2 X = new b_2(false, null);

    public static b_2 a(
            boolean isEnabled, @Q_2 c_2 statsWakeLockTag) {
        return X;
    }

    @Override
    public final void close() {
    }

    private b_2(
            boolean isEnabled, @Q_2 d_2 statsTrackerTag) {}
}
