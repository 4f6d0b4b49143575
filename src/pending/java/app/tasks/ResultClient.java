package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

/**
 * A {@link results.ResultSource} that also accepts {@link ResultListener}s through the
 * {@link #registerListener(ResultListener)} and {@link #unregisterListener(ResultListener)}
 * methods.
 */
@sdk.KeepApi
public interface ResultClient extends results.ResultSource {
    /** {@inheritDoc} */
    @sdk.KeepApi
    @NonNull
    @Override
    Task<data.FetchResult> fetch(boolean force);

    /** {@inheritDoc} */
    @Nullable
    @Override
    String getId();

    /**
     * Registers a {@link ResultListener}.
     */
    @sdk.KeepApi
    void registerListener(@NonNull ResultListener listener);

    /**
     * Unregisters a {@link ResultListener} previously registered with
     * {@link #registerListener(ResultListener)}.
     */
    @deferred.DeferredApi
    @sdk.KeepApi
    void unregisterListener(@NonNull ResultListener listener);
}
