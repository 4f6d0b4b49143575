package com.quaderio.ui.driverdescription;

import org.jetbrains.annotations.Nullable;

public interface DriverDescriptionView {

    void setDriverRating(int rating);

    void showDescription(@Nullable String description);

    void setTripCount(int trips);
}
