/*
 * Abstraction the presenter uses to fetch a merchant's detail, reporting the result or an error
 * code through ResponseCallback.
 */
package kudo.mobile.sdk.grovo.sticker.feature.merchantdetail;

import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.sticker.base.ResponseCallback;

public interface MerchantDetailDataSource {

  void fetchMerchantDetail(String id, ResponseCallback<MerchantData> callback);
}
