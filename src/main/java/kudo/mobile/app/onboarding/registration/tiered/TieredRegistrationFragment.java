/*
 * Concrete tiered registration fragment that fills inherited fields from its arguments and saved
 * state, binds the layout's views by id once the view exists, and then asks the presenter to
 * initialise the form. Binding runs through OnViewChangedNotifier: onCreate registers this
 * fragment with its own notifier, onViewCreated fires it, and onViewChanged looks each view up
 * through internalFindViewById in the root kept by onCreateView. Submit and cancel both lead to
 * setupViews, activity results 100 and 101 lead to the PIN steps, and API error dialogs are forced
 * onto the main thread.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.registration.UserStatus;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoInputLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class TieredRegistrationFragment extends TieredFormFragment
    implements HasViews, OnViewChangedListener {
  /**
   * Notifier owned by this instance; onCreate installs it while registering, and onViewCreated
   * uses it to reach onViewChanged.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  private View contentView;

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    // The value returned here is handed back to OnViewChangedNotifier.replaceNotifier at the end of onCreate, so new setup should
    // stay between these two calls.
    final OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    ((TieredFragment) this).presenter = new RegistrationPrefs(getActivity());
    // Registers with whichever notifier is current, which is viewHelper because of the swap above;
    // moving this before replaceNotifier would attach the listener to a different notifier.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // Each argument key is optional; a missing key leaves the inherited field at its prior value.
    if (getArguments() != null) {
      final Bundle arguments = getArguments();
      if (arguments.containsKey("update")) {
        isProcessing = arguments.getBoolean("update");
      }
      if (arguments.containsKey("tieredExtra")) {
        userTiered = (UserTiered) Parcels.unwrap(arguments.getParcelable("tieredExtra"));
      }
      if (arguments.containsKey("userStatus")) {
        userStatus = (UserStatus) arguments.getParcelable("userStatus");
      }
      if (arguments.containsKey("referralCode")) {
        errorMessage = arguments.getString("referralCode");
      }
      if (arguments.containsKey("activationCode")) {
        referenceId = arguments.getString("activationCode");
      }
      if (arguments.containsKey("wrappedStoreOnboarding")) {
        storeOnboardingParcel = arguments.getParcelable("wrappedStoreOnboarding");
      }
    }
    app = KudoMobileApplication_.cancelNotifications();
    // Read after the arguments, so on recreation the saved referenceId and storeOnboardingParcel
    // win; onSaveInstanceState always writes both keys, so a saved null also replaces an argument
    // value.
    if (savedInstanceState != null) {
      referenceId = savedInstanceState.getString("activationCode");
      storeOnboardingParcel = savedInstanceState.getParcelable("wrappedStoreOnboarding");
    }
    // Runs after both sources are read, so it sees the final storeOnboardingParcel, and runs
    // before super.onCreate.
    restoreStoreOnboarding();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
  }

  @Override
  public final <T extends View> T internalFindViewById(final int viewId) {
    // Before onCreateView and after onDestroyView there is no root, so every lookup returns null;
    // the cast to T is unchecked.
    if (contentView == null) return null;
    return (T) contentView.findViewById(viewId);
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    // Keeps the root so internalFindViewById can search it.
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    return contentView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Cleared after super so later lookups return null instead of reaching into a destroyed view.
    contentView = null;
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires only after super.onViewCreated, when the hierarchy exists, and leads to onViewChanged
    // with this fragment as the finder.
    viewHelper.notifyViewChanged((HasViews) this);
  }

  public static TieredRegistrationFragmentBuilder builder() {
    return new TieredRegistrationFragmentBuilder();
  }

  @Override
  public final void onViewChanged(final HasViews finder) {
    // A lookup returns null when the id is absent from the inflated layout; only the two buttons
    // are null-checked before use.
    scrollView = (ScrollView) finder.internalFindViewById(R.id.main_container);
    nameInput = (KudoInputLayout) finder.internalFindViewById(R.id.reg_container_form_name);
    phoneInput = (KudoInputLayout) finder.internalFindViewById(R.id.reg_container_form_hp);
    emailInput = (KudoInputLayout) finder.internalFindViewById(R.id.reg_container_form_email);
    contentContainer = (LinearLayout) finder.internalFindViewById(R.id.reg_ll_form_referal);
    inputLayout = (TextInputLayout) finder.internalFindViewById(R.id.reg_container_form_referral);
    submitButton = (KudoButton) finder.internalFindViewById(R.id.reg_form_btn_register);
    cancelButton = (KudoButton) finder.internalFindViewById(R.id.reg_form_btn_update);
    infoIcon = (ImageView) finder.internalFindViewById(R.id.reg_ic_name_hp);
    subFormContainer = (LinearLayout) finder.internalFindViewById(R.id.store_revamp_ll);
    questionSpinner = (Spinner) finder.internalFindViewById(R.id.profile_spinner_question);
    jobTypeContainer = (LinearLayout) finder.internalFindViewById(R.id.profile_ll_job_type);
    jobTypeSpinner = (Spinner) finder.internalFindViewById(R.id.profile_spiner_job_type);
    jobTypeProgress = (ProgressBar) finder.internalFindViewById(R.id.profile_pb_job_type);
    subJobTypeSpinner = (Spinner) finder.internalFindViewById(R.id.profile_spinner_sub_job_type);
    storeTypeContainer = (LinearLayout) finder.internalFindViewById(R.id.profile_ll_store_type);
    storeTypeSpinner = (Spinner) finder.internalFindViewById(R.id.profile_spiner_store_type);
    storeTypeProgress = (ProgressBar) finder.internalFindViewById(R.id.profile_pb_store_type);

    // Submit and cancel share one handler, so which button was pressed is not passed on to
    // setupViews.
    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          setupViews();
        }
      });
    }
    if (cancelButton != null) {
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          setupViews();
        }
      });
    }

    // Called last, after every view field is assigned, so the presenter's first calls back into
    // the view find bound views.
    presenter.initForm();
  }

  @Override
  public final void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Same keys onCreate reads back from savedInstanceState.
    outState.putString("activationCode", referenceId);
    outState.putParcelable("wrappedStoreOnboarding", storeOnboardingParcel);
  }

  @Override
  public final void onActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 100 continues with requestPin and 101 hands the result to onPinResult; any
    // other code is left to super only.
    switch(requestCode) {
      case 100:
        requestPin();
        break;
      case 101:
        onPinResult(resultCode,data);
        break;
      default:
        break;
    }
  }

  @Override
  public final void showApiErrorDialog(final String message, final int code) {
    // On the main thread the dialog is shown directly; from any other thread it is posted through
    // UiThreadExecutor with an empty id and no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showApiErrorDialog(message, code);
    } else {
      // TieredRegistrationFragment.super targets the parent's method, so the posted task does not
      // re-enter this override and post itself again.
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          TieredRegistrationFragment.super.showApiErrorDialog(message, code);
        }
      }, 0L);
    }
  }

  /**
   * Fills the argument bundle read in onCreate; build attaches it to a new fragment.
   */
  public static final class TieredRegistrationFragmentBuilder
      extends org.androidannotations.api.builder.FragmentBuilder<TieredRegistrationFragmentBuilder, TieredRegistrationFragment> {
    public TieredRegistrationFragmentBuilder withTieredExtra(final UserTiered tieredExtra) {
      // Wrapped with Parcels.wrap to match the Parcels.unwrap in onCreate, under the same
      // tieredExtra key.
      args.putParcelable("tieredExtra", Parcels.wrap(tieredExtra));
      return this;
    }

    public TieredRegistrationFragmentBuilder withUserStatus(final UserStatus userStatus) {
      args.putParcelable("userStatus", userStatus);
      return this;
    }

    @Override
    public TieredRegistrationFragment build() {
      final TieredRegistrationFragment fragment_ = new TieredRegistrationFragment();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
