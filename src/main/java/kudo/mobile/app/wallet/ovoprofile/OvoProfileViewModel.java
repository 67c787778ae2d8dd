package kudo.mobile.app.wallet.ovoprofile;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.OvoAccountInfoEntity;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

/**
 * Loads the agent's OVO account info (name, phone, type, KYC status, limit) for the profile
 * screen. Every push to the trigger fetches the profile again.
 */
public class OvoProfileViewModel extends BaseViewModel {

  private final WalletRepository repository;

  private final MutableLiveData<Boolean> profileTrigger = new MutableLiveData<>();

  private final LiveData<Resource<OvoAccountInfoEntity>> profile;

  OvoProfileViewModel(final WalletRepository repository) {
    this.repository = repository;
    this.profile = Transformations.switchMap(profileTrigger,
        (load) -> this.repository.fetchOvoProfile());
  }

  final LiveData<Resource<OvoAccountInfoEntity>> getProfile() {
    return profile;
  }

  final void loadProfile() {
    profileTrigger.setValue(Boolean.TRUE);
  }
}
