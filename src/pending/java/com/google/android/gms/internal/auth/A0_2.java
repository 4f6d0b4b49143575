package com.google.android.gms.internal.auth;

import android.content.Context;
import android.net.Uri;

import annotations.NullableField;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Lazily resolves one named flag value and caches it against a global generation counter. d must
 * run with a Context before any b call, because b throws while no provider is installed.
 * Installing a provider, or calling c, bumps the counter so that every instance reloads on its
 * next b call. b tries a content-provider or shared-preferences loader, then a secondary store,
 * then the default, and a present override then has the final say. Subclasses turn raw values into
 * the typed result through a.
 */
public abstract class A0_2 {
    public static final int l = 0;
    /**
     * Lock that guards installation of the shared provider g.
     */
    private static final Object f;
    /**
     * Process-wide provider installed by d. b throws IllegalStateException while it is still null.
     */
    @NullableField
    private static volatile y0_2 g;
    private static volatile boolean h = false;
    private static final AtomicReference i;
    private static final C0_2 j;
    /**
     * Global generation. Any instance whose d is below this value reloads on its next b call.
     */
    private static final AtomicInteger k;
    private final Object c;
    /**
     * Generation at which this instance last loaded. It starts at -1, below the counter's initial
     * 0, so the first b call always loads.
     */
    private volatile int d;
    /**
     * Cached value, read without locking once d is current.
     */
    private volatile Object e;
    final w0_2 a;
    final String b;

    static {
        f = new Object();
        i = new AtomicReference();
        j = new C0_2(r0_2.a);
        k = new AtomicInteger();
    }

    A0_2(w0_2 source, String name, Object defaultValue, boolean ignoredFlag, z0_2 ignoredOption) {
        this.d = -1;
        if(source.a == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }
        this.a = source;
        this.b = name;
        this.c = defaultValue;
    }

    /**
     * Bumps the generation so every instance reloads. b also passes this method to the loaders as
     * their change callback.
     */
    public static void c() {
        A0_2.k.incrementAndGet();
    }

    public static void d(Context context) {
        // An unsynchronized check comes first, so once a provider is installed, later calls take
        // no lock.
        if(A0_2.g == null && context != null) {
            Object lock = A0_2.f;
            synchronized(lock) {
                if(A0_2.g == null) {
                    synchronized(lock) {
                        y0_2 current = A0_2.g;
                        Context applicationContext = context.getApplicationContext();
                        // The application context is preferred, and the given context is kept only
                        // when getApplicationContext returns null.
                        if(applicationContext != null) {
                            context = applicationContext;
                        }
                        // d0_2.d, B0_2.c and l0_2.e run before the new provider is built. For
                        // example, B0_2.c empties its map of loaders.
                        if(current == null || current.a() != context) {
                            d0_2.d();
                            B0_2.c();
                            l0_2.e();
                            H0_2 supplier = M0_2.a(new q0_2(context));
                            A0_2.g = new a0_2(context, supplier);
                            // Bumping the counter makes every instance reload from the new
                            // provider.
                            A0_2.k.incrementAndGet();
                        }
                    }
                }
            }
        }
    }

    // Value is cached per generation; a present override replaces the loaded or default value.
    public final Object b() {
        // The generation is read once at entry, and the loaded value is tagged with it. If another
        // call bumps the counter meanwhile, d stays lower and a later call loads again.
        int generation = A0_2.k.get();
        // Checked again under this instance's lock, so only one thread loads and the others reuse
        // e.
        if(this.d < generation) {
            synchronized(this) {
                if(this.d < generation) {
                    y0_2 provider = A0_2.g;
                    F0_2 overrides = F0_2.c();
                    Object storedValue = null;
                    String overrideValue;
                    // When the provider reports overrides, the override source is asked for a
                    // string keyed by the source's Uri, its c field and this flag's name.
                    if(provider != null && (overrides = (F0_2)provider.b().zza()).b()) {
                        f0_2 overrideSource = (f0_2)overrides.a();
                        w0_2 source = this.a;
                        overrideValue = overrideSource.a(source.a, null, source.c, this.b);
                    }
                    else {
                        overrideValue = null;
                    }
                    // Checked after the override lookup: with no provider, nothing can be loaded.
                    if(provider == null) {
                        throw new IllegalStateException("Must call PhenotypeFlag.init() first");
                    }
                    Uri uri = this.a.a;
                    i0_2 loader;
                    if(uri != null) {
                        // When n0_2.a returns false for this context and Uri, no loader is
                        // consulted and the value comes from the later fallbacks.
                        if(n0_2.a(provider.a(), uri)) {
                            loader = d0_2.a(provider.a().getContentResolver(), this.a.a, A0_2::c);
                        }
                        else {
                            loader = null;
                        }
                    }
                    else {
                        // Without a Uri, the B0_2 loader is used.
                        loader = B0_2.a(provider.a(), null, A0_2::c);
                    }
                    Object value = null;
                    if(loader != null) {
                        Object raw = loader.b(this.b);
                        if(raw != null) {
                            // a converts the raw loader value, and b treats a null result as
                            // missing.
                            value = this.a(raw);
                        }
                    }
                    if(value == null) {
                        w0_2 source = this.a;
                        // The l0_2 store is consulted only when the source's d flag is false, and
                        // it is looked up by the flag name.
                        if(!source.d) {
                            String stored = l0_2.a(provider.a()).b((source.d ? null : this.b));
                            if(stored != null) {
                                storedValue = this.a(stored);
                            }
                        }
                        // When nothing was loaded or stored, the default given to the constructor
                        // is used.
                        value = storedValue == null ? this.c : storedValue;
                    }
                    // A present override wins over everything above. For example, suppose the
                    // loader gives "5" and the override source returns null: the result is the
                    // default, not the converted 5.
                    if(overrides.b()) {
                        if(overrideValue == null) {
                            value = this.c;
                        }
                        else {
                            value = this.a(overrideValue);
                        }
                    }
                    // e is written before d, so a reader that sees the new generation also sees
                    // the new value.
                    this.e = value;
                    this.d = generation;
                }
            }
        }
        return this.e;
    }

    /**
     * Subclass conversion from a raw loader or store value to the flag's type.
     */
    abstract Object a(Object raw);
}
