/*
 * Builds the identification form fragment on top of IdentificationFragmentBase and ties it to
 * Android's lifecycle and to view lookup. onCreate reads the launch arguments and any saved image
 * URL into the base class's fields before calling the superclass. onCreateView keeps the inflated
 * root, and onViewCreated fires the view-changed notifier, whose listener binds the views, hooks
 * up the two buttons and calls startVerification. The nested builder packs arguments into a Bundle
 * under the same keys onCreate reads, wrapping the agent step with Parceler. Activity results with
 * request code 21 and error dialogs raised off the main thread are routed back into base-class
 * code.
 */
package kudo.mobile.app.onboarding.profile.verification.identification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.verification.VerificationAgentStep3;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;
import kudo.mobile.app.prefs.AppPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class IdentificationFragment extends IdentificationFragmentBase
    implements HasViews, OnViewChangedListener {

  private View contentView;
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The fragment's own notifier is made the current one for the rest of onCreate so the
    // registration below lands on it; the previous notifier is put back only after super.onCreate
    // has run.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    prefs = new AppPrefs(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Bundle arguments = getArguments();
    // Every argument is optional: a missing key leaves its field at the value it already holds,
    // and a null arguments Bundle skips them all.
    if (arguments != null) {
      if (arguments.containsKey("parent")) {
        step = (VerificationBaseActivity.VerificationStep) arguments.getSerializable("parent");
      }
      if (arguments.containsKey("identity")) {
        category = (VerificationBaseActivity.VerificationCategory) arguments.getSerializable("identity");
      }
      if (arguments.containsKey("store")) {
        section = (VerificationBaseActivity.VerificationSection) arguments.getSerializable("store");
      }
      if (arguments.containsKey("wrappedVerificationInfo")) {
        verificationInfo = arguments.getParcelable("wrappedVerificationInfo");
      }
      if (arguments.containsKey("onStartVerification")) {
        startVerification = arguments.getBoolean("onStartVerification");
      }
      if (arguments.containsKey("onStatusVerification")) {
        // This key fills verificationStatus. The presenter shows the reupload button only for values 1, 2
        // and 5.
        verificationStatus = arguments.getInt("onStatusVerification");
      }
      if (arguments.containsKey("agentStep3")) {
        // The builder stores the agent step wrapped with Parcels.wrap, so it has to be unwrapped
        // here to get the VerificationAgentStep3 back.
        agentStep3 = Parcels.unwrap(arguments.getParcelable("agentStep3"));
      }
    }
    app = KudoMobileApplication_.getInstance();
    // Only the image URL survives recreation; it is restored before super.onCreate so base-class
    // code already sees it.
    if (savedInstanceState != null) {
      imageUrl = savedInstanceState.getString("imageUrl");
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView has run and after onDestroyView, which is why onViewChanged
    // checks each button for null before wiring it.
    if (contentView == null) {
      return null;
    }
    return contentView.findViewById(id);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The superclass may supply its own view; the identification layout is inflated only when it
    // returns null, and is not attached to the container.
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.verification_form_identification, container, false);
    }
    return contentView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Dropping the reference makes later lookups return null instead of reaching into a destroyed
    // view hierarchy.
    contentView = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged, which was registered with this notifier in onCreate, and only after
    // super.onViewCreated has finished.
    onViewChangedNotifier.notifyViewChanged(this);
  }

  public static IdentificationFragment.IdentificationFragmentBuilder builder() {
    return new IdentificationFragment.IdentificationFragmentBuilder();
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // All lookups go through internalFindViewById, so each of these fields is null when there is
    // no content view or the layout lacks the id.
    identificationRoot = hasViews.internalFindViewById(R.id.identification_root);
    faceConfirmationImage = hasViews.internalFindViewById(R.id.store_face_confirmation_iv);
    reuploadButton = hasViews.internalFindViewById(R.id.store_face_reupload_btn);
    confirmButton = hasViews.internalFindViewById(R.id.store_face_confirmation_btn);
    loadingProgress = hasViews.internalFindViewById(R.id.image_loading_pb);
    if (reuploadButton != null) {
      reuploadButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          IdentificationFragment.this.onRetakeClicked();
        }
      });
    }
    if (confirmButton != null) {
      confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          IdentificationFragment.this.submitPhoto();
        }
      });
    }
    // Runs on every view creation, so a new presenter is built each time the view is recreated,
    // and the photo to show is chosen afresh from agentStep3 and verificationStatus.
    startVerification();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Pairs with the restore in onCreate under the same key.
    outState.putString("imageUrl", imageUrl);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result with request code 21 re-enters showCapturedPhoto whatever the resultCode; if the
    // camera buffer is still empty, that reopens the selfie camera.
    if (requestCode == 21) {
      retakePhoto();
    }
  }

  @Override
  public final void showApiErrorDialog(final String message, final int duration) {
    // Compares the current thread with the main looper's thread; on the main thread the dialog is
    // shown at once.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showApiErrorDialog(message, duration);
      return;
    }
    // Re-post to the UI thread when called from a background thread
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public final void run() {
        IdentificationFragment.super.showApiErrorDialog(message, duration);
      }
    }, 0L);
  }

  public static final class IdentificationFragmentBuilder
      extends FragmentBuilder<IdentificationFragmentBuilder, IdentificationFragmentBase> {

    @Override
    public final IdentificationFragmentBase build() {
      // Returns the concrete subclass, typed as the base, with the arguments collected so far
      // attached.
      IdentificationFragment fragment = new IdentificationFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public final IdentificationFragment.IdentificationFragmentBuilder wrappedVerificationInfo(
        Parcelable wrappedVerificationInfo) {
      args.putParcelable("wrappedVerificationInfo", wrappedVerificationInfo);
      return this;
    }

    public final IdentificationFragment.IdentificationFragmentBuilder onStartVerification(
        boolean onStartVerification) {
      args.putBoolean("onStartVerification", onStartVerification);
      return this;
    }

    public final IdentificationFragment.IdentificationFragmentBuilder onStatusVerification(
        int onStatusVerification) {
      args.putInt("onStatusVerification", onStatusVerification);
      return this;
    }

    public final IdentificationFragment.IdentificationFragmentBuilder agentStep3(
        VerificationAgentStep3 agentStep3) {
      // putParcelable needs a Parcelable, so the step is wrapped with Parceler here and unwrapped
      // again in onCreate.
      args.putParcelable("agentStep3", Parcels.wrap(agentStep3));
      return this;
    }
  }
}
