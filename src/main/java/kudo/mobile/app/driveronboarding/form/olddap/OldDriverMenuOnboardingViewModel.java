/*
 * Holds three one-way LiveData events for the old-driver menu screen; each trigger method sets
 * true on its own stream, and the activity reacts to any emission whatever its value.
 */
package kudo.mobile.app.driveronboarding.form.olddap;

import android.arch.lifecycle.MutableLiveData;

import kudo.mobile.base.BaseViewModel;

/**
 * On boarding menu view model for old drivers
 *
 * @see BaseViewModel
 * @see OldDriverMenuOnboardingActivity
 */
public class OldDriverMenuOnboardingViewModel extends BaseViewModel {

  private MutableLiveData<Boolean> firstMessage = new MutableLiveData<>();
  private MutableLiveData<Boolean> secondMessage = new MutableLiveData<>();
  private MutableLiveData<Boolean> openInformation = new MutableLiveData<>();

  public MutableLiveData<Boolean> getFirstMessage() {
    return firstMessage;
  }

  public MutableLiveData<Boolean> getSecondMessage() {
    return secondMessage;
  }

  public MutableLiveData<Boolean> getOpenInformation() {
        return openInformation;
    }

  public void triggerFirstMessage() {
    // setValue must run on the main thread; each call notifies active observers again even though
    // the value stays true.
    firstMessage.setValue(true);
  }

  public void triggerSecondMessage() {
    secondMessage.setValue(true);
  }

  public void triggerOpenInformation() {
    openInformation.setValue(true);
  }
}
