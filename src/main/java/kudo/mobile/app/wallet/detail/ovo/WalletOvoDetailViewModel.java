/*
 * Turns three trigger LiveData fields into repository-backed result streams for the OVO wallet
 * screen. Setting a trigger makes Transformations.switchMap call the matching fetch method and
 * switch the exposed LiveData to the repository's new source, dropping the previous one. Triggers
 * use setValue, so they must be called on the main thread.
 */
package kudo.mobile.app.wallet.detail.ovo;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.OvoNotifEntity;
import kudo.mobile.app.wallet.entity.OvoUpgradeStatusEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class WalletOvoDetailViewModel extends BaseViewModel {

  /**
   * Each trigger only signals a request: balance and notif always send "ovo", and upgrade always
   * sends true.
   */
  private final MutableLiveData<String> balanceTrigger = new MutableLiveData<>();
  private final MutableLiveData<String> notifTrigger = new MutableLiveData<>();
  private final MutableLiveData<Boolean> upgradeTrigger = new MutableLiveData<>();

  private final WalletRepository repository;
  private final LiveData<Resource<WalletBalanceGroup>> balance;
  private final LiveData<Resource<OvoNotifEntity>> notif;
  private final LiveData<Resource<OvoUpgradeStatusEntity>> upgradeStatus;

  WalletOvoDetailViewModel(final WalletRepository repository) {
    this.repository = repository;

    // Mapping starts only once the result has an active observer; a trigger set earlier is applied
    // when observation begins.
    balance = Transformations.switchMap(
        balanceTrigger,
        v -> fetchBalance(v)
    );
    notif = Transformations.switchMap(
        notifTrigger,
        v -> fetchNotif(v)
    );
    upgradeStatus = Transformations.switchMap(
        upgradeTrigger,
        b -> fetchUpgradeStatus(b)
    );
  }

  private LiveData fetchBalance(String ovo) {
    return repository.fetchDepositBalance(ovo);
  }

  private LiveData fetchNotif(String ovo) {
    return repository.fetchWalletType(ovo);
  }

  /**
   * The Boolean is not passed on, because this request takes no parameters.
   */
  private LiveData fetchUpgradeStatus(Boolean b) {
    return repository.fetchOvoUpgradeStatus();
  }

  final LiveData<Resource<WalletBalanceGroup>> getBalance() {
    return balance;
  }

  final LiveData<Resource<OvoNotifEntity>> getNotif() {
    return notif;
  }

  final LiveData<Resource<OvoUpgradeStatusEntity>> getUpgradeStatus() {
    return upgradeStatus;
  }

  /**
   * Reloads only the balance, not the notif or upgrade status.
   */
  public final void refresh() {
    triggerBalance();
  }

  protected final void triggerBalance() {
    balanceTrigger.setValue("ovo");
  }

  protected final void triggerNotif() {
    notifTrigger.setValue("ovo");
  }

  protected final void triggerUpgradeStatus() {
    upgradeTrigger.setValue(true);
  }
}
