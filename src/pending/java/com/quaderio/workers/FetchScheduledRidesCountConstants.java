package com.quaderio.workers;

import annotations.NonNull;

/**
 * WORK_NAME and TAG hold the same string but are separate constants.
 */
public final class FetchScheduledRidesCountConstants {
    
            @NonNull
            private static final String WORK_NAME = "FetchScheduledRidesCountWorker";
            
            @NonNull
            private static final String TAG = "FetchScheduledRidesCountWorker";
}
