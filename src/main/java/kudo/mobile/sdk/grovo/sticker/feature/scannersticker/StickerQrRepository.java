/*
 * Declares the single upload operation, which sends a scanned QR request and reports either the
 * StatusResponse or an error code through the callback.
 */
package kudo.mobile.sdk.grovo.sticker.feature.scannersticker;

import kudo.mobile.sdk.grovo.sticker.base.ResponseCallback;
import kudo.mobile.sdk.grovo.sticker.model.QrScanRequest;
import kudo.mobile.sdk.grovo.sticker.model.StatusResponse;

/**
 * Provide method to process qr data.
 */
public interface StickerQrRepository {

  void uploadQr(QrScanRequest request, ResponseCallback<StatusResponse> response);

}
