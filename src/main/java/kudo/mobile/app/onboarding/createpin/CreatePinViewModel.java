/*
 * Turns a submitted PIN pair into a repository request. submitPin sets pinInput, and switchMap
 * runs createPin on each new value, so getResult follows the latest submission's LiveData.
 */
package kudo.mobile.app.onboarding.createpin;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.onboarding.createpin.data.CreatePinResource;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;

public class CreatePinViewModel extends BaseViewModel {

    private final CreatePinResource repository;
    private final MutableLiveData<String[]> pinInput = new MutableLiveData<>();
    private final LiveData<Resource<String>>
            result = Transformations.switchMap(pinInput, input -> createPin(input));

    CreatePinViewModel(CreatePinResource repository) {
        this.repository = repository;
    }

    /**
     * Each entry goes through HashUtils.sha256 before reaching the repository, which receives them
     * in first-then-confirmation order.
     */
    private LiveData<Resource<String>> createPin(String[] input) {
        String newPin = HashUtils.sha256(input[0]);
        String confirmPin = HashUtils.sha256(input[1]);
        return repository.createPin(newPin, confirmPin);
    }

    final LiveData<Resource<String>> getResult() {
        return result;
    }

    protected final void submitPin(String[] pins) {
        // LiveData.setValue must be called on the main thread.
        pinInput.setValue(pins);
    }

}
