package app.tasks;

import androidx.annotation.NonNull;

/**
 * A listener that receives results from a {@link ResultClient}.
 */
@com.google.android.gms.common.annotation.KeepForSdk
public interface ResultListener {
  /**
   * Called with a result delivered by a {@link ResultClient}.
   *
   * @see ResultClient#registerListener(ResultListener)
   * @see ResultClient#unregisterListener(ResultListener)
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  void onResult(@NonNull com.google.firebase.internal.InternalTokenResult result);
}
