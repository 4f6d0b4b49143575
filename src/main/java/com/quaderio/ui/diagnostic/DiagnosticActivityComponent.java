/*
 * Hilt entry point installed in the activity component. DiagnosticBaseActivity casts its generated
 * component to this type and calls inject once to fill DiagnosticActivity's members.
 */
package com.quaderio.ui.diagnostic;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects {@link DiagnosticActivity}.
 */
@OriginatingElement(
    topLevelClass = DiagnosticActivity.class
)
@GeneratedEntryPoint
@InstallIn(
    ActivityComponent.class
)
public interface DiagnosticActivityComponent {
  void inject(DiagnosticActivity diagnosticActivity);
}
