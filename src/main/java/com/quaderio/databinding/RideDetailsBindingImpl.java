/*
 * Builds the ride_details binding by letting mapBindings gather the root and five id-bearing views
 * into a six-slot array, then passing those slots to the superclass fields. With no variables and
 * no observed fields, the work left is keeping one dirty-flag word, guarded by the instance lock,
 * that tells the library whether a rebind is pending.
 */
package com.quaderio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderio.R;

public class RideDetailsBindingImpl extends RideDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array mapBindings fills. Slot 0 holds the root, so ids
   * take slots 1 to 5, and the constructor reads the same indices; for example, cancel_card at 1
   * becomes cancelCard.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cancel_card, 1);
    sViewsWithIds.put(R.id.driver_id_text, 2);
    sViewsWithIds.put(R.id.copy_button, 3);
    sViewsWithIds.put(R.id.share_button, 4);
    sViewsWithIds.put(R.id.cancel_ride_text, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings is already true before invalidateAll
   * narrows the flag to 0x1.
   */
  private long dirtyFlags = -1;

  public RideDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RideDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[4]
        , (TextView) bindings[5]
        , (CardView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag attaches this binding to root, and invalidateAll
    // then schedules the first bind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No variables are bound, so running the bindings only clears the pending flag.
        dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }
}
