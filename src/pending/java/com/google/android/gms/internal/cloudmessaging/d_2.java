package com.google.android.gms.internal.cloudmessaging;

/** Default implementation provided by {@link e_2}. */
final class d_2 implements b_2 {
    private d_2() {}

    d_2(c_2 ignored) {}
}
