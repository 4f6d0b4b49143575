package app.tasks;

import androidx.annotation.NonNull;

/**
 * A listener that receives results from a {@link ResultClient}.
 */
@sdk.KeepApi
public interface ResultListener {
  /**
   * Called with a result delivered by a {@link ResultClient}.
   *
   * @see ResultClient#registerListener(ResultListener)
   * @see ResultClient#unregisterListener(ResultListener)
   */
  @sdk.KeepApi
  void onResult(@NonNull results.Result result);
}
