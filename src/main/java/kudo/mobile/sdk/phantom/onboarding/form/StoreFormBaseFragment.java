package kudo.mobile.sdk.phantom.onboarding.form;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import org.parceler.Parcels;

import dagger.android.support.AndroidSupportInjection;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.base.BaseFragment;
import kudo.mobile.sdk.phantom.camera.CameraActivity_;
import kudo.mobile.sdk.phantom.camera.CameraBuffer;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionActivity_;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionPresenter;
import kudo.mobile.sdk.phantom.util.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;

/**
 * Base of the pages StorePhantomActivity shows (owner, KTP photo, store, confirmation). It holds
 * the arguments every page reads, the onboarding data the pages pass along, and the host activity
 * behind the small interfaces below. Subclasses restore their data in initFragment, which runs in
 * onCreate once the generated subclass has read the arguments.
 */
public abstract class StoreFormBaseFragment extends BaseFragment {

    /**
     * Request code of the instruction screen a page opens; the host reads its result.
     */
    public static final int REQUEST_INSTRUCTION = 30;

    /**
     * Takes the data a page changed when it was opened from the confirmation page.
     */
    public interface FormListener {
        void onDataUpdated(OnboardingData onboardingData);
    }

    /**
     * Moves the form on once the last store step is saved.
     */
    public interface Navigator {
        void navigateNext(OnboardingData onboardingData);
    }

    /**
     * Keeps the store owner id the server gave for the personal data.
     */
    public interface OwnerStore {
        void saveStoreOwnerId(long storeOwnerId);
    }

    /**
     * Gives the pages the form presenter of the host.
     */
    public interface PresenterHolder {
        StoreFormPresenter2 getFormPresenter();
    }

    // Arguments (keys "parent", "identity", "store", "isUpdate", "isFromConfirmation",
    // "wrapOnboardingData"), read by the generated subclasses before onCreate.
    protected StoreFormBaseActivity.Step parent;
    protected StoreFormBaseActivity.FormType identity;
    protected StoreFormBaseActivity.Section2 store;
    protected boolean isUpdate;
    protected boolean isFromConfirmation;
    protected Parcelable wrapOnboardingData;

    protected AppPreferences appPreferences;

    protected OnboardingData onboardingData;

    protected FormListener formListener;
    protected Navigator navigator;
    protected OwnerStore ownerStore;
    protected StoreFormPresenter2 presenter;

    /**
     * Options for the photos loaded from the server: no loading indicator, placeholder before and
     * after loading, RGB_565 to halve the memory.
     */
    protected final DisplayOptions options = new DisplayOptions.Builder()
        .disableShowLoading()
        .setCacheInMemory(true)
        .setScaleType(ImageScaleType.EXACTLY)
        .setEndResId(Resources2.Drawable2.imagePlaceholder)
        .setTopResId(Resources2.Drawable2.imagePlaceholder)
        .setPreferredConfig(Bitmap.Config.RGB_565)
        .build();

    /**
     * Restores the page's data from the arguments (wrapOnboardingData).
     */
    protected abstract void initFragment();

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // The host implements what it offers; a page in another activity gets null for the rest.
        if (context instanceof FormListener) {
            formListener = (FormListener) context;
        }
        if (context instanceof Navigator) {
            navigator = (Navigator) context;
        }
        if (context instanceof OwnerStore) {
            ownerStore = (OwnerStore) context;
        }
        if (context instanceof PresenterHolder) {
            presenter = ((PresenterHolder) context).getFormPresenter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    public final void setOnboardingData(OnboardingData onboardingData) {
        this.onboardingData = onboardingData;
    }

    protected final void setParentType(StoreFormBaseActivity.FormType formType) {
        this.identity = formType;
    }

    protected final void setStoreType(StoreFormBaseActivity.Section2 section) {
        this.store = section;
    }

    /**
     * Called once a page has taken the captured bytes: the shared camera buffer is emptied so a
     * cancelled capture later doesn't show or upload them again.
     */
    protected final void showPhotoPreview(byte[] photoBytes) {
        CameraBuffer.reset();
    }

    /**
     * Opens the instruction screen for the step with the page's data. The host gets its result
     * (the step to show next).
     */
    protected final void navigateToInstruction(StoreInstructionPresenter.Step step) {
        StoreInstructionActivity_.IntentBuilder builder =
            StoreInstructionActivity_.intentBuilder(getActivity())
                .withState(step.getCode())
                .withOnboardingData(Parcels.wrap(onboardingData));
        if (isUpdate) {
            builder.withUpdate();
        }
        builder.startForResult(REQUEST_INSTRUCTION);
    }

    /**
     * Opens the camera with the overlay drawn over the preview; the result comes back to this
     * page under requestCode.
     */
    protected final void launchCamera(int overlayResId, int requestCode) {
        CameraActivity_.intent(this)
            .iconResId(overlayResId)
            .startForResult(requestCode);
    }

    protected final void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(getActivity(), view);
    }
}
