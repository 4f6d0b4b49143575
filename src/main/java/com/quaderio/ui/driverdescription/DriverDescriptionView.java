/*
 * Screen contract that shows a description, which may be null, and an error and a saved notice,
 * each given as an int.
 */
package com.quaderio.ui.driverdescription;

import org.jetbrains.annotations.Nullable;

public interface DriverDescriptionView {

    void showDescriptionError(int messageRes);

    void showDescription(@Nullable String description);

    void showDescriptionSaved(int messageRes);
}
