package kudo.mobile.app.driveronboarding.form.olddap;

import android.arch.lifecycle.l;

import kudo.mobile.base.BaseViewModel;

/**
 * On boarding menu view model for old drivers
 *
 * @see BaseViewModel
 * @see OldDriverMenuOnboardingActivity
 */
public class OldDriverMenuOnboardingViewModel extends BaseViewModel {

  private l<Boolean> firstMessage = new l<>();
  private l<Boolean> secondMessage = new l<>();
  private l<Boolean> openInformation = new l<>();

  public l<Boolean> getFirstMessage() {
    return firstMessage;
  }

  public l<Boolean> getSecondMessage() {
    return secondMessage;
  }

  public l<Boolean> getOpenInformation() {
        return openInformation;
    }

  /**
   * Every trigger sends true. The activity ignores the value, so only the emission itself matters.
   */
  public void triggerFirstMessage() {
    firstMessage.b(true);
  }

  public void triggerSecondMessage() {
    secondMessage.b(true);
  }

  public void triggerOpenInformation() {
    openInformation.b(true);
  }
}
