/*
 * Wraps the repository call in a LocalResource, so callers receive the PIN creation result as a
 * LiveData of Resource rather than a raw ApiResponse.
 */
package kudo.mobile.app.onboarding.createpin.data;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.Resource;

public final class CreatePinResource {

  private final CreatePinRepository repository;

  CreatePinResource(CreatePinRepository repository) {
    this.repository = repository;
  }

  public final LiveData<Resource<String>> createPin(String pin, String pinConfirmation) {
    // The anonymous class captures pin and pinConfirmation, so the request uses the values passed
    // to this call.
    return new LocalResource<String>() {
      @Override protected final LiveData<ApiResponse<String>> loadFromDb() {
        return repository.createPin(pin, pinConfirmation);
      }
    }.getResult();
  }
}
