/*
 * Keeps the last QR image URL in app preferences through a single static instance. The first
 * AppPrefs passed to getInstance is kept, and arguments on later calls are ignored. getQrCode
 * reads the stored URL and reports it synchronously through onSuccess, never through onError.
 * saveQrCode writes an entity's URL back.
 */
package kudo.mobile.app.wallet.grabreceive;

import kudo.mobile.app.prefs.AppPrefs;

public final class LocalQrCodeDataSource implements QrCodeDataSource {

  private static LocalQrCodeDataSource instance;

  private AppPrefs storage;

  private LocalQrCodeDataSource(AppPrefs storage) {
    this.storage = storage;
  }

  public static synchronized LocalQrCodeDataSource getInstance(AppPrefs storage) {
    if (instance == null) instance = new LocalQrCodeDataSource(storage);
    return instance;
  }

  public void getQrCode(DataCallback callback) {
    callback.onSuccess(
      new QrCodeReceiveFeatureEntity(storage.getQrCodeUrl().get())
    );
  }

  public void saveQrCode(QrCodeReceiveFeatureEntity entity) {
    storage.getQrCodeUrl().put(entity.imageUrl);
  }
}
