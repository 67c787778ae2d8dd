/*
 * Passes create-PIN requests straight to the injected service and returns its LiveData unchanged;
 * the package-private constructor and method limit callers to this package, such as its factory
 * and resource.
 */
package kudo.mobile.app.onboarding.createpin.data;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.onboarding.createpin.api.CreatePinService;
import kudo.mobile.app.rest.ApiResponse;

public final class CreatePinRepository {

  private final CreatePinService service;

  CreatePinRepository(CreatePinService service) {
    this.service = service;
  }

  final LiveData<ApiResponse<String>> createPin(String pin, String pinConfirmation) {
    return service.createPin(pin, pinConfirmation);
  }
}
