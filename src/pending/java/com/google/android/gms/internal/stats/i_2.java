/*
 * Unchecked exception carrying an optional message and no other state.
 */
package com.google.android.gms.internal.stats;

import nullness.MaybeNull;

public final class i_2 extends RuntimeException {
    public i_2() {
        super();
    }

    public i_2(@MaybeNull String msg) {
        super(msg);
    }
}
