/*
 * Binds ConfirmationFragment to its arguments and layout through AndroidAnnotations helpers.
 * onCreate copies the known argument keys into inherited fields before super.onCreate.
 * onCreateView keeps the root of the confirmation layout, and onViewCreated notifies
 * onViewChanged, which looks up the view fields, wires the confirm button and starts
 * submitConfirmation. The nested builder creates this subclass with an argument Bundle, so
 * fragments built through it get this binding.
 */
package kudo.mobile.sdk.phantom.onboarding.form.confirmation;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmationFragmentBinding extends ConfirmationFragment implements HasViews, OnViewChangedListener {
  /**
   * Collects the listeners registered during onCreate; onViewCreated uses it to reach
   * onViewChanged.
   */
  private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

  private View rootView5;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Makes this fragment's notifier the current one so the registration below goes to it. The
    // previous notifier is put back at the end of onCreate.
    OnViewChangedNotifier helper_ = OnViewChangedNotifier.replaceNotifier(viewsHelper);
    appPreferences = new AppPreferences(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Bundle arguments = getArguments();
    // Each key is read only if present, so fields keep their defaults for missing keys. The
    // builder below only ever sets wrapOnboardingData and isFromLogin.
    if (arguments != null) {
      if (arguments.containsKey("parent")) {
        parent = (StoreFormBaseActivity.Step) arguments.getSerializable("parent");
      }
      if (arguments.containsKey("identity")) {
        identity = (StoreFormBaseActivity.FormType) arguments.getSerializable("identity");
      }
      if (arguments.containsKey("store")) {
        store = (StoreFormBaseActivity.Section2) arguments.getSerializable("store");
      }
      if (arguments.containsKey("isUpdate")) {
        isUpdate = arguments.getBoolean("isUpdate");
      }
      if (arguments.containsKey("isFromConfirmation")) {
        isFromConfirmation = arguments.getBoolean("isFromConfirmation");
      }
      if (arguments.containsKey("wrapOnboardingData")) {
        wrapOnboardingData = arguments.getParcelable("wrapOnboardingData");
      }
      if (arguments.containsKey("isFromLogin")) {
        isFromLogin = arguments.getBoolean("isFromLogin");
      }
    }
    // The arguments are applied first so that the parent's onCreate already sees them.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(helper_);
  }

  @Override
  public final <T extends View> T internalFindViewById(int i) {
    // Lookups before onCreateView or after onDestroyView give null instead of failing.
    if (rootView5 == null) {
      return null;
    }
    return (T) rootView5.findViewById(i);
  }

  @Override  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    rootView5 = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    // The parent may supply its own view. Only if it returns null is fragmentConfirmation
    // inflated, unattached, because the framework adds the returned view itself.
    if (rootView5 == null) {
      rootView5 = layoutInflater.inflate(Resources2.Layouts.fragmentConfirmation, viewGroup, false);
    }
    return rootView5;
  }

  @Override  public final void onDestroyView() {
    super.onDestroyView();
    // Clearing the root releases the old hierarchy and makes later lookups return null.
    rootView5 = null;
  }

  @Override  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewsHelper.notifyViewChanged(this);
  }

  public static ConfirmationFragmentBuilder builder() {
    return new ConfirmationFragmentBuilder();
  }

  @Override
  public final void onViewChanged(HasViews injector) {
    rootView = injector.internalFindViewById(Resources2.Ids.rootLayout);
    storePhotoView = injector.internalFindViewById(Resources2.Ids.storePhotoView);
    photoKtpView = injector.internalFindViewById(Resources2.Ids.photoKtpView);
    personalNextButton = injector.internalFindViewById(Resources2.Ids.personalNextButton);
    addressNextButton = injector.internalFindViewById(Resources2.Ids.addressNextButton);
    storeNextButton = injector.internalFindViewById(Resources2.Ids.storeNextButton);
    View view;
    view = injector.internalFindViewById(Resources2.Ids.confirmButton);
    // The confirm button is optional in the layout. Without it, no listener is set and
    // goToConfirmationData is never reached from here.
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          goToConfirmationData();
        }
      });
    }
    // Runs after every field is bound, because the presenter's callbacks write into these views.
    // It runs on each view creation, so the agent details are fetched again whenever the view is
    // recreated.
    submitConfirmation();
  }

  public static final class ConfirmationFragmentBuilder extends FragmentBuilder<ConfirmationFragmentBuilder, ConfirmationFragment> {
    @Override
    public final ConfirmationFragment build() {
      ConfirmationFragmentBinding fragment_ = new ConfirmationFragmentBinding();
      // args is the Bundle filled by the with methods below, and onCreate reads it back.
      fragment_.setArguments(args);
      return fragment_;
    }

    public final ConfirmationFragmentBuilder withWrapOnboardingData(Parcelable value) {
      args.putParcelable("wrapOnboardingData", value);
      return this;
    }

    public final ConfirmationFragmentBuilder withIsFromLogin(boolean value) {
      args.putBoolean("isFromLogin", value);
      return this;
    }
  }
}
