/*
 * Contract for submitting a location, with five callback outcomes reported back to the caller.
 */
package kudo.mobile.app.onboarding.profile.verification.location;

interface LocationSubmitter {

  interface SubmitCallback {
    void onSuccess(double lat, double lng, String detail);

    void onError(String error);

    void onEmpty();

    void onUnavailable();

    void onTimeout();
  }
}
