/*
 * Extends SignUpView with callbacks for vehicle data. They show, hide or adjust vehicle fields,
 * list services or an empty state, and add or remove selected services.
 */
package com.quaderio.ui.signup.datavehicle;

import com.quaderio.data.Service;
import com.quaderio.ui.signup.SignUpView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DataVehicleView extends SignUpView {

  void removeSelectedServiceAt(int position);

  void showVehicleFields(boolean shouldShowGovLicence);

  void hideCnhFieldForBike(boolean isBike);

  void showServices(@NotNull List<Service> services);

  void showEmptyState();

  void showSelectedService(@NotNull Service service);

  void hideGovLicenceField();

  void hideVehicleFields();
}
