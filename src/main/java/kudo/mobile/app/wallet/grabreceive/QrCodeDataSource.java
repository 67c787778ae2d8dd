/*
 * Each fetch reports its result as an entity on success or as a message on error.
 */
package kudo.mobile.app.wallet.grabreceive;

public interface QrCodeDataSource {

  interface DataCallback {

    void onSuccess(QrCodeReceiveFeatureEntity qrCodeReceiveFeatureEntity);

    void onError(String msg);
  }
}
