/*
 * Wires the photo form into the fragment lifecycle using the AndroidAnnotations view-binding
 * pattern. onCreate reads the arguments a KtpPhotoFragmentBuilder put in the Bundle, restores the
 * saved photo URL and registers for view notifications. onViewCreated then fires onViewChanged,
 * which binds views, sets click handlers and finally creates the presenter. The take-photo button
 * starts the camera for result with request code 21, and onActivityResult with that code
 * redisplays and uploads the captured photo.
 */
package kudo.mobile.sdk.phantom.onboarding.form.ktp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.camera.CameraActivity_;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep3;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KtpPhotoFragment
    extends KtpPhotoFormFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private View fragmentView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes helper the current notifier so the registration below attaches
        // this fragment to helper; the previous notifier is put back at the end of onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        appPreferences = new AppPreferences(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each key is read only when present, so a builder that skipped a setter leaves that field
        // at its default; the keys must match those KtpPhotoFragmentBuilder writes.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("parent")) {
                parent = ((kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity.Step) args_.getSerializable("parent"));
            }
            if (args_.containsKey("identity")) {
                identity = ((kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity.FormType) args_.getSerializable("identity"));
            }
            if (args_.containsKey("store")) {
                store = ((kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity.Section2) args_.getSerializable("store"));
            }
            if (args_.containsKey("isUpdate")) {
                isUpdate = args_.getBoolean("isUpdate");
            }
            if (args_.containsKey("isFromConfirmation")) {
                isFromConfirmation = args_.getBoolean("isFromConfirmation");
            }
            if (args_.containsKey("wrapOnboardingData")) {
                wrapOnboardingData = args_.getParcelable("wrapOnboardingData");
            }
            if (args_.containsKey("agentStep3")) {
                // The builder stores agentStep3 wrapped with Parceler, so it is unwrapped back
                // into the entity here.
                agentStep3 = ((RegistrationAgentStep3) org.parceler.Parcels.unwrap(args_.getParcelable("agentStep3")));
            }
        }
        // Restores the URL saved under "imageUrl" in onSaveInstanceState, so an uploaded photo can
        // still be submitted after recreation without another upload.
        if (savedInstanceState!= null) {
            photoUrl = savedInstanceState.getString("imageUrl");
        }
        // Runs after the fields are filled, so they are already set when the base class's onCreate
        // runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        if (fragmentView == null) {
            return null;
        }
        return ((T) fragmentView.findViewById(id));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_ktp_photo only when the base class returned no view.
        this.fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_ktp_photo, container, false);
        }
        return fragmentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes later lookups return null rather than reach a destroyed
        // hierarchy.
        fragmentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, since it registered with helper in onCreate.
        helper.notifyViewChanged(this);
    }

    public static KtpPhotoFragment.KtpPhotoFragmentBuilder builder() {
        return new KtpPhotoFragment.KtpPhotoFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        Object temp;
        temp = hasViews.internalFindViewById(R.id.layout_root);
        rootView = ((View) temp);
        temp = hasViews.internalFindViewById(R.id.iv_ktp_photo);
        photoView = ((RatioImageView) temp);
        temp = hasViews.internalFindViewById(R.id.btn_submit);
        submitButton = ((KudoButton) temp);
        temp = hasViews.internalFindViewById(R.id.progress_bar);
        progressBar = ((ProgressBar) temp);
        temp = hasViews.internalFindViewById(R.id.btn_take_photo);
        if (temp != null) {
            ((View) temp).setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    // Opens the camera with the card overlay; 21 is the request code matched in
                    // onActivityResult.
                    CameraActivity_.intent((Fragment) KtpPhotoFragment.this)
                            .iconResId(R.drawable.ktp_photo_overlay)
                            .startForResult(21);
                }

            }
            );
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    submitPhoto();
                }

            }
            );
        }
        initPresenter();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("imageUrl", photoUrl);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21 is handled; showCapturedPhoto decides from CameraBuffer whether
        // there is a photo to show.
        switch (requestCode) {
            case 21:
                restoreCapturedPhoto();
                break;
            default:
                break;
        }
    }

    /**
     * Collects fragment arguments in a Bundle; build attaches them to a new KtpPhotoFragment,
     * whose onCreate reads them back under the same keys.
     */
    public static final class KtpPhotoFragmentBuilder
        extends FragmentBuilder<KtpPhotoFragment.KtpPhotoFragmentBuilder, KtpPhotoFormFragment>
    {

        @Override
        public KtpPhotoFormFragment build() {
            KtpPhotoFragment fragment_ = new KtpPhotoFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public KtpPhotoFragment.KtpPhotoFragmentBuilder setUpdate(boolean isUpdate) {
            args.putBoolean("isUpdate", isUpdate);
            return this;
        }

        /**
         * There is no way to pass false; leaving this call out keeps the field at its default.
         */
        public KtpPhotoFragment.KtpPhotoFragmentBuilder setFromConfirmation() {
            args.putBoolean("isFromConfirmation", true);
            return this;
        }

        public KtpPhotoFragment.KtpPhotoFragmentBuilder setWrapOnboardingData(Parcelable wrapOnboardingData) {
            args.putParcelable("wrapOnboardingData", wrapOnboardingData);
            return this;
        }

        /**
         * Parceler wraps the entity into a Parcelable so it can go into the Bundle.
         */
        public KtpPhotoFragment.KtpPhotoFragmentBuilder setAgentStep3(RegistrationAgentStep3 agentStep3) {
            args.putParcelable("agentStep3", org.parceler.Parcels.wrap(agentStep3));
            return this;
        }

    }

}
