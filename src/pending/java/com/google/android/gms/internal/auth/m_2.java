/*
 * Implements the b_2 account interface through the older client API. Each call wraps its arguments
 * in a d_2, f_2 or h_2 call object bound to a_2.a and the given client. It then hands that object
 * to apiClient.m and returns what m returns.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class m_2 implements com.google.android.gms.auth.account.b_2 {
    /**
     * Single Status instance built once at class load; e() gives package code access to it.
     */
    private static final Status a = new Status(13);

    static Status e() {
        return a;
    }

    @Override
    public final void a(com.google.android.gms.common.api.l_2 apiClient, boolean enabled) {
        b(apiClient, enabled);
    }

    @Override
    public final com.google.android.gms.common.api.p_2<Result> b(com.google.android.gms.common.api.l_2 apiClient, boolean enabled) {
        return apiClient.m(new d_2(this, com.google.android.gms.auth.account.a_2.a, apiClient, enabled));
    }

    @Override
    public final com.google.android.gms.common.api.p_2<com.google.android.gms.auth.account.b_2.a_2> c(com.google.android.gms.common.api.l_2 apiClient, String accountName) {
        return apiClient.m(new f_2(this, com.google.android.gms.auth.account.a_2.a, apiClient, accountName));
    }

    @Override
    public final com.google.android.gms.common.api.p_2<Result> d(com.google.android.gms.common.api.l_2 apiClient, Account account) {
        return apiClient.m(new h_2(this, com.google.android.gms.auth.account.a_2.a, apiClient, account));
    }
}
