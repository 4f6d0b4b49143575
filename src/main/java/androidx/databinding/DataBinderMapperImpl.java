/*
 * Resolves an inflated layout to its binding: getDataBinder accepts R.layout.ride_details only
 * when the root view carries the expected tag, getLayoutId maps that tag back to the layout, and
 * convertBrIdToString names only id 0.
 */
package androidx.databinding;

import android.view.View;
import com.quaderio.R;
import com.quaderio.databinding.RideDetailsBindingImpl;

/**
 * The app's data-binding mapper, which DataBindingUtil creates by this name: it maps the one
 * data-binding layout, R.layout.ride_details, to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.ride_details) {
      Object tag = view.getTag();
      if ("layout/ride_details_0".equals(tag)) {
        return new RideDetailsBindingImpl(component, view);
      }
      // A matching layout id with any other tag, null included, throws; other layout ids fall
      // through to null below.
      throw new IllegalArgumentException("The tag for ride_details is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/ride_details_0".equals(tag) ? R.layout.ride_details : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
