/*
 * Shows a QR code image and lets the user retry when loading fails. The screen sets up a
 * transparent action bar with an up button, builds a presenter once and asks it to load the code.
 * The presenter then calls back through the ViewActions methods to toggle the progress bar and
 * failure text, pass an image URL to the image loader, or show a retry snackbar. The remote data
 * source must be injected before views are bound, because initView passes it to the presenter.
 */
package kudo.mobile.app.wallet.grabreceive;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_grabpay_receive_feature)
public class GrabpayReceiveFeatureActivity extends
  KudoActivity implements GrabpayReceiveView.ViewActions  {

  /**
   * Images load with the view reset first, are cached in memory but not on disk, are scaled
   * exactly, and are decoded as RGB_565 bitmaps.
   */
  DisplayOptions imageOptions = new DisplayOptions.Builder().setResetViewBeforeLoading().setCacheOnDisk (false)
    .setScaleType(ImageScaleType.EXACTLY).setBitmapConfig(Bitmap
      .Config.RGB_565).setCacheInMemory(true).build();
  @ViewById(R.id.iv_qr_code) ImageView qrCodeImage;
  @ViewById(R.id.pb_qr_code) ProgressBar progressBar;
  @ViewById(R.id.tv_failed_load) TextView failedText;

  @Inject RemoteQrCodeDataSource remoteDataSource;

  private GrabpayReceivePresenter presenter;

  @AfterViews
  protected final void initView() {
    application.getTracker().advanceTo("OA_DIGITAL_QR");
    getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    getSupportActionBar().setDisplayShowCustomEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager
      .LayoutParams.FLAG_TRANSLUCENT_STATUS);
    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The null check keeps one presenter for each activity instance. initView can run again
    // whenever the content view is set, and each of those runs still starts a fresh load.
    if (presenter == null) presenter = new GrabpayReceivePresenter(this, remoteDataSource,
      LocalQrCodeDataSource.getInstance(application.getAppPrefs()));
    presenter.loadQrCode();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection has to run before views are bound, since initView reads remoteDataSource when it
    // creates the presenter.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation acts like Back. The item is still passed to the superclass, and its result is
    // returned.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  private void retryLoad(View view) {
    presenter.loadQrCode();
  }

  @Override
  public void showError(String message) {
    // The snackbar is anchored on the QR image view. Tapping retry reloads through the same
    // presenter, which hides the failure text again first.
    showRetrySnackbar(qrCodeImage, message, view -> retryLoad(view));
  }

  @Override
  public void showQrCode(String qrCode) {
    ImageLoader.loadImage(qrCode, qrCodeImage, imageOptions);
  }

  @Override
  public void setProgressVisibility(int visibility) {
    progressBar.setVisibility(visibility);
  }

  @Override
  public void setFailedVisibility(int visibility) {
    failedText.setVisibility(visibility);
  }
}
