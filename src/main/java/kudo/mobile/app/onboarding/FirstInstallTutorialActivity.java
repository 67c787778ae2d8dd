/*
 * Tutorial screen shown on first install; when finished, it logs the user in as a guest and closes
 * on success. finishTutorial hides the finish and back buttons and requests the guest login.
 * onGuestLoginResult then either saves the guest session, tells the onboarding TutorialPresenter
 * and finishes, or restores the buttons and shows the error in a way chosen by the result code.
 * Strings, views and click handlers come from FirstInstallTutorialActivity_.
 */
package kudo.mobile.app.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import dagger.android.AndroidInjection;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ErrorDialogFragment;
import kudo.mobile.app.base.KudoTutorialActivity;
import kudo.mobile.app.base.TutorialPresenter;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;
import kudo.mobile.app.ui.KudoButton;

public class FirstInstallTutorialActivity extends KudoTutorialActivity
    implements TutorialView {

  String loginButtonText;

  protected KudoButton backButton;

  DefaultRuntimeConfiguration runtimeConfig;

  /**
   * Set on the first back press and never cleared, so every later press goes to the default back
   * handling.
   */
  private boolean backPressedOnce;

  @Override protected final String getConnectText() {
    return loginButtonText;
  }

  public final void setBackButtonVisible(boolean visible) {
    if (!visible) {
      backButton.setVisibility(View.GONE);
    } else {
      backButton.setVisibility(View.VISIBLE);
    }
  }

  @Override public final void setSkipVisible(boolean visible) {
    super.setSkipVisible(visible);
    // The bottom panel is shown whatever value is passed.
    bottomPanel.setVisibility(View.VISIBLE);
  }

  public final void goToPreviousPage() {
    // Steps one page back with a smooth scroll.
    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
  }

  @Override public final void initPresenter() {
    // Finish state and bottom panel are set before the base presenter setup runs.
    showFinishState();
    bottomPanel.setVisibility(View.VISIBLE);
    super.initPresenter();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {

    // Injection comes before super.onCreate so injected members exist during the base setup.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override public void onBackPressed() {
    if (backPressedOnce) {
      super.onBackPressed();
      return;
    }
    this.backPressedOnce = true;
    // statusText holds the exit confirmation text assigned in
    // FirstInstallTutorialActivity_.onCreate.
    Toast.makeText(this, statusText, Toast.LENGTH_SHORT).show();
  }

  @Override protected void onGuestLoginResult(boolean success, String title, int code, String message) {
    // The pending flag is cleared before either outcome is handled.
    guestRequested = false;

    if (success) {
      saveGuestSession(title, true);
      ((kudo.mobile.app.onboarding.TutorialPresenter) presenter).onFinishTutorial();
      finish();
    } else {
      setNavigationVisible(false);
      // Codes -2 and -3 show a snackbar even after state is saved. -1 shows a simple dialog and
      // any other code shows an ErrorDialogFragment, each only while state is not saved, since
      // showing a dialog fragment after state is saved throws.
      if (code == -2 || code == -3) {
        showSnackbar(rootLayout, message);
      } else if (code == -1 && !isStateSaved()) {
        showDialog(getString(R.string.oops), message, getString(R.string.ok),
            "errorDialogGuest");
      } else if (!isStateSaved()) {
        ErrorDialogFragment errorDialog = ErrorDialogFragment.newInstance(message, code);
        errorDialog.show(getSupportFragmentManager(), "errorDialogGuest");
      }
    }
  }

  public final void setNavigationVisible(boolean visible) {
    // Inverted: true hides the finish and back buttons, and false shows them again, as after a
    // failed guest login.
    setNextEnabled(visible);

    finishButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    backButton.setVisibility(visible ? View.GONE : View.VISIBLE);
  }

  @Override public final void finishTutorial() {
    // Buttons are hidden before the request so they cannot be pressed while it is pending.
    setNavigationVisible(true);
    requestGuestLogin();
  }

  /**
   * Must stay the onboarding TutorialPresenter, since onGuestLoginResult casts to it.
   */
  @Override protected final TutorialPresenter createPresenter() {
    return new kudo.mobile.app.onboarding.TutorialPresenter();
  }

  @Override protected final String getTutorialId() {
    return "First Install Tutorial";
  }
}
