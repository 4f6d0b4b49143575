package com.quaderio.services.logging;

import l4.l_2;
import l4.m_2;

public interface Logger {
    void logMessage(@l_2 String message);

    void log(@l_2 String tag, @l_2 String message, @m_2 Throwable throwable);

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
