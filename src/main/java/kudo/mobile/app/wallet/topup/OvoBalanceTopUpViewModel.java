/*
 * Pairs six trigger LiveData with repository fetches through switchMap. Each request method sets a
 * trigger, and the matching result LiveData runs its fetch again. Most triggers carry true, whose
 * value is ignored. The status, balance and PIN triggers pass "ovo", "all" and a pin request
 * entity straight to the repository. Because switchMap drops the previous source when a trigger
 * changes, only the newest fetch of each kind reaches the activity, and setting the same value
 * again still starts a new fetch.
 */
package kudo.mobile.app.wallet.topup;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel;
import kudo.mobile.app.wallet.entity.OvoNotifEntity;
import kudo.mobile.app.wallet.entity.OvoPinRequestEntity;
import kudo.mobile.app.wallet.entity.OvoUpgradeStatusEntity;
import kudo.mobile.app.wallet.entity.VerifyPinEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.WalletEarningBalanceEntity;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class OvoBalanceTopUpViewModel extends BaseViewModel {

  /**
   * Trigger for walletBalanceData; its value is passed to fetchDepositBalance.
   */
  private final MutableLiveData<String> topUpBankRequest;
  /**
   * Trigger for bankChannelsData, while balanceRefresh feeds earningBalanceData.
   */
  private final MutableLiveData<Boolean> balanceRequest;
  private final MutableLiveData<OvoPinRequestEntity> pinRequest;
  private final MutableLiveData<Boolean> balanceRefresh;
  private final MutableLiveData<String> statusRequest;
  private final MutableLiveData<Boolean> upgradeRequest;
  private final LiveData<Resource<BalanceTopUpGroupChannel>> bankChannelsData;
  private final LiveData<Resource<WalletEarningBalanceEntity>> earningBalanceData;
  private final LiveData<Resource<OvoNotifEntity>> notifData;
  private final LiveData<Resource<OvoUpgradeStatusEntity>> upgradeStatusData;
  private final LiveData<Resource<WalletBalanceGroup>> walletBalanceData;
  private final LiveData<Resource<VerifyPinEntity>> pinVerifyData;
  private final WalletRepository topUpRepository;

  OvoBalanceTopUpViewModel(WalletRepository topUpRepository) {
    topUpBankRequest = new MutableLiveData<>();
    balanceRequest = new MutableLiveData<>();
    pinRequest = new MutableLiveData<>();
    balanceRefresh = new MutableLiveData<>();
    statusRequest = new MutableLiveData<>();
    upgradeRequest = new MutableLiveData<>();
    this.topUpRepository = topUpRepository;

    bankChannelsData = Transformations.switchMap(balanceRequest, this::loadBankChannels);
    earningBalanceData = Transformations.switchMap(balanceRefresh, this::loadEarningBalance);
    notifData = Transformations.switchMap(statusRequest, topUpRepository::fetchWalletType);
    // upgradeRequest maps through loadWalletBalance, which fetches the upgrade status rather than
    // a balance.
    upgradeStatusData = Transformations.switchMap(upgradeRequest, this::loadWalletBalance);
    walletBalanceData = Transformations.switchMap(topUpBankRequest, topUpRepository::fetchDepositBalance);
    pinVerifyData = Transformations.switchMap(pinRequest, topUpRepository::fetchOvoPinType);
  }

  /**
   * The flag only marks that a request was made; its value does not reach the repository.
   */
  private LiveData<Resource<BalanceTopUpGroupChannel>> loadBankChannels(Boolean isRefreshing) {
    return topUpRepository.fetchOvoTopUpMenu();
  }

  private LiveData<Resource<WalletEarningBalanceEntity>> loadEarningBalance(Boolean balance) {
    return topUpRepository.fetchEarningCashout();
  }

  private LiveData<Resource<OvoUpgradeStatusEntity>> loadWalletBalance(Boolean balance) {
    return topUpRepository.fetchOvoUpgradeStatus();
  }

  final LiveData<Resource<BalanceTopUpGroupChannel>> getBankChannelsData() {
    return bankChannelsData;
  }

  final LiveData<Resource<WalletEarningBalanceEntity>> getEarningBalanceData() {
    return earningBalanceData;
  }

  final LiveData<Resource<OvoNotifEntity>> getNotifData() {
    return notifData;
  }

  final LiveData<Resource<OvoUpgradeStatusEntity>> getUpgradeStatusData() {
    return upgradeStatusData;
  }

  final LiveData<Resource<WalletBalanceGroup>> getWalletBalanceData() {
    return walletBalanceData;
  }

  final LiveData<Resource<VerifyPinEntity>> getPinVerifyData() {
    return pinVerifyData;
  }

  protected final void requestBankChannels() {
    balanceRequest.setValue(true);
  }

  final void requestEarningBalance() {
    balanceRefresh.setValue(true);
  }

  /**
   * Public entry point that reloads only the earning balance, not the bank channels or the wallet
   * balance.
   */
  public final void refreshBalance() {
    requestEarningBalance();
  }

  final void requestOvoStatus() {
    statusRequest.setValue("ovo");
  }

  final void requestUpgradeStatus() {
    upgradeRequest.setValue(true);
  }

  /**
   * Feeds walletBalanceData, whose result the activity uses to run the PIN check.
   */
  final void requestWalletBalance() {
    topUpBankRequest.setValue("all");
  }

  /**
   * The entity goes unchanged to fetchOvoPinType; its result reaches pinVerifyData only while that
   * has an observer.
   */
  final void requestPin(OvoPinRequestEntity requestEntity) {
    pinRequest.setValue(requestEntity);
  }
}
