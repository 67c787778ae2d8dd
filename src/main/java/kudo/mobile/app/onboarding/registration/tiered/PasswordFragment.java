/*
 * Concrete password-step fragment that connects TieredPasswordFragment to its arguments, layout
 * and listeners. onCreate reads the builder's arguments and any saved state into inherited fields
 * while a private OnViewChangedNotifier is installed. onCreateView then inflates the layout, and
 * onViewCreated fires the notifier. That calls onViewChanged, which looks up the views, attaches
 * the two visibility toggles and the submit listener, and calls initPresenter. onSaveInstanceState
 * writes back the activation code and the wrapped store onboarding so that a recreated fragment
 * takes them over the arguments. PasswordFragmentBuilder fills the argument bundle under the same
 * keys that onCreate reads.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Fragment for the password step; binds the arguments, views and click handlers.
 */
public final class PasswordFragment extends TieredPasswordFragment implements HasViews, OnViewChangedListener {

  /**
   * Root view returned by onCreateView. It is null before inflation and after onDestroyView, and
   * internalFindViewById returns null in both cases.
   */
  private View contentView;
  /**
   * Notifier owned by this instance. onCreate installs it as the current notifier so that
   * registerOnViewChangedListener binds this fragment to it, and onViewCreated fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's notifier and keeps the previous one, which is put back at the end
    // of onCreate. The listener registration in between therefore lands on this instance's
    // notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    ((TieredFragment) this).presenter = new RegistrationPrefs(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Each key is read only when present, so a fragment built without a given setter leaves that
    // field at its existing value.
    Bundle arguments = getArguments();
    if (arguments != null) {
      if (arguments.containsKey("update")) {
        isProcessing = arguments.getBoolean("update");
      }
      if (arguments.containsKey("tieredExtra")) {
        // The builder stores the UserTiered wrapped with Parceler, so it is unwrapped here before
        // the cast.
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
        wrappedOnboarding = arguments.getParcelable("wrappedStoreOnboarding");
      }
    }
    app = KudoMobileApplication_.cancelNotifications();
    // On recreation, the values saved by onSaveInstanceState overwrite the activation code and
    // wrapped onboarding just read from the arguments.
    if (savedInstanceState != null) {
      referenceId = savedInstanceState.getString("activationCode");
      wrappedOnboarding = savedInstanceState.getParcelable("wrappedStoreOnboarding");
    }
    // Called after both the arguments and the saved state have set wrappedOnboarding, so it works
    // on the final value.
    unwrapStoreOnboarding();
    // super.onCreate runs only after the fields are filled, and the previous notifier is restored
    // straight after it.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // While no view exists, lookups return null instead of throwing. This covers calls before
    // onCreateView and after onDestroyView.
    if (contentView == null) {
      return null;
    }
    return contentView.findViewById(id);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Uses the superclass view if one is returned. Otherwise it inflates the password layout
    // without attaching it to the container.
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fragment_registration_tiered_password, container, false);
    }
    return contentView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Dropping the reference releases the old view hierarchy, and later lookups then return null.
    contentView = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged with this fragment now that contentView is set, so view lookups succeed.
    onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Maps layout ids onto inherited fields. The phone-named fields receive the first password
    // input, its layout and its toggle icon. The password-named fields receive the confirmation
    // input.
    phoneLayout = (LinearLayout) hasViews.internalFindViewById(R.id.password_container);
    phoneInputLayout = (TextInputLayout) hasViews.internalFindViewById(R.id.reg_container_form_password);
    passwordInputLayout = (TextInputLayout) hasViews.internalFindViewById(R.id.reg_container_form_password_confirm);
    phoneEditText = (KudoEditText) hasViews.internalFindViewById(R.id.reg_et_password);
    phoneIcon = (ImageView) hasViews.internalFindViewById(R.id.login_password_iv_pass_visibility_toggle);
    passwordEditText = (KudoEditText) hasViews.internalFindViewById(R.id.reg_et_password_confirm);
    passwordIcon =
        (ImageView) hasViews.internalFindViewById(R.id.login_password_confirm_iv_pass_visibility_toggle);
    termsCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.registration_form_cb_terms);
    termsTextView = (KudoTextView) hasViews.internalFindViewById(R.id.registration_form_tv_terms);
    submitButton = (KudoButton) hasViews.internalFindViewById(R.id.reg_form_btn_password);
    // Each listener is attached only when its view was found, so a view missing from the layout is
    // skipped.
    if (phoneIcon != null) {
      phoneIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          TieredPasswordFragment fragment = PasswordFragment.this;
          // Exact match on text plus visible-password: the field is masked and the visibility icon
          // shown. Any other input type, including the initial masked one, takes the reveal branch
          // and shows the visibility-off icon.
          if (fragment.phoneEditText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            fragment.phoneEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            fragment.phoneIcon.setImageResource(R.drawable.ic_visibility_grey_600_24dp);
            return;
          }
          fragment.phoneEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
          fragment.phoneIcon.setImageResource(R.drawable.ic_visibility_off_grey_600_24dp);
        }
      });
    }
    if (passwordIcon != null) {
      passwordIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          TieredPasswordFragment fragment = PasswordFragment.this;
          // Same toggle, applied to the confirmation field and its icon.
          if (fragment.passwordEditText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            fragment.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            fragment.passwordIcon.setImageResource(R.drawable.ic_visibility_grey_600_24dp);
            return;
          }
          fragment.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
          fragment.passwordIcon.setImageResource(R.drawable.ic_visibility_off_grey_600_24dp);
        }
      });
    }
    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          PasswordFragment.this.submitForm();
        }
      });
    }
    // Called only after every view field above has been assigned.
    initPresenter();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the two fields that onCreate reads back from savedInstanceState.
    outState.putString("activationCode", referenceId);
    outState.putParcelable("wrappedStoreOnboarding", wrappedOnboarding);
  }

  @Override
  public final void showApiErrorDialog(String message, int responseCode) {
    // Always shown on the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // On the main thread the superclass dialog is shown directly.
      super.showApiErrorDialog(message, responseCode);
      return;
    }
    // From any other thread, the call is posted to the UI thread with zero delay. message and
    // responseCode are captured by the Runnable.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public final void run() {
        PasswordFragment.super.showApiErrorDialog(message, responseCode);
      }
    }, 0L);
  }

  /**
   * Collects the inputs in the argument bundle; build() attaches that bundle to a new
   * PasswordFragment.
   */
  public static final class PasswordFragmentBuilder
      extends FragmentBuilder<PasswordFragmentBuilder, TieredPasswordFragment> {

    @Override
    public final TieredPasswordFragment build() {
      PasswordFragment fragment = new PasswordFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public final PasswordFragmentBuilder setTieredExtra(UserTiered tiered) {
      // Wrapped with Parceler; onCreate unwraps it under the same key.
      args.putParcelable("tieredExtra", Parcels.wrap(tiered));
      return this;
    }

    public final PasswordFragmentBuilder setUserStatus(UserStatus status) {
      args.putParcelable("userStatus", status);
      return this;
    }

    public final PasswordFragmentBuilder setWrappedStoreOnboarding(Parcelable parcelable) {
      args.putParcelable("wrappedStoreOnboarding", parcelable);
      return this;
    }
  }
}
