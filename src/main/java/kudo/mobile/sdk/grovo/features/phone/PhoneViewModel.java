/*
 * Turns a phone number into a verification request on the merchant repository and hands back the
 * repository's LiveData, which the phone screen observes for loading, error and success.
 */
package kudo.mobile.sdk.grovo.features.phone;

import android.arch.lifecycle.LiveData;

import kudo.mobile.sdk.grovo.base.view.BaseViewModel;
import kudo.mobile.sdk.grovo.data.MerchantRepository;
import kudo.mobile.sdk.grovo.entity.PhoneRequest;
import kudo.mobile.sdk.grovo.repository.Resource;

public class PhoneViewModel extends BaseViewModel {

  private MerchantRepository repository;

  PhoneViewModel(MerchantRepository repository) {
    this.repository = repository;
  }

  final LiveData<Resource<String>> requestVerification(String phoneNumber) {
    return repository.checkPhoneNumber(new PhoneRequest(phoneNumber));
  }
}
