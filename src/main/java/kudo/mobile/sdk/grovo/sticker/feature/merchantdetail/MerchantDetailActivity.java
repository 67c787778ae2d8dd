/*
 * Shows one merchant's detail and lets the user call, text, map or scan a sticker for that
 * merchant. onCreate binds the views and click handlers, and onResume asks the presenter to load
 * the merchant named by the "merchantId" string extra. The presenter then calls back into the view
 * methods, which switch between the progress bar, the content, the scan button and the unavailable
 * notice. The last loaded merchant is kept in merchantDetail, and every click action and the
 * scanner launch depend on it. A scan tap first needs the camera permission, which is granted
 * either at once or through onRequestPermissionsResult.
 */
package kudo.mobile.sdk.grovo.sticker.feature.merchantdetail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.image.options.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.sdk.grovo.sticker.state.StickerState;
import kudo.mobile.sdk.grovo.sticker.base.BaseStickerActivity;
import kudo.mobile.sdk.grovo.sticker.base.BasePresenter;
import kudo.mobile.sdk.grovo.sticker.feature.scannersticker.ScannerStickerActivity;
import kudo.mobile.sdk.grovo.util.ImageLoader;
import kudo.mobile.sdk.grovo.util.LocaleUtils;
import kudo.mobile.sdk.grovo.util.PermissionHelper;

