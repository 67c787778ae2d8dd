/*
 * Sends each merchant-related request to one of two MerchantService instances, picking the MLM
 * service when GrovoSdk.isDebugEnabled() is true and the public service otherwise. The flag is
 * read on every call, not at construction, so changing it affects the next request. Most methods
 * only forward their arguments and return the service's LiveData unchanged. Three operations
 * (merchant ID, merchant QR and sticker QR status) also switch to MLM-specific endpoints in debug
 * mode. Document upload wraps raw bytes in a request body and, in debug mode, sends it through the
 * public service to an explicitly built URL.
 */
package kudo.mobile.sdk.grovo.data;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.entity.AreaInfo;
import kudo.mobile.sdk.grovo.entity.MerchantCodes;
import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.entity.MerchantIds;
import kudo.mobile.sdk.grovo.entity.MerchantList;
import kudo.mobile.sdk.grovo.entity.MerchantRef;
import kudo.mobile.sdk.grovo.entity.NamedItem;
import kudo.mobile.sdk.grovo.entity.OptionItem;
import kudo.mobile.sdk.grovo.entity.PhoneRequest;
import kudo.mobile.sdk.grovo.entity.RegionItem;
import kudo.mobile.sdk.grovo.entity.UserInfo;
import kudo.mobile.sdk.grovo.livedata.MerchantService;
import kudo.mobile.sdk.grovo.sticker.model.StatusResponse;
import kudo.mobile.sdk.grovo.sticker.model.StickerSubmission;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class MerchantRemoteSource {

  /**
   * Content type attached to the uploaded document body in both branches of uploadDocument.
   */
  private static String imageMediaType = "image/jpeg";
  private static String formMediaType = "multipart/form-data";

  /**
   * Service used when debug mode is off, and also for both upload variants in uploadDocument.
   */
  private final MerchantService publicApi;
  /**
   * Service used for every resolveApi() call while debug mode is on; uploadDocument never calls
   * it.
   */
  private final MerchantService mlmApi;

  /**
   * Package-private, so instances come from MerchantRemoteSourceFactory or other code in this
   * package.
   */
  MerchantRemoteSource(MerchantService publicApi, MerchantService mlmApi) {
    this.publicApi = publicApi;
    this.mlmApi = mlmApi;
  }

  // In MLM mode calls go to the MLM service, otherwise to the public one.
  private MerchantService resolveApi() {
    return GrovoSdk.isDebugEnabled() ? mlmApi : publicApi;
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<UserInfo>> getProfile(final String email) {
    return resolveApi().getProfile(email);
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<MerchantRef>> generateMerchantId(final int fofoType, final int foType, final long foId) {
    return resolveApi().generateMerchantId(fofoType, foType, foId);
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> getBusinessCategories() {
    return resolveApi().getBussinessCategory();
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> getMerchantScales() {
    return resolveApi().getMerchantScale();
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> getLocationTypes() {
    return resolveApi().getLocationType();
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<NamedItem>>> getSubCategories(final int categoryId) {
    return resolveApi().getSubCategory(categoryId);
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<OptionItem>>> getAverageSales() {
    return resolveApi().getAverateSales();
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<String>> postNewMerchant(final MerchantData data) {
    return resolveApi().postNewMerchant(data);
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> getProvinces() {
    return resolveApi().getProvince();
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> getCities(final int provinceId) {
    return resolveApi().getCity(provinceId);
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> getDistricts(final int cityId) {
    return resolveApi().getDistrict(cityId);
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<AreaInfo>>> getSubDistricts(final int districtId) {
    return resolveApi().getSubDistrict(districtId);
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> getSettlementBanks() {
    return resolveApi().getSettlementBank();
  }

  /**
   * The whole byte array becomes the request body as-is; nothing here checks its size or content.
   */
  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<String>> uploadDocument(byte[] documentBytes) {
    if (GrovoSdk.isDebugEnabled()) {
      // MLM uploads use the full URL built from the base URL, on its /v1/ path.
      String baseUrl = GrovoSdk.getStickerBaseUrlSecondary();
      // Plain concatenation, so the base URL must already end with a slash for the path to join
      // correctly.
      String url = baseUrl + "salesportal/merchant/upload-file-document";
      // String.replace swaps every occurrence, so a base ending in /api/v2/ becomes
      // /api/v1/salesportal/merchant/upload-file-document; a URL without /v2/ is left unchanged.
      url = url.replace("/v2/", "/v1/");
      // Even in debug mode the public service makes the call; the target comes from the url
      // argument, not from which service instance is used.
      return publicApi.uploadMlmDocument(url,
          RequestBody.create(MediaType.parse(imageMediaType), documentBytes));
    } else {
      return publicApi.uploadDocument(RequestBody.create(MediaType.parse(imageMediaType), documentBytes));
    }
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<String>> checkPhoneNumber(PhoneRequest request) {
    return resolveApi().checkPhoneNumber(request);
  }

  /**
   * pageSize is passed through unchanged; the repository always supplies 100.
   */
  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<MerchantList>> getMerchantList(
      final int page, final int pageSize, final int sort, final int filter, int status, long foId) {
    return resolveApi().getMerchantList(page, pageSize, sort, filter, status, foId);
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<MerchantIds>> processMerchantId(MerchantCodes merchantCodes) {
    // Both branches go through resolveApi(), so debug mode hits the MLM service's MLM endpoint and
    // normal mode hits the public service's regular endpoint.
    if (GrovoSdk.isDebugEnabled()) {
      return resolveApi().processMlmMerchantId(merchantCodes);
    } else {
      return resolveApi().processMerchantId(merchantCodes);
    }
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<MerchantData>> getMerchantDetails(int merchantId) {
    return resolveApi().getMerchantDetails(merchantId);
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> getMerchantFilterStatuses() {
    return resolveApi().getMerchantFilterStatus();
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<MerchantIds>> processMerchantQr(MerchantCodes merchantCodes) {
    // Same pairing as processMerchantId: the MLM QR endpoint on the MLM service, or the regular
    // one on the public service.
    if (GrovoSdk.isDebugEnabled()) {
      return resolveApi().processMlmMerchantQr(merchantCodes);
    } else {
      return resolveApi().processMerchantQr(merchantCodes);
    }
  }

  final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<StatusResponse>> updateStickerQrStatus(StickerSubmission statusRequest) {
    // Debug mode uses the MLM sticker status endpoint on the MLM service; otherwise the regular
    // endpoint on the public service.
    if (GrovoSdk.isDebugEnabled()) {
      return resolveApi().updateMlmStickerQrStatus(statusRequest);
    } else {
      return resolveApi().updateStickerQrStatus(statusRequest);
    }
  }
}
