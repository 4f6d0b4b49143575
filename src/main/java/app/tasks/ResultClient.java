package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

/**
 * A {@link com.google.firebase.internal.InternalTokenProvider} that also accepts
 * {@link ResultListener}s through the
 * {@link #registerListener(ResultListener)} and {@link #unregisterListener(ResultListener)}
 * methods.
 */
@com.google.android.gms.common.annotation.KeepForSdk
public interface ResultClient extends com.google.firebase.internal.InternalTokenProvider {
    /** {@inheritDoc} */
    @com.google.android.gms.common.annotation.KeepForSdk
    @NonNull
    @Override
    Task<com.google.firebase.auth.GetTokenResult> getAccessToken(boolean force);

    /** {@inheritDoc} */
    @Nullable
    @Override
    String getUid();

    /**
     * Registers a {@link ResultListener}.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    void registerListener(@NonNull ResultListener listener);

    /**
     * Unregisters a {@link ResultListener} previously registered with
     * {@link #registerListener(ResultListener)}.
     */
    @com.google.firebase.annotations.DeferredApi
    @com.google.android.gms.common.annotation.KeepForSdk
    void unregisterListener(@NonNull ResultListener listener);
}
