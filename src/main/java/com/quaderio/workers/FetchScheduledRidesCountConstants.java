/*
 * Names for the scheduled-rides-count work: a public work name and a package-private tag that hold
 * the same string.
 */
package com.quaderio.workers;

import org.jetbrains.annotations.NotNull;

public final class FetchScheduledRidesCountConstants {
    
            @NotNull
            public static final String WORK_NAME = "FetchScheduledRidesCountWorker";
            
            @NotNull
            static final String TAG = "FetchScheduledRidesCountWorker";
}
