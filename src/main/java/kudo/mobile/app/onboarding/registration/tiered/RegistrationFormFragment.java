/*
 * Sets up the tiered registration form screen by wiring arguments, saved state and views by hand
 * on top of TieredRegistrationForm. onCreate reads the builder's arguments, lets saved state
 * override the activation code and the store onboarding parcel, and makes this fragment's
 * OnViewChangedNotifier current while super.onCreate runs. Once the view exists, onViewCreated
 * triggers onViewChanged, which looks up each widget in contentView, hooks up the two buttons and
 * asks the presenter to initialise the form. FragmentBuilder_ packs the user and status into the
 * arguments that onCreate later unpacks.
 */
package kudo.mobile.app.onboarding.registration.tiered;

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

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.registration.UserStatus;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoInputLayout;

public final class RegistrationFormFragment extends TieredRegistrationForm
    implements HasViews, OnViewChangedListener {

  private View contentView;
  /**
   * Collects the listeners registered while it is the current notifier, and calls them once the
   * view has been created.
   */
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Makes this fragment's notifier current so that the registration below lands on it; the
    // previous notifier is put back at the end of onCreate.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    ((TieredFragment) this).presenter = new RegistrationPrefs(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

    // inject fragment arguments
    Bundle arguments = getArguments();
    if (arguments != null) {
      if (arguments.containsKey("update")) {
        // Each argument is read only when its key is present, so a missing key leaves the field as
        // it was.
        isProcessing = arguments.getBoolean("update");
      }
      if (arguments.containsKey("tieredExtra")) {
        userTiered = (UserTiered) Parcels.unwrap(arguments.getParcelable("tieredExtra"));
      }
      if (arguments.containsKey("userStatus")) {
        userStatus = (UserStatus) arguments.getParcelable("userStatus");
      }
      if (arguments.containsKey("referralCode")) {
        // The referralCode argument is stored in errorMessage and the activationCode argument in
        // referenceId; onSaveInstanceState later saves referenceId under "activationCode".
        errorMessage = arguments.getString("referralCode");
      }
      if (arguments.containsKey("activationCode")) {
        referenceId = arguments.getString("activationCode");
      }
      if (arguments.containsKey("wrappedStoreOnboarding")) {
        storeOnboardingParcel = arguments.getParcelable("wrappedStoreOnboarding");
      }
    }
    app = KudoMobileApplication_.getInstance();

    // restore saved instance state
    if (savedInstanceState != null) {
      // Saved state overrides the arguments for the activation code and the store onboarding
      // parcel, and a key missing from the bundle sets the field to null.
      referenceId = savedInstanceState.getString("activationCode");
      storeOnboardingParcel = savedInstanceState.getParcelable("wrappedStoreOnboarding");
    }
    // Runs after both sources have been read, so it sees the final storeOnboardingParcel.
    restoreStoreOnboarding();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, so any lookup made then yields
    // null widgets.
    if (contentView == null) {
      return null;
    }
    return contentView.findViewById(id);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Kept so that onViewChanged can find widgets through internalFindViewById.
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    return contentView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Cleared so that lookups made after the view is gone return null instead of stale widgets.
    contentView = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged after the superclass has finished, with contentView already set.
    onViewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    scrollView = (ScrollView) hasViews.internalFindViewById(R.id.main_container);
    nameInput = (KudoInputLayout) hasViews.internalFindViewById(R.id.reg_container_form_name);
    phoneInput = (KudoInputLayout) hasViews.internalFindViewById(R.id.reg_container_form_hp);
    emailInput = (KudoInputLayout) hasViews.internalFindViewById(R.id.reg_container_form_email);
    contentContainer = (LinearLayout) hasViews.internalFindViewById(R.id.reg_ll_form_referal);
    inputLayout =
        (TextInputLayout) hasViews.internalFindViewById(R.id.reg_container_form_referral);
    submitButton = (KudoButton) hasViews.internalFindViewById(R.id.reg_form_btn_register);
    cancelButton = (KudoButton) hasViews.internalFindViewById(R.id.reg_form_btn_update);
    infoIcon = (ImageView) hasViews.internalFindViewById(R.id.reg_ic_name_hp);
    subFormContainer = (LinearLayout) hasViews.internalFindViewById(R.id.store_revamp_ll);
    questionSpinner = (Spinner) hasViews.internalFindViewById(R.id.profile_spinner_question);
    jobTypeContainer = (LinearLayout) hasViews.internalFindViewById(R.id.profile_ll_job_type);
    jobTypeSpinner = (Spinner) hasViews.internalFindViewById(R.id.profile_spiner_job_type);
    jobTypeProgress = (ProgressBar) hasViews.internalFindViewById(R.id.profile_pb_job_type);
    subJobTypeSpinner = (Spinner) hasViews.internalFindViewById(R.id.profile_spinner_sub_job_type);
    storeTypeContainer = (LinearLayout) hasViews.internalFindViewById(R.id.profile_ll_store_type);
    storeTypeSpinner = (Spinner) hasViews.internalFindViewById(R.id.profile_spiner_store_type);
    storeTypeProgress = (ProgressBar) hasViews.internalFindViewById(R.id.profile_pb_store_type);

    // Lookups can return null, so a listener is set only when its button was found.
    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          RegistrationFormFragment.this.setupViews();
        }
      });
    }

    if (cancelButton != null) {
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          RegistrationFormFragment.this.setupViews();
        }
      });
    }

    // Runs last, after every widget field has been filled.
    presenter.initForm();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Pairs with the restore in onCreate, using the same keys.
    outState.putString("activationCode", referenceId);
    outState.putParcelable("wrappedStoreOnboarding", storeOnboardingParcel);
  }

  @Override
  public final void showApiErrorDialog(final String errorMessage, final int errorCode) {
    // On the main thread the dialog is shown at once; from any other thread the call is posted to
    // the UI thread with a zero delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showApiErrorDialog(errorMessage, errorCode);
      return;
    }
    // not on the main thread: post to the UI thread
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public final void run() {
        RegistrationFormFragment.super.showApiErrorDialog(errorMessage, errorCode);
      }
    }, 0L);
  }

  /**
   * Builds a RegistrationFormFragment from the collected arguments, using the same keys that
   * onCreate reads.
   */
  public static final class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, TieredRegistrationForm> {

    @Override
    public final TieredRegistrationForm build() {
      RegistrationFormFragment fragment = new RegistrationFormFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public final FragmentBuilder_ withTieredExtra(UserTiered tiered) {
      // The user is wrapped with Parceler here and unwrapped in onCreate.
      args.putParcelable("tieredExtra", Parcels.wrap(tiered));
      return this;
    }

    public final FragmentBuilder_ userStatus(UserStatus status) {
      args.putParcelable("userStatus", status);
      return this;
    }
  }
}
