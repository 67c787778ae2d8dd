/*
 * Runs a four-step store verification form (information, photo, address, evidence) on top of
 * StoreVerificationFragment, whose inherited fields it fills. A nested builder packs options into
 * an arguments Bundle, and onCreate reads those plus any saved state into fields before
 * super.onCreate runs. Once the view exists, onViewCreated fires the notifier, and onViewChanged
 * looks up each view through internalFindViewById, wires click handlers to superclass actions, and
 * groups the views into per-step lists before calling initPresenter. onSaveInstanceState writes
 * back the five values onCreate restores, and onActivityResult routes request codes to superclass
 * handlers.
 */
package kudo.mobile.app.onboarding.profile.verification.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import java.util.ArrayList;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.verification.VerificationStoreStep1;
import kudo.mobile.app.entity.verification.VerificationStoreStep2;
import kudo.mobile.app.entity.verification.VerificationStoreStep3;
import kudo.mobile.app.entity.verification.VerificationStoreStep4;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

/**
 * Implements HasViews so the notifier can look up views through this fragment, and
 * OnViewChangedListener so onViewChanged runs once the layout is available.
 */
public final class StoreFormFragment extends StoreVerificationFragment
    implements HasViews, OnViewChangedListener {

  /**
   * Root view held between onCreateView and onDestroyView; it is null outside that window, which
   * makes internalFindViewById return null.
   */
  private View contentView;

  /**
   * Per-instance notifier: the listener registered during onCreate lands here, and
   * notifyViewChanged in onViewCreated calls it.
   */
  private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swap in this fragment's notifier while injecting, then restore the previous one
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewFinder);
    // prefs is built from the host activity before any argument is read.
    prefs = new AppPrefs(getActivity());
    // This registration reaches viewFinder only because it was swapped in just above; registering
    // after the restore would attach this listener to another notifier, and onViewChanged would
    // never run for this fragment's view.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Every argument is optional: a missing key leaves its field as it was, and a null Bundle
    // skips them all.
    Bundle extras_ = getArguments();
    if (extras_ != null) {
      if (extras_.containsKey("parent")) {
        // The "parent" and "identity" values are cast straight to the nested types, so a stored
        // value of another type throws ClassCastException here.
        step = (VerificationBaseActivity.VerificationStep) extras_.getSerializable("parent");
      }
      if (extras_.containsKey("identity")) {
        category =
            (VerificationBaseActivity.VerificationCategory) extras_.getSerializable("identity");
      }
      if (extras_.containsKey("store")) {
        section = (VerificationBaseActivity.VerificationSection) extras_.getSerializable("store");
      }
      if (extras_.containsKey("wrappedVerificationInfo")) {
        // verificationInfo is read as the raw Parcelable that withVerificationInfo stored, with no
        // Parcels.unwrap, unlike the four step objects below.
        verificationInfo = extras_.getParcelable("wrappedVerificationInfo");
      }
      if (extras_.containsKey("onStartVerification")) {
        startVerification = extras_.getBoolean("onStartVerification");
      }
      if (extras_.containsKey("onStatusVerification")) {
        verificationStatus = extras_.getInt("onStatusVerification");
      }
      if (extras_.containsKey("storeStep1")) {
        // Step objects arrive wrapped by Parcels.wrap in the builder and are unwrapped here;
        // storeStep1 to storeStep4 fill informationStep, photoStep, addressStep and evidenceStep
        // in that order.
        informationStep = Parcels.unwrap(extras_.getParcelable("storeStep1"));
      }
      if (extras_.containsKey("storeStep2")) {
        photoStep = Parcels.unwrap(extras_.getParcelable("storeStep2"));
      }
      if (extras_.containsKey("storeStep3")) {
        addressStep = Parcels.unwrap(extras_.getParcelable("storeStep3"));
      }
      if (extras_.containsKey("storeStep4")) {
        evidenceStep = Parcels.unwrap(extras_.getParcelable("storeStep4"));
      }
    }
    app = KudoMobileApplication_.cancelNotifications();
    // On recreation the five values written by onSaveInstanceState come back under the same keys;
    // the key names differ from the fields, so "posCode" fills addressDetail and "imageUrl" fills
    // photoUrl.
    if (savedInstanceState != null) {
      currentStep = savedInstanceState.getInt("lastExpandedSectionIndex");
      photoUrl = savedInstanceState.getString("imageUrl");
      addressDetail = savedInstanceState.getString("posCode");
      hasLocation = savedInstanceState.getBoolean("isPinLocation");
      addressLocation = savedInstanceState.getString("addressLocation");
    }
    // super.onCreate runs only after the arguments and saved state are in place, so every field
    // set above is already assigned when it runs.
    super.onCreate(savedInstanceState);
    // Restoring only after super.onCreate means any listener registered inside super.onCreate also
    // lands on viewFinder.
    OnViewChangedNotifier.replaceNotifier(previousHelper);
  }

  @Override
  public <T extends View> T internalFindViewById(int viewId) {
    // Guards against lookups before onCreateView or after onDestroyView; onViewChanged checks each
    // result for null for the same reason.
    if (contentView == null) {
      return null;
    }

    // The cast is unchecked, so asking for the wrong T fails with ClassCastException at the
    // caller's assignment, not here.
    return (T) contentView.findViewById(viewId);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the superclass wins; verification_form_store is inflated only when super returns
    // null, with attachToRoot false because the fragment manager adds the view to the container
    // itself.
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.verification_form_store, container, false);
    }
    return contentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared after super.onDestroyView so later lookups return null instead of views from a
    // discarded layout.
    contentView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds views and listeners once the view exists, through internalFindViewById on contentView.
    viewFinder.notifyViewChanged(this);
  }

  /**
   * Entry point for callers: chain the with-methods, then call build or createFragment.
   */
  public static StoreFormFragmentBuilder builder() {
    return new StoreFormFragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews _externNotifier) {
    // Any lookup returns null when its id is absent from the layout; the field then stays null,
    // and each use below is guarded.
    rootView = _externNotifier.internalFindViewById(R.id.store_root);
    informationContainer = (LinearLayout) _externNotifier.internalFindViewById(R.id.store_data_expanded_ll);
    haveStoreSpinner = (Spinner) _externNotifier.internalFindViewById(R.id.store_spinner_question);
    jobTypeContainer = (FrameLayout) _externNotifier.internalFindViewById(R.id.job_container);
    jobTypeSpinner = (Spinner) _externNotifier.internalFindViewById(R.id.store_spiner_job_type);
    jobTypeProgress = (ProgressBar) _externNotifier.internalFindViewById(R.id.store_pb_job_type);
    storeTypeContainer = (LinearLayout) _externNotifier.internalFindViewById(R.id.store_container);
    storeTypeSpinner = (Spinner) _externNotifier.internalFindViewById(R.id.store_data_type_sp);
    storeTypeProgress = (ProgressBar) _externNotifier.internalFindViewById(R.id.store_pb_type);
    storeNameLayout = (KudoInputLayout) _externNotifier.internalFindViewById(R.id.store_data_name_il);
    licenseSpinner = (Spinner) _externNotifier.internalFindViewById(R.id.store_data_permission_sp);
    businessLicenseImage = (RatioImageView) _externNotifier.internalFindViewById(R.id.store_data_permission_iv);
    licenseButton = (KudoButton) _externNotifier.internalFindViewById(R.id.store_data_permission_btn);
    licenseNextButton = (KudoButton) _externNotifier.internalFindViewById(R.id.store_data_submit_btn);
    licenseProgress = (ProgressBar) _externNotifier.internalFindViewById(R.id.image_document_loading_pb);
    storePhotoProgress = (ProgressBar) _externNotifier.internalFindViewById(R.id.image_store_loading_pb);
    licenseContainer = (LinearLayout) _externNotifier
        .internalFindViewById(R.id.store_data_permission_image_container);
    storePhotoImage = (RatioImageView) _externNotifier.internalFindViewById(R.id.store_data_photo_iv);
    storePhotoButton = (KudoButton) _externNotifier.internalFindViewById(R.id.store_data_photo_btn);
    photoNextButton = (KudoButton) _externNotifier.internalFindViewById(R.id.store_data_photo_submit_btn);
    addressDescText = (KudoTextView) _externNotifier.internalFindViewById(R.id.store_address_desc_tv);
    addressContainer = _externNotifier.internalFindViewById(R.id.store_shipping_address);
    storeAddressLayout = (KudoInputLayout) _externNotifier.internalFindViewById(R.id.store_address_name_il);
    addressNextButton = (KudoButton) _externNotifier.internalFindViewById(R.id.store_address_submit_btn);
    otherDocumentImage = (RatioImageView) _externNotifier.internalFindViewById(R.id.store_evidance_iv);
    evidenceProgress = (ProgressBar) _externNotifier.internalFindViewById(R.id.image_evidence_loading_pb);

    // Six local lists gather views for the superclass; they are published only after every list is
    // complete.
    ArrayList<View> inputViewList = new ArrayList<View>();
    View evidenceButton = _externNotifier.internalFindViewById(R.id.store_evidance_btn);
    // The four step lists are each ordered information, photo, address, evidence, so on a full
    // layout positions 0 to 3 name the same step in all of them; a missing view shifts later
    // entries, e.g. with photoValidIcon absent, addressValidIcon sits at index 1 of stepTitleViews
    // while addressStepContainer stays at index 2.
    ArrayList<View> stepContainerList = new ArrayList<View>();
    View informationStepContainer = _externNotifier.internalFindViewById(R.id.data_store);
    View photoStepContainer = _externNotifier.internalFindViewById(R.id.photo_store);
    View addressStepContainer = _externNotifier.internalFindViewById(R.id.address_store);
    View evidenceStepContainer = _externNotifier.internalFindViewById(R.id.evidence_store);
    ArrayList<View> stepInactiveViewList = new ArrayList<View>();
    View informationCollapsedHeader = _externNotifier.internalFindViewById(R.id.store_data_collaps_rl);
    View photoCollapsedHeader = _externNotifier.internalFindViewById(R.id.store_data_photo_collaps_rl);
    View addressCollapsedHeader = _externNotifier.internalFindViewById(R.id.store_form_address_collaps_rl);
    View evidenceCollapsedHeader = _externNotifier.internalFindViewById(R.id.store_evidance_collaps_rl);
    ArrayList<View> stepTitleViewList = new ArrayList<View>();
    View informationValidIcon = _externNotifier.internalFindViewById(R.id.store_data_valid_iv);
    View photoValidIcon = _externNotifier.internalFindViewById(R.id.store_data_photo_valid_iv);
    View addressValidIcon = _externNotifier.internalFindViewById(R.id.store_address_valid_iv);
    View evidenceValidIcon = _externNotifier.internalFindViewById(R.id.store_evidance_valid_iv);
    ArrayList<View> stepActiveViewList = new ArrayList<View>();
    View photoExpandedLayout = _externNotifier.internalFindViewById(R.id.store_data_photo_expanded_ll);
    View addressExpandedLayout = _externNotifier.internalFindViewById(R.id.store_form_address_expanded_ll);
    View evidenceExpandedLayout = _externNotifier.internalFindViewById(R.id.store_evidence_expanded_ll);
    ArrayList<KudoInputLayout> inputLayoutList = new ArrayList<KudoInputLayout>();
    View evidenceSubmitButton = _externNotifier.internalFindViewById(R.id.store_evidance_submit_btn);

    // inputViews order: have-store spinner, job type, store name, store type, license spinner,
    // license button, photo button, address layout, evidence button; only present views are added.
    if (haveStoreSpinner != null) {
      inputViewList.add(haveStoreSpinner);
    }
    if (jobTypeSpinner != null) {
      inputViewList.add(jobTypeSpinner);
    }
    if (storeNameLayout != null) {
      inputViewList.add(storeNameLayout);
    }
    if (storeTypeSpinner != null) {
      inputViewList.add(storeTypeSpinner);
    }
    if (licenseSpinner != null) {
      inputViewList.add(licenseSpinner);
    }
    if (licenseButton != null) {
      inputViewList.add(licenseButton);
      // The three picker buttons call superclass actions: the license button calls
      // pickInformationImage, the store photo button showOnboardingForm, and the evidence button
      // pickEvidenceImage.
      licenseButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          StoreFormFragment.this.pickInformationImage();
        }
      });
    }
    if (storePhotoButton != null) {
      inputViewList.add(storePhotoButton);
      storePhotoButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          StoreFormFragment.this.showOnboardingForm();
        }
      });
    }
    if (storeAddressLayout != null) {
      inputViewList.add(storeAddressLayout);
      // storeAddressLayout is the only entry in inputLayouts and also sits in inputViews.
      inputLayoutList.add(storeAddressLayout);
    }
    if (evidenceButton != null) {
      inputViewList.add(evidenceButton);
      evidenceButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          StoreFormFragment.this.pickEvidenceImage();
        }
      });
    }

    if (informationStepContainer != null) {
      stepContainerList.add(informationStepContainer);
    }
    if (photoStepContainer != null) {
      stepContainerList.add(photoStepContainer);
    }
    if (addressStepContainer != null) {
      stepContainerList.add(addressStepContainer);
    }
    if (evidenceStepContainer != null) {
      stepContainerList.add(evidenceStepContainer);
    }

    if (informationCollapsedHeader != null) {
      stepInactiveViewList.add(informationCollapsedHeader);
      // Tapping the collapsed header of the information, photo or address step calls that step's
      // retry action.
      informationCollapsedHeader.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          StoreFormFragment.this.retryInformation();
        }
      });
    }
    if (photoCollapsedHeader != null) {
      stepInactiveViewList.add(photoCollapsedHeader);
      photoCollapsedHeader.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          StoreFormFragment.this.retryPhoto();
        }
      });
    }
    if (addressCollapsedHeader != null) {
      stepInactiveViewList.add(addressCollapsedHeader);
      addressCollapsedHeader.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          StoreFormFragment.this.retryAddress();
        }
      });
    }
    if (evidenceCollapsedHeader != null) {
      // The evidence header joins the inactive list without a click handler.
      stepInactiveViewList.add(evidenceCollapsedHeader);
    }

    if (informationValidIcon != null) {
      stepTitleViewList.add(informationValidIcon);
    }
    if (photoValidIcon != null) {
      stepTitleViewList.add(photoValidIcon);
    }
    if (addressValidIcon != null) {
      stepTitleViewList.add(addressValidIcon);
    }
    if (evidenceValidIcon != null) {
      stepTitleViewList.add(evidenceValidIcon);
    }

    if (informationContainer != null) {
      stepActiveViewList.add(informationContainer);
    }
    if (photoExpandedLayout != null) {
      stepActiveViewList.add(photoExpandedLayout);
    }
    if (addressExpandedLayout != null) {
      stepActiveViewList.add(addressExpandedLayout);
    }
    if (evidenceExpandedLayout != null) {
      stepActiveViewList.add(evidenceExpandedLayout);
    }

    // Each step's submit button calls the matching submit method in the superclass, in the same
    // information, photo, address, evidence order.
    if (licenseNextButton != null) {
      licenseNextButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          StoreFormFragment.this.submitInformation();
        }
      });
    }
    if (photoNextButton != null) {
      photoNextButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          StoreFormFragment.this.submitPhoto();
        }
      });
    }
    if (addressNextButton != null) {
      addressNextButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          StoreFormFragment.this.submitAddress();
        }
      });
    }
    if (evidenceSubmitButton != null) {
      evidenceSubmitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          StoreFormFragment.this.submitEvidence();
        }
      });
    }
    // The lists are published together and initPresenter is called last, so it runs with every
    // view field and list already assigned.
    inputViews = inputViewList;

    stepContainers = stepContainerList;

    stepInactiveViews = stepInactiveViewList;

    stepTitleViews = stepTitleViewList;

    stepActiveViews = stepActiveViewList;

    inputLayouts = inputLayoutList;
    initPresenter();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Mirrors the restore block in onCreate key for key; a new saved value must be added in both
    // places or it is lost on recreation.
    outState.putInt("lastExpandedSectionIndex", currentStep);
    outState.putString("imageUrl", photoUrl);
    outState.putString("posCode", addressDetail);
    outState.putBoolean("isPinLocation", hasLocation);
    outState.putString("addressLocation", addressLocation);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // super handles the result first. Codes 11 and 12 forward resultCode and data; 22, 23 and 24
    // call their capture method without looking at resultCode or data; any other code does nothing
    // here.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 12:
        onCameraResult(resultCode, data);
        break;
      case 11:
        onGalleryResult(resultCode, data);
        break;
      case 22:
        captureInformationPhoto();
        break;
      case 23:
        captureStorePhoto();
        break;
      case 24:
        captureEvidencePhoto();
        break;
      default:
        break;
    }
  }

  // Always shows the dialog on the main thread
  @Override
  public void showApiErrorDialog(final String error, final int action) {
    // Compares the calling thread with the main looper's thread, so a call already on the main
    // thread shows the dialog at once.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showApiErrorDialog(error, action);
    } else {
      // From any other thread the call is posted to the main thread with an empty id and zero
      // delay, so this method returns before the dialog appears.
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          // StoreFormFragment.super reaches the superclass version; a plain showApiErrorDialog
          // call here would re-enter this override.
          StoreFormFragment.super.showApiErrorDialog(error, action);
        }
      }, 0l);
    }
  }

  /**
   * Uses the args Bundle inherited from FragmentBuilder; each with-method writes one key that
   * onCreate reads back.
   */
  public static final class StoreFormFragmentBuilder extends FragmentBuilder {

    @Override
    public Object build() {
      // build returns Object, while createFragment returns the same fragment typed as
      // StoreVerificationFragment.
      return createFragment();
    }

    public StoreVerificationFragment createFragment() {
      StoreFormFragment fragment_ = new StoreFormFragment();
      // Arguments are attached before the fragment is added anywhere, as setArguments requires.
      fragment_.setArguments(args);
      return fragment_;
    }

    public StoreFormFragmentBuilder withStoreType(
        VerificationBaseActivity.VerificationSection storeType) {
      // Written under "store", which onCreate reads into section rather than a field named
      // storeType.
      args.putSerializable("store", storeType);
      return this;
    }

    public StoreFormFragmentBuilder withVerificationInfo(Parcelable verificationInfo) {
      // Stored without Parcels.wrap, matching the plain getParcelable read in onCreate.
      args.putParcelable("wrappedVerificationInfo", verificationInfo);
      return this;
    }

    public StoreFormFragmentBuilder withStartVerification(boolean startVerification) {
      args.putBoolean("onStartVerification", startVerification);
      return this;
    }

    /**
     * Stored under "onStatusVerification" and read back into verificationStatus.
     */
    public StoreFormFragmentBuilder withStatusVerification(int statusVerification) {
      args.putInt("onStatusVerification", statusVerification);
      return this;
    }

    public StoreFormFragmentBuilder withStoreStep1(VerificationStoreStep1 storeStep1) {
      // Each step object is wrapped with Parcels.wrap so onCreate can pass it to Parcels.unwrap;
      // the key number matches the step type number.
      args.putParcelable("storeStep1", Parcels.wrap(storeStep1));
      return this;
    }

    public StoreFormFragmentBuilder withStoreStep2(VerificationStoreStep2 storeStep2) {
      args.putParcelable("storeStep2", Parcels.wrap(storeStep2));
      return this;
    }

    public StoreFormFragmentBuilder withStoreStep3(VerificationStoreStep3 storeStep3) {
      args.putParcelable("storeStep3", Parcels.wrap(storeStep3));
      return this;
    }

    public StoreFormFragmentBuilder withStoreStep4(VerificationStoreStep4 storeStep4) {
      args.putParcelable("storeStep4", Parcels.wrap(storeStep4));
      return this;
    }
  }
}