public class MerchantDetailActivity extends BaseStickerActivity implements View.OnClickListener,
  MerchantDetailContract.View {

  /**
   * Used only for the cover image. Images are cached in memory but never on disk, decoded as
   * RGB_565 to halve per-pixel memory compared with ARGB_8888, and the placeholder stands in both
   * when the source is empty and when loading fails.
   */
  private final DisplayOptions imageOptions =
    new DisplayOptions.Builder().enableDelayBeforeLoad().disableCacheOnDisk().enableCacheInMemory()
        .setImageScaleType(ImageScaleType.SCALED)
        .setEmptyResId(AppResources.ImageIds.image_placeholder)
        .setErrorResId(AppResources.ImageIds.image_placeholder)
        .setBitmapConfig(Bitmap.Config.RGB_565)
        .build();
  private ImageView logoImage;
  private ImageView coverImage;
  private KudoTextView nameText;
  private KudoTextView ownerNameText;
  private KudoTextView addressText;
  private View contentView;
  private ProgressBar progressBar;
  private View closeButton, callButton, smsButton, mapButton, scanButton, unavailableView;

  /**
   * Null until the first successful load; the click actions and startScanner check it, so taps
   * before data arrives do nothing.
   */
  private MerchantData merchantDetail;
  private long merchantExtraId;

  private PermissionHelper permissionHelper;
  /**
   * Set when a scan tap had to request the camera permission, so only a grant that answers such a
   * tap starts the scanner.
   */
  private boolean awaitingCameraPermission;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(AppResources.AppLayouts.activity_merchant_detail);

    logoImage = (ImageView) findViewById(AppResources.ViewIds.merchant_logo_image);
    coverImage = (ImageView) findViewById(AppResources.ViewIds.merchant_cover_image);
    nameText = (KudoTextView) findViewById(AppResources.ViewIds.merchant_name_text);
    ownerNameText = (KudoTextView) findViewById(AppResources.ViewIds.merchant_owner_name_text);
    addressText = (KudoTextView) findViewById(AppResources.ViewIds.merchant_address_text);
    contentView = findViewById(AppResources.ViewIds.merchant_detail_content);
    progressBar = (ProgressBar) findViewById(AppResources.ViewIds.progress_bar);
    callButton = findViewById(AppResources.ViewIds.call_button);
    smsButton = findViewById(AppResources.ViewIds.sms_button);
    mapButton = findViewById(AppResources.ViewIds.map_button);
    closeButton = findViewById(AppResources.ViewIds.close_button);
    scanButton = findViewById(AppResources.ViewIds.scan_button);
    unavailableView = findViewById(AppResources.ViewIds.unavailable_view);

    smsButton.setOnClickListener(this);
    callButton.setOnClickListener(this);
    mapButton.setOnClickListener(this);
    closeButton.setOnClickListener(this);
    scanButton.setOnClickListener(this);

    // The long extra defaults to 0 when absent and is forwarded unchanged to the scanner in
    // startScanner.
    if (getIntent() != null) {
      merchantExtraId = getIntent().getLongExtra("", 0);
    }
  }

  @Override protected void onResume() {
    // Reloads on every resume, including a return from the scanner, so the linked-QR state and the
    // scan button follow the latest server data.
    super.onResume();
    ((MerchantDetailPresenter) presenter).loadMerchantDetail(
        getIntent().getStringExtra("merchantId"));
  }

  /**
   * The presenter builds the address first and calls back into showAddress, which fills
   * addressText for the map button to read later. The detail is stored here before the presenter
   * calls showUnavailable, which needs merchantDetail to post its event.
   */
  @Override public final void showMerchantDetail(MerchantData detail) {
    ((MerchantDetailPresenter) presenter).showAddress(detail);
    this.merchantDetail = detail;
    ImageLoader.loadImageDefault(detail.getMerchantVisualDocs().getStoreFrontPhoto(), logoImage);
    ImageLoader.loadImage(detail.getMerchantOwner().getSelfieOwnerKtp(), coverImage, imageOptions);
    nameText.setText(detail.getMerchantInformation().getMerchantName());
    ownerNameText.setText(detail.getMerchantStore().getStorePicName());
  }

  @Override public final void showAddress(String address) {
    addressText.setText(address);
  }

  /**
   * Closes the screen after the toast, so any failed or empty load ends the detail view.
   */
  @Override public final void showError() {
    showToast(getString(AppResources.AppStrings.merchant_detail_error));
    finish();
  }

  @Override public final void showContent() {
    progressBar.setVisibility(View.GONE);
    contentView.setVisibility(View.VISIBLE);
  }

  /**
   * Also hides the scan button, which stays hidden until the presenter chooses showScanButton or
   * showUnavailable for the new result.
   */
  @Override public final void showLoading() {
    contentView.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
    scanButton.setVisibility(View.GONE);
  }

  /**
   * resolveActivity returns null when no installed app handles the intent. In that case a long
   * Snackbar anchored on the tapped view reports it instead of launching.
   */
  private void startIntentOrWarn(View view, Intent intent) {
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivity(intent);
    } else {
      Snackbar.make(view, getString(AppResources.AppStrings.no_app_found),
          Snackbar.LENGTH_LONG).show();
    }
  }

  /**
   * Posts a StickerState with the merchant id on the default EventBus so subscribers learn that
   * this merchant is already linked. Nothing is posted when no detail is loaded.
   */
  @Override public final void showUnavailable() {
    scanButton.setVisibility(View.GONE);
    unavailableView.setVisibility(View.VISIBLE);
    if (merchantDetail != null) {
      de.greenrobot.event.EventBus.getDefault().post(new StickerState(merchantDetail.getId()));
    }
  }

  @Override public final void showScanButton() {
    scanButton.setVisibility(View.VISIBLE);
    unavailableView.setVisibility(View.GONE);
  }

  @Override public final void showTimeoutError() {
    showToast(getString(AppResources.AppStrings.error_timeout));
  }

  @Override public final void showNoConnectionError() {
    showToast(getString(AppResources.AppStrings.error_no_connection));
  }

  /**
   * The repository is a singleton, so the services passed here only take effect the first time it
   * is created in the process.
   */
  @Override protected final BasePresenter createPresenter() {
    return new MerchantDetailPresenter(
        MerchantDetailRepository.getInstance(GrovoSdk.getStickerService(),
            GrovoSdk.getStickerServiceSecondary()));
  }

  @Override
  public void onClick(View v) {
    // Buttons are matched by identity against the views bound in onCreate.
    if (v == callButton) {
      if (merchantDetail != null) {
        // Call and SMS do nothing when the store phone number is null or empty.
        String phone = merchantDetail.getMerchantStore().getStorePhoneNumber();
        if (!TextUtils.isEmpty(phone)) {
          Intent intent = new Intent(Intent.ACTION_DIAL);
          intent.setData(Uri.parse("" + phone));
          startIntentOrWarn(callButton, intent);
        }
      }
    } else if (v == smsButton) {
      if (merchantDetail != null) {
        String phone = merchantDetail.getMerchantStore().getStorePhoneNumber();
        if (!TextUtils.isEmpty(phone)) {
          Intent sendIntent = new Intent(Intent.ACTION_VIEW);
          // The sms: scheme with ACTION_VIEW opens a messaging app addressed to the store's
          // number.
          sendIntent.setData(Uri.parse("sms:" + phone));
          startIntentOrWarn(smsButton, sendIntent);
        }
      }
    } else if (v == mapButton) {
      if (merchantDetail != null) {
        double lat = merchantDetail.getMerchantStore().getLatitude();
        double lng = merchantDetail.getMerchantStore().getLongitude();
        String address = addressText.getText().toString().trim();
        // Example: latitude -6.2 and longitude 106.8 give a directions link ending in
        // daddr=-6.2,106.8.
        String mapQuery = "http://maps.google.com/maps?daddr=" + lat + "," + lng;
        // Without usable coordinates, search by the displayed address instead.
        if (LocaleUtils.isNearZero(lat) || LocaleUtils.isNearZero(lng)) {
          // Uri.encode escapes spaces and commas, so "A St, CityX" becomes "A%20St%2C%20CityX".
          mapQuery = "http://maps.google.com/maps?q=" + Uri.encode(address);
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mapQuery)));
      }
    } else if (v == scanButton) {
      // A new helper is built on each tap. Its callback starts the scanner on grant. On denial it
      // shows a dialog for request code 90, using the denied message when hasPermissions reports
      // the camera permission and the rationale message otherwise.
      permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
        @Override protected final void onGranted() {
          startScanner();
        }

        @Override protected final void onDenied() {
          permissionHelper.showPermissionDialog(MerchantDetailActivity.this, 90,
              getString(AppResources.AppStrings.camera_permission_title),
              (permissionHelper != null && PermissionHelper.hasPermissions(
                  MerchantDetailActivity.this, new String[] {
                      android.Manifest.permission.CAMERA
                  })) ? getString(AppResources.AppStrings.camera_permission_denied_message)
                  : getString(AppResources.AppStrings.camera_permission_rationale), new String[] {
                  android.Manifest.permission.CAMERA
              });
        }
      });
      // When requestPermissions returns true the scanner opens at once. Otherwise the flag is set
      // and onRequestPermissionsResult completes the flow for the same request code 90.
      if (PermissionHelper.requestPermissions(this, 90, new String[] {
          android.Manifest.permission.CAMERA
      })) {
        startScanner();
      } else {
        awaitingCameraPermission = true;
      }
    } else if (v == closeButton) {
      finish();
    }
  }

  /**
   * Returns without action when no detail is loaded. Otherwise it opens the scanner with the
   * merchant id, the long extra read in onCreate, and the getStorePicName value as
   * merchantOwnerName.
   */
  final void startScanner() {
    if (merchantDetail == null) {
      return;
    }
    Intent intent = new Intent(MerchantDetailActivity.this, ScannerStickerActivity.class);
    intent.putExtra("merchantId", merchantDetail.getId());
    intent.putExtra("", merchantExtraId);
    intent.putExtra("merchantOwnerName", merchantDetail.getMerchantStore().getStorePicName());
    startActivity(intent);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Starts the scanner only for request 90, when the first result is granted and a scan tap is
    // pending. Clearing the flag first stops a later result from launching it again.
    if (requestCode == 90) {
      if (grantResults.length > 0 &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED &&
          awaitingCameraPermission) {
        awaitingCameraPermission = false;
        startScanner();
      }
    }
  }
}
