/*
 * Loads the QR code in two stages. First the locally stored URL is shown if it is not empty. Then
 * a remote request runs while the progress bar is visible. On remote success the progress bar is
 * hidden, the returned URL is shown and it is stored locally for the next load. On remote failure
 * the progress bar is hidden, the failure text is shown and the message is passed to the view.
 */
package kudo.mobile.app.wallet.grabreceive;

import android.text.TextUtils;
import android.view.View;

import kudo.mobile.app.base.ValueHolder;

public final class GrabpayReceivePresenter extends ValueHolder<GrabpayReceiveView.ViewActions> {


  RemoteQrCodeDataSource remoteDataSource;
  LocalQrCodeDataSource localDataSource;

  public GrabpayReceivePresenter(
    GrabpayReceiveView.ViewActions value,
    RemoteQrCodeDataSource dataSource,
    LocalQrCodeDataSource localDataSource) {
    setValue(value);
    this.remoteDataSource = dataSource;
    this.localDataSource = localDataSource;
  }

  public void loadQrCode() {
    // Hiding the failure text first clears what an earlier failed attempt left on screen when this
    // runs as a retry.
    value.setFailedVisibility(View.GONE);
    localDataSource.getQrCode(new QrCodeDataSource.DataCallback() {
      @Override
      public void onSuccess(QrCodeReceiveFeatureEntity qrCodeReceiveFeatureEntity) {
        // A null or empty stored URL is skipped, so only a stored value starts an early image
        // load.
        if (!TextUtils.isEmpty(qrCodeReceiveFeatureEntity.imageUrl)) {
          value.showQrCode(qrCodeReceiveFeatureEntity.imageUrl);
        }
      }

      @Override
      public void onError(String msg) {

      }
    });
    value.setProgressVisibility(View.VISIBLE);
    remoteDataSource.getQrCode(new QrCodeDataSource.DataCallback() {

      @Override
      public void onSuccess(QrCodeReceiveFeatureEntity qrCodeReceiveFeatureEntity) {
        value.setProgressVisibility(View.GONE);
        value.showQrCode(qrCodeReceiveFeatureEntity.imageUrl);
        localDataSource.saveQrCode(qrCodeReceiveFeatureEntity);
      }

      @Override
      public void onError(String msg) {
        value.setProgressVisibility(View.GONE);
        value.setFailedVisibility(View.VISIBLE);
        value.showError(msg);
      }

    });
  }

}
