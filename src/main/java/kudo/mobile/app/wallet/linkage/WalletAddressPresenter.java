/*
 * Presenter that moves wallet store-name and address data between a WalletAddressView and a
 * LinkageRepository. saveAddress sends a completed address to the repository and reports the
 * callback outcome to the view. saveStoreName inspects a stored store-name record and either shows
 * loading or pre-fills the view with whichever parts are complete. The view is the ValueHolder
 * value, set once in the constructor and read by both methods and the callbacks.
 */
package kudo.mobile.app.wallet.linkage;

import android.text.TextUtils;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.wallet.grabhistory.WalletAddressEntity;
import kudo.mobile.app.wallet.grabhistory.WalletStoreNameLinkageEntity;

public final class WalletAddressPresenter extends ValueHolder<WalletAddressContract.WalletAddressView> {

  private LinkageRepository repository;

  public WalletAddressPresenter(WalletAddressContract.WalletAddressView view,
      LinkageRepository repository) {
    setValue(view);
    this.repository = repository;
  }

  public final void saveAddress(String storeName, WalletAddressEntity addressEntity) {
    // A blank store name or a null entity makes the call a no-op with no view update. Province,
    // city, district and kelurahan inside the entity must all be non-null, or the getters below
    // throw.
    if (!TextUtils.isEmpty(storeName) && addressEntity != null) {
      value.hideLoading();
      repository.sendStoreName(storeName, addressEntity.getProvince().getProvinceId(),
          addressEntity.getCity().getCityId(), addressEntity.getDistrict().getDistrictId(),
          addressEntity.getKelurahan().getId(), addressEntity.getStreet(),
          addressEntity.getKelurahan().getPostCode(), new LinkageCallbacks.SendStoreNameCallback() {
            @Override public void onSuccess() {
              value.showEmptyState();
              value.showLoading();
            }

            @Override public void onError(String message) {
              value.showEmptyState();
              value.showError(message);
            }
          });
    }
  }

  public final void saveStoreName(WalletStoreNameLinkageEntity storeNameEntity) {
    // A record counts as complete only when all three text fields (name, street, zipcode) are
    // non-empty and all four region ids are non-zero; zero is treated as unset.
    if (!TextUtils.isEmpty(storeNameEntity.getStoreName())
        && !TextUtils.isEmpty(storeNameEntity.getStreet())
        && !TextUtils.isEmpty(storeNameEntity.getZipcode())
        && storeNameEntity.getProvinceId() != 0
        && storeNameEntity.getCityId() != 0
        && storeNameEntity.getDistrictId() != 0
        && storeNameEntity.getSubDistrictId() != 0) {
      value.showLoading();
    } else {
      // For an incomplete record, the name and the address are shown independently, so a record
      // with a name but an empty zipcode shows only the name.
      if (!TextUtils.isEmpty(storeNameEntity.getStoreName())) {
        value.showStoreName(storeNameEntity.getStoreName());
      }
      // This is the same address test without the store name, so reaching here with it true means
      // the name is empty. For example, street, zipcode and all ids set but a blank name shows
      // only the address.
      if (!TextUtils.isEmpty(storeNameEntity.getStreet())
          && !TextUtils.isEmpty(storeNameEntity.getZipcode())
          && storeNameEntity.getProvinceId() != 0
          && storeNameEntity.getCityId() != 0
          && storeNameEntity.getDistrictId() != 0
          && storeNameEntity.getSubDistrictId() != 0) {
        // Rebuilds the nested address form the view expects, filling only the ids, the postcode
        // and the street.
        WalletAddressEntity addressEntity = new WalletAddressEntity();
        KudoShippingProvince provinceEntity = new KudoShippingProvince();
        provinceEntity.setProvinceId(storeNameEntity.getProvinceId());
        KudoShippingCity cityEntity = new KudoShippingCity();
        cityEntity.setCityId(storeNameEntity.getCityId());
        KudoShippingDistrict districtEntity = new KudoShippingDistrict();
        districtEntity.setDistrictId(storeNameEntity.getDistrictId());
        KudoShippingKelurahan kelurahanEntity = new KudoShippingKelurahan();
        kelurahanEntity.setId(storeNameEntity.getSubDistrictId());
        kelurahanEntity.setPostCode(storeNameEntity.getZipcode());
        addressEntity.setProvince(provinceEntity);
        addressEntity.setDistrict(districtEntity);
        addressEntity.setCity(cityEntity);
        addressEntity.setKelurahan(kelurahanEntity);
        addressEntity.setStreet(storeNameEntity.getStreet() + "");
        value.showAddress(addressEntity);
      }
    }
  }
}
