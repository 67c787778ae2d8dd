package kudo.mobile.sdk.grovo.sticker.feature.merchantdetail;

import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.sticker.base.ResultCallback;

public interface MerchantDetailDataSource {

  void fetchMerchantDetail(String id, ResultCallback<MerchantData> callback);
}
