package com.quaderio.services.logging;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Logger {
    void initialize(@NotNull String identificationId);

    void log(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable);

    /** The Kotlin default for the throwable: callers may leave it out. */
    default void log(@NotNull String tag, @NotNull String message) {
        LoggerDefaults.log(this, tag, message, null, 4, null);
    }

    public static final class LoggerDefaults {
        // Default-argument bridge: bit 4 of the mask leaves the throwable at null.
        public static void log(Logger logger, String tag, String message, Throwable throwable, int mask, Object handler) {
            if(handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: log");
            }

            // For example, mask 4 or 6 drops the throwable, while mask 2 keeps the one given.
            if((mask & 4) != 0) {
                throwable = null;
            }

            logger.log(tag, message, throwable);
        }
    }

}
