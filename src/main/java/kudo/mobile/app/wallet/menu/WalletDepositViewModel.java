/*
 * View model that exposes a deposit balance, an OTP result and a PIN result, each produced by
 * switchMap from a trigger LiveData into WalletRepository. Balance and OTP triggers are ignored
 * for guest users; PIN submission is not.
 */
package kudo.mobile.app.wallet.menu;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import javax.inject.Provider;

import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.entity.OvoPinRequestEntity;
import kudo.mobile.app.wallet.entity.VerifyOtpResponseEntity;
import kudo.mobile.app.wallet.entity.VerifyPinEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class WalletDepositViewModel extends BaseViewModel {

  private final MutableLiveData<OvoPinRequestEntity> pinRequest = new MutableLiveData<>();
  private final MutableLiveData<OvoOtpRequestEntity> otpRequest = new MutableLiveData<>();
  private final MutableLiveData<String> ovoTrigger = new MutableLiveData<>();
  private final Provider<UserRole> userRoleProvider;
  private final LiveData<Resource<WalletBalanceGroup>> ovoBalance;
  private final LiveData<Resource<VerifyPinEntity>> pinResult;
  private final LiveData<Resource<VerifyOtpResponseEntity>> otpResult;

  public WalletDepositViewModel(final WalletRepository walletRepository,
      Provider<UserRole> userRoleProvider) {
    this.userRoleProvider = userRoleProvider;
    this.ovoBalance = Transformations.switchMap(ovoTrigger, walletRepository::fetchDepositBalance);
    this.otpResult = Transformations.switchMap(otpRequest, walletRepository::createOvoPin);
    // The trigger is primed before any observer exists. The stored value makes the first observer
    // of getOvoBalance start a fetch, so for non-guests the balance loads on first observation.
    if (this.userRoleProvider.get() != UserRole.GUEST) {
      this.ovoTrigger.setValue("all");
    }
    // Its position after the priming does not matter, as pinResult listens only to pinRequest.
    this.pinResult = Transformations.switchMap(pinRequest, walletRepository::fetchOvoPinType);
  }

  final LiveData<Resource<WalletBalanceGroup>> getOvoBalance() {
    return ovoBalance;
  }

  final LiveData<Resource<VerifyOtpResponseEntity>> getOtpResult() {
    return otpResult;
  }

  final LiveData<Resource<VerifyPinEntity>> getPinResult() {
    return pinResult;
  }

  protected final void requestBalance() {
    if (userRoleProvider.get() != UserRole.GUEST) {
      // Setting the same value again still re-emits, so reloadBalance refetches for every
      // non-guest call.
      ovoTrigger.setValue("all");
    }
  }

  /**
   * Guest submissions are dropped without feedback.
   */
  protected final void submitOtp(OvoOtpRequestEntity otp) {
    if (userRoleProvider.get() != UserRole.GUEST) {
      otpRequest.setValue(otp);
    }
  }

  protected final void submitPin(OvoPinRequestEntity pin) {
    // Forwarded for any role, guest included.
    pinRequest.setValue(pin);
  }

  public final void reloadBalance() {
    requestBalance();
  }
}
