/*
 * View model that only relays button actions: notifyDone and notifyCancel fire doneEvent and
 * cancelEvent, which DriverSuccessRegistrationActivity observes to navigate and finish.
 */
package kudo.mobile.app.driveronboarding.form;

import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

public class DriverSuccessRegistrationViewModel extends BaseViewModel {
  SingleLiveEvent<Void> cancelEvent = new SingleLiveEvent<>();
  SingleLiveEvent<Void> doneEvent = new SingleLiveEvent<>();

  public final void notifyDone() {
    this.doneEvent.call();
  }

  public final void notifyCancel() {
    this.cancelEvent.call();
  }
}
