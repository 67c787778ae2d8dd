/*
 * Base class for the tiered registration screens. It requires the hosting activity to implement
 * Host, provides navigation helpers that replace the content fragment or start follow-up
 * activities, and keeps the fragment subscribed to the default EventBus between onResume and
 * onPause. While subscribed, it answers each EmptyMarkerQ event by posting an EnabledHolder event.
 * The helpers cast the activity to RegistrationActivity or RegistrationActivity_, so subclasses
 * must be hosted by one of those.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.Intent;

import org.parceler.Parcels;

import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.entity.registration.UserStatus;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.entity.verification.VerificationData;
import kudo.mobile.app.event.EmptyMarkerQ;
import kudo.mobile.app.event.EnabledHolder;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;
import kudo.mobile.app.onboarding.registration.RegistrationActivity;
import kudo.mobile.app.onboarding.registration.RegistrationActivity_;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.onboarding.form.StorePhantomActivity_;

public abstract class TieredFragment extends BaseKudoFragment {

  protected Host host;
  UserTiered userTiered;
  UserStatus userStatus;
  protected int currentStep;
  boolean isProcessing;
  String errorMessage = "";
  String referenceId;
  RegistrationPrefs presenter;

  public interface Host {

    void onTieredFinished();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails at attach time, rather than at the first host call, when the activity does not
    // implement Host.
    if (context instanceof Host) {
      host = (Host) context;
    } else {
      throw new IllegalStateException(
          "Context attached to " + TieredFragment.class.getSimpleName() +
              " must implement " + Host.class.getSimpleName()
      );
    }
  }

  protected final void openStoreOnboarding(UserTiered userTiered, StoreOnboarding storeOnboarding) {
    android.support.v4.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    // Uses the userTiered parameter, not the field, and tags the new fragment "reg" in
    // registration_fl_content.
    transaction.replace(R.id.registration_fl_content, new PasswordFragment.PasswordFragmentBuilder()
        .setUserStatus(userStatus)
        .setTieredExtra(userTiered)
        .setWrappedStoreOnboarding(Parcels.wrap(storeOnboarding))
        .build(), "reg");
    transaction.commit();
  }

  protected final void openSuccessScreen(VerificationData verificationData) {
    // When isFragmentReady is false nothing happens: no activity starts and the registration
    // activity keeps running.
    if (isFragmentReady()) {
      RegistrationActivity activity = (RegistrationActivity) getActivity();
      TieredSuccessActivity_.intent(activity)
          .setOnboardingData(Parcels.wrap(verificationData))
          .start();
      // openPhantomStore sets the same result 25, while finishRegistration sets 27.
      activity.setResult(25);
      activity.finish();
    }
  }

  protected final void openPhantomStore(OnboardingData onboardingData, String accessToken) {
    if (isFragmentReady()) {
      RegistrationActivity activity = (RegistrationActivity) getActivity();
      // Starts the store flow at the confirmation step with the wrapped data and token, with
      // FLAG_ACTIVITY_CLEAR_TASK set.
      StorePhantomActivity_.intent(activity)
          .step(VerificationBaseActivity.VerificationStep.CONFIRMATION.getCode())
          .onboardingData(Parcels.wrap(onboardingData))
          .accessToken(accessToken)
          .flags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
          .start();
      activity.setResult(25);
      activity.finish();
    }
  }

  protected final void showTitle(String message) {
    ((RegistrationActivity_) getActivity()).showTitle(message);
  }

  protected final void finishRegistration() {
    RegistrationActivity activity = (RegistrationActivity_) getActivity();
    activity.setResult(27);
    activity.finish();
  }

  protected final void hideKeyboard() {
    KeyboardUtils.hideKeyboard((RegistrationActivity_) getActivity());
  }

  @Override
  public void onResume() {
    super.onResume();
    // The check matters because EventBus register throws when the subscriber is already
    // registered.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  // Called by the event bus by method name.
  public void onEvent(EmptyMarkerQ emptyMarkerQ) {
    // Runs only while registered, so events posted while the fragment is paused get no reply.
    EventBus.getDefault().post(new EnabledHolder());
  }
}
