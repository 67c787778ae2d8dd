/*
 * Single callback that PinReadyFragment implements to announce a created PIN.
 */
package kudo.mobile.app.onboarding.createpin;

public interface PinCreatedListener {

  void onPinCreated();

}
