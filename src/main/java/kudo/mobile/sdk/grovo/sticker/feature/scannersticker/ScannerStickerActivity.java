/*
 * Runs a continuous camera QR scanner for one merchant and submits each accepted scan to
 * ScannerStickerPresenter. The presenter calls back into this view: showLoading while the upload
 * runs, then an error toast or openPhotoList, and finally showScanner. A successful submission
 * opens PhotoListActivity with the last scanned text and closes this screen.
 */
package kudo.mobile.sdk.grovo.sticker.feature.scannersticker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.ResultPoint;

import java.util.List;

import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.sticker.base.BasePresenter;
import kudo.mobile.sdk.grovo.sticker.base.BaseStickerActivity;
import kudo.mobile.sdk.grovo.sticker.feature.photolist.PhotoListActivity;
import kudo.mobile.sdk.grovo.sticker.model.QrScanRequest;
import kudo.mobile.sdk.grovo.ui.ScannerView;

/**
 * Activity to scan qrcode for sticker service.
 */
public class ScannerStickerActivity extends BaseStickerActivity
    implements ScannerStickerContract.View {

  /**
   * A result is accepted when no code has been scanned yet or scanCooldown is true. The first scan
   * always passes because qrPayload starts as null, and after that the flag decides.
   */
  private final com.journeyapps.barcodescanner.BarcodeCallback barcodeCallback =
      new com.journeyapps.barcodescanner.BarcodeCallback() {
    @Override
    public void barcodeResult(com.journeyapps.barcodescanner.BarcodeResult result) {
      if (qrPayload == null || scanCooldown) {
        qrPayload = result.getText();
        final QrScanRequest qrScanRequest = new QrScanRequest();
        qrScanRequest.setMerchantId(merchantId);
        qrScanRequest.setMerchantStoreId(merchantId);
        qrScanRequest.setUserId(foId);
        qrScanRequest.setQrCode(result.getText());

        ((ScannerStickerPresenter) presenter).submitSticker(qrScanRequest);

        // Ignore further scans until three seconds have passed.
        scanCooldown = false;
        // After 3000 ms the runnable runs on the handler's thread and sets the flag back to true,
        // so the next result is accepted again.
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            scanCooldown = true;
          }
        }, 3000);
      }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }
  };
  private TextView merchantNameText;
  private TextView merchantIdText;
  private ScannerView scannerView;
  private View closeButton;
  private View loadingView;
  private TextView hintText;

  private String merchantOwnerName;
  private int merchantId;
  private long foId;
  /**
   * Holds the text of the most recently accepted scan. It is null until the first scan and is
   * forwarded to PhotoListActivity as qr_payload.
   */
  private String qrPayload;
  private Handler handler;
  /**
   * True while scans are accepted. It is set false by each accepted scan and restored by the
   * delayed runnable.
   */
  private boolean scanCooldown;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(AppResources.AppLayouts.activity_scanner_sticker);
    // The Handler is created here, so the delayed reset is posted back to the thread that runs
    // onCreate.
    handler = new Handler();
    scanCooldown = true;

    scannerView = findViewById(AppResources.ViewIds.scanner_view);
    loadingView = findViewById(AppResources.ViewIds.loading_view);
    hintText = ((TextView) findViewById(AppResources.ViewIds.hint_text));
    merchantNameText = ((TextView) findViewById(AppResources.ViewIds.merchant_name_text));
    merchantIdText = ((TextView) findViewById(AppResources.ViewIds.merchant_id_text));
    closeButton = findViewById(AppResources.ViewIds.close_button);
    merchantOwnerName = getIntent().getStringExtra("merchantOwnerName");
    // Missing extras fall back to -1 for merchantId and 0 for foId. Both values are copied into
    // every scan request and into the photo list intent.
    merchantId = getIntent().getIntExtra("merchantId", -1);
    foId = getIntent().getLongExtra("foId", 0);

    scannerView.setStatusText("");
    scannerView.decodeContinuous(barcodeCallback);
    scannerView.getBarcodeView().refreshDrawableState();
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    merchantNameText.setText(merchantOwnerName);
    // The merchant id is converted to a string and inserted into the merchant_id_format resource,
    // so a missing id is shown as -1.
    merchantIdText.setText(String.format(getString(AppResources.AppStrings.merchant_id_format), String.valueOf(merchantId)));

    closeButton.setOnClickListener(this::onCloseClicked);
  }

  private void onCloseClicked(View view) {
    finish();
  }

  @Override
  public final void openPhotoList() {
    Intent intent = new Intent(this, PhotoListActivity.class);
    intent.putExtra("merchantId", merchantId);
    intent.putExtra("foId", foId);
    intent.putExtra("qr_payload", qrPayload);
    startActivity(intent);
    finish();
  }

  @Override
  public final void showError(String message) {
    showToast(message);
  }

  @Override
  public final void showInvalidQrError() {
    showToast(getString(AppResources.AppStrings.invalid_qr_message));
  }

  @Override
  public final void showServerError() {
    showToast(getString(AppResources.AppStrings.server_error_message));
  }

  @Override
  public final void showNetworkError() {
    showToast(getString(AppResources.AppStrings.network_error_message));
  }

  @Override
  public final void showLoading() {
    loadingView.setVisibility(View.VISIBLE);
    // INVISIBLE keeps the scanner and the hint in the layout while the request runs. showScanner
    // later sets the loading view to GONE.
    scannerView.setVisibility(View.INVISIBLE);
    hintText.setVisibility(View.INVISIBLE);
  }

  @Override
  public final void showScanner() {
    loadingView.setVisibility(View.GONE);
    scannerView.setVisibility(View.VISIBLE);
    hintText.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    scannerView.resume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Decoding stops while the activity is paused and starts again in onResume.
    scannerView.pause();
  }

  @Override
  protected final BasePresenter createPresenter() {
    // The repository is a process-wide singleton, so the services passed here only take effect the
    // first time it is created.
    ScannerStickerPresenter presenter = new ScannerStickerPresenter(
        StickerQrRepositoryImpl.getInstance(
            GrovoSdk.getStickerService(),
            GrovoSdk.getStickerServiceSecondary()
        )
    );
    return presenter;
  }
}
