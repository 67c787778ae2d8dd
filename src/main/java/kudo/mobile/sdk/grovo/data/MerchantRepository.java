/*
 * Exposes every merchant operation as LiveData of the repository's Resource type by wrapping the
 * matching MerchantRemoteSource call. Most methods build a NetworkOnlyResource whose createCall
 * delegates to the remote source, and asLiveData turns the service-level Resource into the
 * repository one. The merchant list alone uses NetworkBoundResource, with MerchantDataHolder as
 * its local store: each fetched page is appended to the holder, and the holder's page object is
 * what observers receive. Items keep accumulating across getMerchantList calls until clearData is
 * invoked, so without it a new query's results are appended after the old ones.
 */
package kudo.mobile.sdk.grovo.data;

import android.arch.lifecycle.LiveData;

import java.util.List;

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
import kudo.mobile.sdk.grovo.repository.AppExecutors;
import kudo.mobile.sdk.grovo.repository.NetworkBoundResource;
import kudo.mobile.sdk.grovo.repository.NetworkOnlyResource;
import kudo.mobile.sdk.grovo.repository.Resource;
import kudo.mobile.sdk.grovo.sticker.model.StatusResponse;
import kudo.mobile.sdk.grovo.sticker.model.StickerSubmission;

public final class MerchantRepository {

  /**
   * Only the merchant-list resource uses this executor; network-only resources are built without
   * it.
   */
  private final AppExecutors executor;
  /**
   * Package-private so same-package code can reach the remote source and the holder directly.
   */
  final MerchantRemoteSource remoteSource;
  final MerchantDataHolder dataHolder;

  public MerchantRepository(AppExecutors executor,
      MerchantRemoteSource remoteSource, MerchantDataHolder dataHolder) {
    this.executor = executor;
    this.remoteSource = remoteSource;
    this.dataHolder = dataHolder;
  }

  /**
   * Empties only the accumulated list, so the next page saved by getMerchantList is appended to an
   * empty list.
   */
  public void clearData() {
    dataHolder.clearItems();
  }

