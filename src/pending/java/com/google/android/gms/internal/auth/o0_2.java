/*
 * Builds, once, a content URI under the phenotype authority and caches it in a class-wide
 * ArrayMap. The cache key and path segment are a fixed string, so the result does not depend on
 * packageName.
 */
package com.google.android.gms.internal.auth;

import android.net.Uri;

import androidx.annotation.GuardedBy;
import androidx.collection.ArrayMap;

public final class o0_2 {
    @GuardedBy("PhenotypeConstants.class")
    private static final ArrayMap<String, Uri> a;

    public static synchronized Uri a(String packageName) {
        // The class lock guards the ArrayMap, which is not thread-safe. The method is already
        // synchronized on this class, so the lock is simply re-entered.
        synchronized (o0_2.class) {
            ArrayMap<String, Uri> cache = a;
            Uri cached = cache.get("com.google.android.gms.auth_account");
            Uri uri = cached;
            if (cached == null) {
                String encoded = Uri.encode("com.google.android.gms.auth_account");
                // The capacity is only a sizing hint; StringBuilder grows if the text is longer.
                StringBuilder builder = new StringBuilder(encoded.length() + 49);
                builder.append("content://com.google.android.gms.phenotype/");
                builder.append(encoded);
                uri = Uri.parse(builder.toString());
                // Stored so that later calls return this same Uri object without parsing again.
                cache.put("com.google.android.gms.auth_account", uri);
            }
            return uri;
        }
    }

    static {
        ArrayMap<String, Uri> cache;
        cache = new ArrayMap<>();
        a = cache;
    }
}
