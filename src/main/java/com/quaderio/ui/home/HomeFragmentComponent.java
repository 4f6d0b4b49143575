/*
 * Hilt entry point in the fragment component. HomeFragmentBase casts its generated component to
 * this type and calls inject once to fill HomeFragment's members.
 */
package com.quaderio.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeFragment.class
)
@GeneratedEntryPoint
@InstallIn(
    FragmentComponent.class
)
public interface HomeFragmentComponent {
  /**
   * Injects the injectable members of {@link HomeFragment}.
   */
  void inject(HomeFragment homeFragment);
}
