/*
 * Crossfades from a start Drawable to an end Drawable over a fixed time. b arms a transition, and
 * each draw advances state X from requested (1) to running (2) to finished (0). While running,
 * draw sets the end alpha h0 from elapsed time and redraws itself. setAlpha sets the overall alpha
 * f0, which caps both children. Bounds, color filter and callbacks go to both children. The shared
 * j_2 state collects both children's changing configurations and is offered as ConstantState only
 * when both children have one.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.Q_2;

import annotations.ReturnsThis;

/**
 * A Drawable that crossfades from one Drawable to another.
 */
public final class k_2 extends Drawable implements Drawable.Callback {
    /**
     * Start drawable; the public constructor substitutes i_2.a() for null, so it is never null
     * there.
     */
    private Drawable l0;

    /**
     * End drawable, drawn over the start with rising alpha.
     */
    private Drawable m0;

    /**
     * When true the start alpha falls as the end fades in; when false the start stays at full
     * alpha underneath.
     */
    private boolean i0 = true;

    /**
     * Transition length in milliseconds; b sets it to 250.
     */
    private int g0;

    /**
     * End alpha the transition aims for, captured from f0 when b runs.
     */
    private int Z;

    /**
     * Overall alpha from setAlpha, 0 to 255.
     */
    private int f0 = 255;

    /**
     * Current alpha of the end drawable.
     */
    private int h0 = 0;

    private int X = 0;

    /**
     * n0 marks that o0 has been computed by c.
     */
    private boolean n0;

    private boolean o0;

    /**
     * Set once both children have been mutated, so mutate runs its work only once.
     */
    private boolean j0;

    /**
     * p0 marks that q0 holds the cached opacity.
     */
    private boolean p0;

    private int q0;

    public k_2(@Q_2 Drawable startDrawable, @Q_2 Drawable endDrawable) {
        // this(null) gives a fresh j_2; each child's changing configurations are then OR-ed into
        // k0.b.
        this(null);
        this.l0 = startDrawable != null ? startDrawable : i_2.a();
        this.l0.setCallback(this);
        k0.b |= this.l0.getChangingConfigurations();
        this.m0 = endDrawable != null ? endDrawable : i_2.a();
        this.m0.setCallback(this);
        k0.b |= this.m0.getChangingConfigurations();
    }

    public final Drawable a() {
        return m0;
    }

    public final void b(int durationMillis) {
        // Example: with f0 = 255, a draw 125 ms after start gives progress 0.5 and h0 = (int)
        // 127.5 = 127.
        Z = f0;
        h0 = 0;
        g0 = 250;
        X = 1;
        invalidateSelf();
    }

    /**
     * Caches on first call whether both children have constant state; later changes to the
     * children are not seen.
     */
    public final boolean c() {
        if (!n0) {
            o0 = l0.getConstantState() != null
                    && m0.getConstantState() != null;
            n0 = true;
        }
        return o0;
    }

    @Override
    public final void draw(Canvas canvas) {
        boolean done = true;
        Drawable start;
        Drawable end;
        boolean alphaChanged;
        // 1 = transition requested, 2 = transition running, 0 = finished
        switch (X) {
            case 1:
                // The start time is taken on the first frame after b, so the fade begins when
                // drawing begins.
                Y = SystemClock.uptimeMillis();
                X = 2;
                done = false;
                break;
            case 2:
                // If Y is negative, the switch ends with done still true and the finished branch
                // draws.
                if (Y >= 0) {
                    float progress = ((float) (SystemClock.uptimeMillis() - Y))
                            / g0;
                    // Finished once elapsed time reaches g0; X returns to 0, but this frame still
                    // uses the clamped alpha.
                    done = progress >= 1.0f;
                    if (done) {
                        X = 0;
                    }
                    h0 = (int) ((Z * Math.min(progress, 1.0f)) + 0.0f);
                    break;
                }
        }
        start = l0;
        end = m0;
        int alpha = h0;
        boolean crossfade = i0;
        if (done) {
            // In the finished state the start is drawn only when crossfading is off or the end is
            // fully transparent, and the end only when it reached f0.
            if (!crossfade || alpha == 0) {
                start.draw(canvas);
            }
            if (alpha == f0) {
                end.setAlpha(f0);
                end.draw(canvas);
                return;
            }
            return;
        }
        if (crossfade) {
            // The start alpha is lowered only for this draw and restored to f0 afterwards.
            start.setAlpha(f0 - alpha);
            alphaChanged = true;
        } else {
            alphaChanged = false;
        }
        start.draw(canvas);
        if (alphaChanged) {
            start.setAlpha(f0);
        }
        if (alpha > 0) {
            end.setAlpha(alpha);
            end.draw(canvas);
            end.setAlpha(f0);
        }
        // Asks for another frame so the fade keeps moving while the transition runs.
        invalidateSelf();
    }

    @Override
    public final int getChangingConfigurations() {
        return super.getChangingConfigurations() | k0.a | k0.b;
    }

    @Override
    @Q_2
    public final ConstantState getConstantState() {
        if (!c()) {
            return null;
        }
        // k0.a is refreshed before the state is shared so that it reports current configurations.
        k0.a = getChangingConfigurations();
        return k0;
    }

    @Override
    public final int getIntrinsicHeight() {
        return Math.max(l0.getIntrinsicHeight(), m0.getIntrinsicHeight());
    }

    @Override
    public final int getIntrinsicWidth() {
        return Math.max(l0.getIntrinsicWidth(), m0.getIntrinsicWidth());
    }

    @Override
    public final int getOpacity() {
        // The opacity of both children is resolved once and cached.
        if (!p0) {
            // Computed on the first call only.
            q0 = Drawable.resolveOpacity(l0.getOpacity(),
                    m0.getOpacity());
            p0 = true;
        }
        return q0;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        // Forwards with this as the source so the host redraws the whole crossfade.
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    @ReturnsThis
    public final Drawable mutate() {
        // Children are mutated only the first time and only if super.mutate returns this; it
        // throws when either child lacks constant state.
        if (!j0 && super.mutate() == this) {
            if (!c()) {
                throw new IllegalStateException(
                        "One or more children of this LayerDrawable does not have constant state; this drawable cannot be mutated.");
            }
            l0.mutate();
            m0.mutate();
            j0 = true;
        }
        return this;
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        // Both children always share this drawable's bounds.
        l0.setBounds(bounds);
        m0.setBounds(bounds);
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        // Use the specified alpha when the transition is finished.
        if (h0 == f0) {
            // Mid-transition h0 is left alone, so the running fade keeps its old target Z.
            h0 = alpha;
        }
        f0 = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(@Q_2 ColorFilter colorFilter) {
        // The same filter goes to both children.
        l0.setColorFilter(colorFilter);
        m0.setColorFilter(colorFilter);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }

    /**
     * Copies the given state into a new j_2.
     */
    k_2(@Q_2 j_2 state) {
        this.k0 = new j_2(state);
    }

    private j_2 k0;

    private long Y;
}
