/*
 * Shows a registration for review and then submits it. Once the views are bound,
 * submitConfirmation creates a ConfirmationPresenter that fetches the agent's details.
 * showConfirmationData then loads the two photos and wires the three edit buttons to pass their
 * step objects to presenter.showSteps. The confirm button calls goToConfirmationData, which has
 * the presenter submit the store, and the result comes back through showSuccess or an error
 * method. onboardingData is shared along this path: it is unwrapped from the arguments, receives
 * the fetched full name and is read again on submit.
 */
package kudo.mobile.sdk.phantom.onboarding.form.confirmation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationResponse;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep4;
import kudo.mobile.sdk.phantom.onboarding.OnboardingServiceImpl;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseFragment;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionActivity_;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionPresenter;
import kudo.mobile.sdk.phantom.util.ImageLoader;

import org.parceler.Parcels;

public class ConfirmationFragment extends StoreFormBaseFragment
    implements ConfirmationContract.ConfirmationView {
  /**
   * Set from outside through ConfirmationMembersInjector. submitConfirmation and
   * goToConfirmationData both call it, so it must be set before the views are bound.
   */
  AnalyticsTracker analyticsTracker;

  /**
   * This field and the view fields below are filled by ConfirmationFragmentBinding.onViewChanged
   * and stay null until then.
   */
  View rootView;

  ImageView storePhotoView;

  CircleImageView photoKtpView;

  View personalNextButton;

  View addressNextButton;

  View storeNextButton;

  /**
   * Read from the isFromLogin argument. When it is true, the presenter copies the agent ID into
   * storeOwnerId before each request.
   */
  boolean isFromLogin;

  private ConfirmationPresenter confirmationPresenter;

  /**
   * Starts null, gets a placeholder in submitConfirmation and is replaced by the fetched response
   * in showConfirmationData.
   */
  private RegistrationResponse registrationResponse;

  @Override
  protected final void initFragment() {
    // Without the wrapped argument, onboardingData keeps its inherited value. registerAgent reads
    // it directly, so it must not be null when the views are bound.
    if (wrapOnboardingData != null) {
      onboardingData = Parcels.unwrap(wrapOnboardingData);
    }
  }

  // runs once the views are bound
  public final void submitConfirmation() {
    if (registrationResponse == null) {
      registrationResponse = new RegistrationResponse();
    }
    // confirmationPresenter is only created here, so goToConfirmationData works only after this
    // has run.
    // analyticsTracker must already be injected for the tracking call below.
    confirmationPresenter = new ConfirmationPresenter(this,
        OnboardingServiceImpl.getInstance(PhantomSdk.getPhantomApi(), PhantomSdk.getUserApi()));
    // registerAgent shows loading first and answers through showConfirmationData or one of the
    // error methods on this fragment.
    confirmationPresenter.registerAgent(onboardingData, isFromLogin);
    analyticsTracker.advanceTo("Store_confirmation");
  }

  @Override
  public final void showConfirmationData(RegistrationResponse registrationResponse,
      RegistrationAgentStep1 agentStep1, RegistrationAgentStep2 agentStep2,
      RegistrationAgentStep3 agentStep3, RegistrationStoreStep1 storeStep1,
      RegistrationStoreStep2 storeStep2, RegistrationStoreStep3 storeStep3,
      RegistrationStoreStep4 storeStep4) {
    this.registrationResponse = registrationResponse;
    ImageLoader.loadImage(registrationResponse.getStorePhoto(), storePhotoView, options);
    ImageLoader.loadImage(registrationResponse.getPhotoWithKtp(), photoKtpView, options);
    // Each listener captures the step objects of this response, so a later fetch rewires the
    // buttons with new objects.
    personalNextButton.setOnClickListener(view -> onAgentPersonalClick(agentStep1, agentStep2, view));
    addressNextButton.setOnClickListener(view -> onAgentIdentityClick(agentStep3, view));
    storeNextButton.setOnClickListener(
        view -> onStoreClick(storeStep1, storeStep2, storeStep3, storeStep4, view));
    // registerStore submits onboardingData's full name, so the name copied here is the one sent.
    // Confirming before this runs sends whatever name was already there.
    onboardingData.setFullName(registrationResponse.getFullName());
  }

  private void onAgentPersonalClick(RegistrationAgentStep1 agentStep1,
      RegistrationAgentStep2 agentStep2, View view) {
    // The two agent steps go in personal-then-address order, the positions showSteps reads them
    // from.
    presenter.showSteps(agentStep1, agentStep2);
  }

  private void onAgentIdentityClick(RegistrationAgentStep3 agentStep3, View view) {
    presenter.showSteps(agentStep3);
  }

  private void onStoreClick(RegistrationStoreStep1 storeStep1,
      RegistrationStoreStep2 storeStep2,
      RegistrationStoreStep3 storeStep3,
      RegistrationStoreStep4 storeStep4,
      View view) {
    presenter.showSteps(storeStep1, storeStep2, storeStep3, storeStep4);
  }

  @Override
  public final void showError(String errorMessage) {
    // Results can arrive after the fragment is no longer ready, so that is checked before using
    // getString or a dialog. TextUtils.isEmpty treats null as empty, so a null or empty message
    // falls back to the default error text.
    if (!isFragmentReady()) return;
    String message = TextUtils.isEmpty(
        errorMessage) ? getString(Resources2.ResourceStrings.defaultErrorMessage) : errorMessage;
    showConfirmDialog(getString(Resources2.ResourceStrings.errorDialogTitle), message,
        getString(Resources2.ResourceStrings.errorDialogButton), "error_dialog");
  }

  /**
   * Wired to the confirm button in onViewChanged. That method calls submitConfirmation right after
   * setting the listener, so confirmationPresenter exists before any tap.
   */
  public final void goToConfirmationData() {
    analyticsTracker.trackDefaultState("GO_TO_CONFIRMATION_DATA");
    confirmationPresenter.registerStore(onboardingData, isFromLogin);
  }

  @Override
  public final void showSuccess() {
    if (!isFragmentReady()) return;
    // Opens the instruction screen in its SUCCESS state. With FLAG_ACTIVITY_CLEAR_TOP, an instance
    // already in the task is reused and the activities above it are closed, and then the hosting
    // activity is finished.
    StoreInstructionActivity_.intentBuilder(getActivity())
        .withState(StoreInstructionPresenter.Step.SUCCESS.getCode())
        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .start();
    getActivity().finish();
  }

  @Override
  public final void showLoading() {
    // Uses the base fragment's loading display with the configured loading message.
    super.showLoading(getString(Resources2.ResourceStrings.loadingMessage));
  }

  @Override
  public final void showRegisteredWarning() {
    if (!isFragmentReady()) return;
    showSnackbar(rootView, getString(Resources2.ResourceStrings.registeredWarning));
  }

  @Override
  public final void showNetworkError() {
    if (!isFragmentReady()) return;
    showSnackbar(rootView, getString(Resources2.ResourceStrings.networkError));
  }

  @Override
  public final void hideLoading4() {
    // Delegates to the base fragment's hideLoading.
    super.hideLoading();
  }
}
