/*
 * Minimal Result that only holds the Status given to its constructor and returns it from
 * getStatus.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class k_2 implements Result {
    private final Status X;

    @Override
    public final Status getStatus() {
        return this.X;
    }

    public k_2(Status status) {
        this.X = status;
    }
}
