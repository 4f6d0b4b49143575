/*
 * Process-wide loader that reads string values by key from the Gservices provider. a(Context)
 * lazily creates one shared instance under the class lock. If the permission check passes, that
 * instance keeps the context and registers a k0_2 observer on Y_2.a; otherwise it holds nulls. e()
 * unregisters the observer and drops the instance, so the next a(...) builds a fresh one.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.database.ContentObserver;
import android.util.Log;

import androidx.annotation.GuardedBy;

final class l0_2 implements i0_2 {
    @GuardedBy("GservicesLoader.class")
    private static l0_2 c;
    @t3.h_2
    private final Context a;
    @t3.h_2
    private final ContentObserver b;

    private l0_2() {
        this.a = null;
        this.b = null;
    }

    static l0_2 a(Context context) {
        l0_2 gservicesLoader;
        synchronized (l0_2.class) {
            if (c == null) {
                // A result of 0 selects the reading instance; any other value gives the inert one,
                // whose b(...) always returns null.
                if (androidx.core.content.I_2.d(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0) {
                    c = new l0_2(context);
                } else {
                    c = new l0_2();
                }
            }
            gservicesLoader = c;
        }
        return gservicesLoader;
    }

    static synchronized void e() {
        synchronized (l0_2.class) {
            l0_2 gservicesLoader = c;
            // Both fields are checked because the inert instance has a null context and observer,
            // so there is nothing to unregister.
            if (gservicesLoader != null && gservicesLoader.a != null && c.b != null) {
                c.a.getContentResolver().unregisterContentObserver(c.b);
            }
            // Cleared in every case, so the next a(...) runs the permission check again.
            c = null;
        }
    }

    @Override
    @t3.h_2
    public final String b(final String key) {
        Context context = this.a;
        // When Z_2.a(context) is true, no lookup is made and null is returned.
        if (context != null && !Z_2.a(context)) {
            try {
                // The lambda runs through g0_2.a. The three caught exception types are logged with
                // the key and become null, so callers see a missing value instead of an exception.
                return (String) g0_2.a(() -> Y_2.a(this.a.getContentResolver(), key, null));
            } catch (IllegalStateException e) {
                Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(key)), e);
                return null;
            } catch (SecurityException e) {
                Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(key)), e);
                return null;
            } catch (NullPointerException e) {
                Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(key)), e);
                return null;
            }
        }
        return null;
    }

    private l0_2(Context context) {
        this.a = context;
        k0_2 gservicesObserver = new k0_2(this, null);
        this.b = gservicesObserver;
        context.getContentResolver().registerContentObserver(Y_2.a, true, gservicesObserver);
    }
}
