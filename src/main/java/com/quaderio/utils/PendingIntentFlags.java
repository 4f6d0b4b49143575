/*
 * Stateless singleton reached through INSTANCE, since the constructor is private; callers pass
 * their PendingIntent flags through withImmutableFlag before building the intent.
 */
package com.quaderio.utils;

import android.app.PendingIntent;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class PendingIntentFlags {


    @NotNull
    public static final PendingIntentFlags INSTANCE = new PendingIntentFlags();
    private PendingIntentFlags() {}

    // Adds PendingIntent.FLAG_IMMUTABLE on API 31 and above.
    public final int withImmutableFlag(int i) {
        // Example: 0 becomes FLAG_IMMUTABLE on API 31, and stays 0 below it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | i : i;
    }
}
