/*
 * Shows one store's details (images, names and address) and offers buttons to dial the store's
 * phone number and to open a map. The fields without a private modifier (view references, the two
 * ids and the parcel) are filled by StoreStatusFoDetailActivity_. parseStoreStatus must unwrap the
 * parcel into storeStatus before initPresenter runs, because initPresenter and every show method
 * read storeStatus. initPresenter builds the presenter and starts the address lookup. The
 * presenter then calls back into the view methods here, and onDestroy detaches it.
 */
package kudo.mobile.sdk.phantom.onboarding.status.detailfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.base.PhantomSubtitledAppBarActivity;
import kudo.mobile.sdk.phantom.entity.StoreStatusAddressDetail;
import kudo.mobile.sdk.phantom.entity.StoreStatusList;
import kudo.mobile.sdk.phantom.onboarding.OnboardingServiceImpl;
import kudo.mobile.sdk.phantom.util.ImageLoader;
import kudo.mobile.sdk.phantom.util.PhoneActionHelper;
import kudo.mobile.sdk.phantom.util.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;

import org.parceler.Parcels;

public class StoreStatusFoDetailActivity extends PhantomSubtitledAppBarActivity
        implements StoreStatusFoDetailContract.StoreStatusFoDetailView {

    ImageView storeImageView;

    ImageView ownerImageView;

    KudoTextView storeNameView;

    KudoTextView ownerNameView;

    KudoTextView storeAddressView;

    MultiStateView stateView;

    long foId;

    long distributorId;

    Parcelable storeStatusParcel;

    private StoreStatusList storeStatus;
    private StoreStatusFoDetailPresenter presenter;
    /**
     * These options apply only to the owner image: centre-cropped, cached in memory, decoded as
     * RGB_565, and with the placeholder drawable set as both the top and the end resource. The
     * store image uses the loader's defaults instead.
     */
    private final DisplayOptions imageOptions = new DisplayOptions.Builder()
            .enableShouldLoop()
            .disableShowLoading()
            .setCacheInMemory(true)
            .setScaleType(ImageScaleType.CENTER_CROP)
            .setEndResId(Resources2.Drawable2.PLACEHOLDER)
            .setTopResId(Resources2.Drawable2.PLACEHOLDER)
            .setPreferredConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Without a parcel, storeStatus keeps its previous value (null on first load). initPresenter
     * and the show methods therefore rely on the caller passing one.
     */
    void parseStoreStatus() {
        if (storeStatusParcel != null) {
            this.storeStatus = Parcels.unwrap(storeStatusParcel);
        }
    }

    /**
     * This must run after the view fields are bound and storeStatus is parsed. loadStoreAddress
     * immediately calls the show methods, which read both.
     */
    public void initPresenter() {
        presenter = new StoreStatusFoDetailPresenter(this,
                OnboardingServiceImpl.getInstance(PhantomSdk.getPhantomApi(),
                        PhantomSdk.getUserApi()));
        presenter.loadStoreAddress(storeStatus.getPostCode(), storeStatus.getStoreStreet());
    }

    /**
     * Does nothing when the number is null or empty; TextUtils.isEmpty covers both cases.
     */
    public void callStore() {
        if (!TextUtils.isEmpty(storeStatus.getPhoneNumber())) {
            PhoneActionHelper.dial(this, storeStatus.getPhoneNumber());
        }
    }

    /**
     * Uses the same guard as callStore and dials the same phone number, this time through the
     * labelled helper with an empty label.
     */
    public void callOwner() {
        if (!TextUtils.isEmpty(storeStatus.getPhoneNumber())) {
            PhoneActionHelper.dialWithLabel(this, "", storeStatus.getPhoneNumber());
        }
    }

    public void openMaps() {
        presenter.openMap(storeStatus);
    }

    @Override
    public void openUrl(final String localizedString) {
        // Hands the map URL built by the presenter to whichever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(localizedString));
        startActivity(intent);
    }

    @Override
    public void showOwnerImage() {
        ImageLoader.loadImage(storeStatus.getOwnerImage(), ownerImageView, imageOptions);
    }

    @Override
    public void showStoreImage() {
        ImageLoader.loadImageWithDefaults(storeStatus.getStoreImage(), storeImageView);
    }

    @Override
    public void showStoreName() {
        storeNameView.setText(storeStatus.getStoreName());
    }

    @Override
    public void showOwnerName() {
        ownerNameView.setText(storeStatus.getOwnerName());
    }

    /**
     * Called only from the presenter's success callback. It moves the state view away from the
     * state that showEmptyState set while the address was loading.
     */
    @Override
    public void showAddress(final StoreStatusAddressDetail detail) {
        storeAddressView.setText(detail.getStoreAddress());
        stateView.setViewState(0);
    }

    @Override
    public void showEmptyState() {
        stateView.setViewState(3);
    }

    @Override
    public void showErrorState() {
        stateView.setViewState(1);
    }

    @Override
    public void showNotFoundAndFinish() {
        // Both finishing methods show a message and then close the screen. The presenter picks
        // them for error codes 7 and 1.
        this.showMessage(getString(Resources2.ResourceStrings.NOT_FOUND_MESSAGE));
        finish();
    }

    @Override
    public void showErrorAndFinish() {
        this.showMessage(getString(Resources2.ResourceStrings.ERROR_MESSAGE));
        finish();
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy lets the attach checks in the presenter's callbacks
        // stop pending results from reaching this screen.
        presenter.detachView();
        super.onDestroy();
    }
}
