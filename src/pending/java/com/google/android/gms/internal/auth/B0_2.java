package com.google.android.gms.internal.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * Keeps a class-wide map of loaders, each with SharedPreferences and a change listener, guarded by
 * the class lock. a looks up a cached loader, and while none is cached it lifts StrictMode
 * disk-read checks and then restores the previous policy. c is the reset hook that A0_2.d calls,
 * and it ends by clearing the map.
 */
public final class B0_2 implements i0_2 {
    /**
     * Shared by all callers. Access goes through the B0_2.class lock, which both a and the static
     * synchronized c hold.
     */
    @GuardedBy("SharedPreferencesLoader.class")
    private static final Map c;
    private SharedPreferences a;
    private SharedPreferences.OnSharedPreferenceChangeListener b;

    static {
        c = new ArrayMap();
    }

    @Nullable
    static B0_2 a(Context context, String name, Runnable listener) {
        if(Z_2.b()) {
            throw null;
        }
        B0_2 loader;
        synchronized(B0_2.class) {
            loader = (B0_2)B0_2.c.get(null);
            if(loader == null) {
                // The previous thread policy is saved, so the finally block can restore it
                // whatever happens inside the try.
                StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                try {
                    throw null;
                }
                finally {
                    StrictMode.setThreadPolicy(policy);
                }
            }
        }
        return loader;
    }

    /**
     * static synchronized locks B0_2.class, the same lock a takes, so a reset cannot interleave
     * with a lookup.
     */
    static synchronized void c() {
        Map loaders = B0_2.c;
        for(Object entry: loaders.values()) {
            B0_2 loader = (B0_2)entry;
            SharedPreferences preferences = loader.a;
            throw null;
        }
        // After the clear, the next a call finds no cached loader.
        loaders.clear();
    }

    @Override  // com.google.android.gms.internal.auth.i0_2
    @Nullable
    public final Object b(String name) {
        throw null;
    }
}
