/*
 * View model for an OVO and deposit wallet screen that turns trigger LiveData into
 * repository-backed Resource streams. Each action sets one MutableLiveData trigger, and a
 * switchMap built in the constructor maps that trigger to a fresh repository call, replacing the
 * previous source. The getters hand out the switched streams for the UI to observe. Balance
 * requests and OTP verification are skipped for guest users, while status refresh, transaction
 * loading and PIN verification are not.
 */
package kudo.mobile.app.wallet.menu;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import java.util.List;

import javax.inject.Provider;

import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.OvoAccountInfoEntity;
import kudo.mobile.app.wallet.OvoTransactionEntity;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.entity.OvoPinRequestEntity;
import kudo.mobile.app.wallet.entity.VerifyOtpResponseEntity;
import kudo.mobile.app.wallet.entity.VerifyPinEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class WalletDepositOvoViewModel extends BaseViewModel {

  /**
   * These are the trigger inputs. Their values are either passed to the repository or, for the
   * Boolean sheet triggers, used only to fire a reload.
   */
  private final MutableLiveData<String> ovoTrigger = new MutableLiveData<>();
  private final MutableLiveData<String> sppTrigger = new MutableLiveData<>();
  private final MutableLiveData<OvoPinRequestEntity> ovoPinRequest = new MutableLiveData<>();
  private final MutableLiveData<Boolean> ovoSheetTrigger = new MutableLiveData<>();
  private final MutableLiveData<Boolean> sppSheetTrigger = new MutableLiveData<>();
  private final MutableLiveData<OvoOtpRequestEntity> ovoOtpRequest = new MutableLiveData<>();
  private final WalletRepository walletRepository;
  private final Provider<UserRole> userRoleProvider;

  /**
   * Outputs rebuilt by switchMap; nothing is fetched until the matching trigger is set and the
   * output has an active observer.
   */
  private final LiveData<Resource<WalletBalanceGroup>> ovoBalance;
  private final LiveData<Resource<WalletBalanceGroup>> sppBalance;
  private final LiveData<Resource<List<OvoTransactionEntity>>> paymentMethods;
  private final LiveData<Resource<VerifyOtpResponseEntity>> otpResult;
  private final LiveData<Resource<OvoAccountInfoEntity>> ovoStatus;
  private final LiveData<Resource<VerifyPinEntity>> pinResult;

  WalletDepositOvoViewModel(final WalletRepository walletRepository,
      Provider<UserRole> userRoleProvider) {
    this.walletRepository = walletRepository;
    this.userRoleProvider = userRoleProvider;
    // Both balances share fetchDepositBalance and differ only by the trigger string, ovo or spp.
    this.ovoBalance = Transformations.switchMap(ovoTrigger, this.walletRepository::fetchDepositBalance);
    this.sppBalance = Transformations.switchMap(sppTrigger, this.walletRepository::fetchDepositBalance);
    this.paymentMethods = Transformations.switchMap(sppSheetTrigger, this::loadSppBalance);
    this.otpResult = Transformations.switchMap(ovoOtpRequest, this.walletRepository::createOvoPin);
    this.ovoStatus = Transformations.switchMap(ovoSheetTrigger, this::loadOvoBalance);
    this.pinResult = Transformations.switchMap(ovoPinRequest, this.walletRepository::fetchOvoPinType);
  }

  /**
   * The Boolean is ignored: any trigger value fetches recent OVO transactions, which feed
   * getPaymentMethods.
   */
  private LiveData loadSppBalance(Boolean sppMethod) {
    return walletRepository.fetchRecentOvoTransactions();
  }

  /**
   * Likewise ignores its argument and fetches the OVO profile for getOvoStatus.
   */
  private LiveData loadOvoBalance(Boolean ovoMethod) {
    return walletRepository.fetchOvoProfile();
  }

  final LiveData<Resource<WalletBalanceGroup>> getOvoBalance() {
    return ovoBalance;
  }

  final LiveData<Resource<WalletBalanceGroup>> getSppBalance() {
    return sppBalance;
  }

  final LiveData<Resource<List<OvoTransactionEntity>>> getPaymentMethods() {
    return paymentMethods;
  }

  final LiveData<Resource<OvoAccountInfoEntity>> getOvoStatus() {
    return ovoStatus;
  }

  final LiveData<Resource<VerifyOtpResponseEntity>> getOtpResult() {
    return otpResult;
  }

  final LiveData<Resource<VerifyPinEntity>> getPinResult() {
    return pinResult;
  }

  protected final void refreshOvoStatus() {
    ovoSheetTrigger.setValue(Boolean.TRUE);
  }

  protected final void requestOvoBalance() {
    if (userRoleProvider.get() != UserRole.GUEST) {
      // Setting the same string again still notifies, so each call re-runs the balance fetch.
      ovoTrigger.setValue("ovo");
    }
  }

  protected final void refreshSppBalance() {
    sppSheetTrigger.setValue(Boolean.TRUE);
  }

  protected final void verifyOvoOtp(OvoOtpRequestEntity ovoOtpRequest) {
    if (userRoleProvider.get() != UserRole.GUEST) {
      this.ovoOtpRequest.setValue(ovoOtpRequest);
    }
  }

  /**
   * No guest check here, unlike verifyOvoOtp.
   */
  protected final void verifyOvoPin(OvoPinRequestEntity ovoPinRequest) {
    this.ovoPinRequest.setValue(ovoPinRequest);
  }

  public final void reloadOvoBalance() {
    requestOvoBalance();
  }

  /**
   * Guest users get no SPP reload; everyone else re-runs fetchDepositBalance with spp.
   */
  public final void reloadSppBalance() {
    if (userRoleProvider.get() != UserRole.GUEST) {
      sppTrigger.setValue("spp");
    }
  }
}