  /**
   * Each call builds a fresh anonymous NetworkOnlyResource, so every invocation has its own
   * LiveData, and the repository itself stores no result.
   */
  public LiveData<Resource<UserInfo>> getProfile(final String email) {

    return new NetworkOnlyResource<UserInfo>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<UserInfo>> createCall() {
        return remoteSource.getProfile(email);
      }
    }.asLiveData();
  }

  /**
   * The parameters are not declared final but are effectively final, which lets the anonymous
   * class capture them.
   */
  public LiveData<Resource<MerchantRef>> generateMerchantId(int fofoType, int foType, long foId) {

    return new NetworkOnlyResource<MerchantRef>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<MerchantRef>> createCall() {
        return remoteSource.generateMerchantId(fofoType, foType, foId);
      }
    }.asLiveData();
  }

  public LiveData<Resource<List<RegionItem>>> getBusinessCategories() {

    return new NetworkOnlyResource<List<RegionItem>>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> createCall() {
        return remoteSource.getBusinessCategories();
      }
    }.asLiveData();
  }

  public LiveData<Resource<List<RegionItem>>> getMerchantScales() {

    return new NetworkOnlyResource<List<RegionItem>>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> createCall() {
        return remoteSource.getMerchantScales();
      }
    }.asLiveData();
  }

  public LiveData<Resource<List<RegionItem>>> getLocationTypes() {

    return new NetworkOnlyResource<List<RegionItem>>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> createCall() {
        return remoteSource.getLocationTypes();
      }
    }.asLiveData();
  }

  /**
   * categoryId is captured and forwarded when createCall runs.
   */
  public LiveData<Resource<List<NamedItem>>> getSubCategories(final int categoryId) {

    return new NetworkOnlyResource<List<NamedItem>>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<NamedItem>>> createCall() {
        return remoteSource.getSubCategories(categoryId);
      }
    }.asLiveData();
  }

  public LiveData<Resource<List<OptionItem>>> getAverageSales() {

    return new NetworkOnlyResource<List<OptionItem>>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<OptionItem>>> createCall() {
        return remoteSource.getAverageSales();
      }
    }.asLiveData();
  }

  public LiveData<Resource<String>> postNewMerchant(final MerchantData data) {

    return new NetworkOnlyResource<String>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<String>> createCall() {
        return remoteSource.postNewMerchant(data);
      }
    }.asLiveData();
  }

  public LiveData<Resource<List<RegionItem>>> getProvinces() {

    return new NetworkOnlyResource<List<RegionItem>>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> createCall() {
        return remoteSource.getProvinces();
      }
    }.asLiveData();
  }

  public LiveData<Resource<List<RegionItem>>> getCities(final int provinceId) {

    return new NetworkOnlyResource<List<RegionItem>>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> createCall() {
        return remoteSource.getCities(provinceId);
      }
    }.asLiveData();
  }

  public LiveData<Resource<List<RegionItem>>> getDistricts(final int cityId) {

    return new NetworkOnlyResource<List<RegionItem>>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> createCall() {
        return remoteSource.getDistricts(cityId);
      }
    }.asLiveData();
  }

  public LiveData<Resource<List<AreaInfo>>> getSubDistricts(final int districtId) {

    return new NetworkOnlyResource<List<AreaInfo>>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<AreaInfo>>> createCall() {
        return remoteSource.getSubDistricts(districtId);
      }
    }.asLiveData();
  }

  public LiveData<Resource<List<RegionItem>>> getSettlementBanks() {

    return new NetworkOnlyResource<List<RegionItem>>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> createCall() {
        return remoteSource.getSettlementBanks();
      }
    }.asLiveData();
  }

  /**
   * The array reference is captured and not copied here.
   */
  public LiveData<Resource<String>> uploadDocument(final byte[] documentBytes) {

    return new NetworkOnlyResource<String>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<String>> createCall() {
        return remoteSource.uploadDocument(documentBytes);
      }
    }.asLiveData();
  }

  public LiveData<Resource<String>> checkPhoneNumber(final PhoneRequest request) {

    return new NetworkOnlyResource<String>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<String>> createCall() {
        return remoteSource.checkPhoneNumber(request);
      }
    }.asLiveData();
  }

  /**
   * Callers do not choose a page size; createCall always requests 100 items per page.
   */
  public LiveData<Resource<MerchantList>> getMerchantList(
      final int page, final int sort, final int filter, int status, long foId) {
    // Both the stored and the fetched type are MerchantList; the executor is handed to
    // NetworkBoundResource.
    return new NetworkBoundResource<MerchantList, MerchantList>(executor) {

      @Override
      protected void saveCallResult(MerchantList result) {
        dataHolder.addItems(result.getMerchants());
      }

      @Override
      protected LiveData<MerchantList> loadFromDb() {
        return new LiveData<MerchantList>() {
          @Override
          protected void onActive() {
            // Emits the holder's shared MerchantList instance, so later addItems calls change the
            // object observers already hold.
            setValue(dataHolder.getMerchantPage());
          }
        };
      }

      // sort, filter, status and foId are passed to the remote source unchanged.
      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<MerchantList>> createCall() {
        // Pages are requested 100 items at a time.
        return remoteSource.getMerchantList(page, 100, sort, filter, status, foId);
      }

    }.asLiveData();
  }

  /**
   * The choice between the MLM and regular merchant ID endpoints is made inside remoteSource.
   */
  public LiveData<Resource<MerchantIds>> processMerchantId(final MerchantCodes request) {

    return new NetworkOnlyResource<MerchantIds>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<MerchantIds>> createCall() {
        return remoteSource.processMerchantId(request);
      }
    }.asLiveData();
  }

  public LiveData<Resource<MerchantData>> getMerchantDetails(final int merchantId) {

    return new NetworkOnlyResource<MerchantData>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<MerchantData>> createCall() {
        return remoteSource.getMerchantDetails(merchantId);
      }
    }.asLiveData();
  }

  public LiveData<Resource<List<RegionItem>>> getMerchantFilterStatuses() {

    return new NetworkOnlyResource<List<RegionItem>>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<List<RegionItem>>> createCall() {
        return remoteSource.getMerchantFilterStatuses();
      }
    }.asLiveData();
  }

  /**
   * Endpoint selection for QR processing also happens inside remoteSource.
   */
  public LiveData<Resource<MerchantIds>> processMerchantQr(final MerchantCodes request) {

    return new NetworkOnlyResource<MerchantIds>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<MerchantIds>> createCall() {
        return remoteSource.processMerchantQr(request);
      }
    }.asLiveData();
  }

  /**
   * The sticker status endpoint is selected by remoteSource according to the debug flag.
   */
  public LiveData<Resource<StatusResponse>> updateStickerQrStatus(final StickerSubmission request) {

    return new NetworkOnlyResource<StatusResponse>() {

      @Override
      protected LiveData<kudo.mobile.sdk.grovo.livedata.Resource<StatusResponse>> createCall() {
        return remoteSource.updateStickerQrStatus(request);
      }
    }.asLiveData();
  }
}
