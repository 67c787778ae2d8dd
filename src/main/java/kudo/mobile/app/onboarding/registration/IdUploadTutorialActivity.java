/*
 * Tutorial screen for the ID upload step, driven by a KtpTutorialFragment presenter; at the end it
 * records the tutorial as shown and returns RESULT_OK to the caller.
 */
package kudo.mobile.app.onboarding.registration;

import kudo.mobile.app.base.KudoTutorialActivity;
import kudo.mobile.app.base.TutorialPresenter;

public class IdUploadTutorialActivity extends KudoTutorialActivity
    implements RegistrationListener {

  /**
   * Filled from a string resource before super.onCreate; getConnectText returns it.
   */
  String understandButtonText;

  @Override protected final String getTutorialId() {
    return null;
  }

  @Override protected final String getConnectText() {
    return understandButtonText;
  }

  /**
   * The presenter's last-page call: this tutorial's last page keeps its button, which then reads
   * understandButtonText and ends it.
   */
  @Override public final void setSkipVisible(boolean visible) {
    setLastPage(visible);
  }

  @Override protected final TutorialPresenter createPresenter() {
    return new KtpTutorialFragment();
  }

  /**
   * Left empty; guest-login results need no handling here.
   */
  @Override protected final void onGuestLoginResult(boolean processing, String message, int requestCode,
      String requestId) {

  }

  @Override public final void finishTutorial() {
    ((KtpTutorialFragment) presenter).recordShown();
    setResult(RESULT_OK);
    finish();
  }
}
