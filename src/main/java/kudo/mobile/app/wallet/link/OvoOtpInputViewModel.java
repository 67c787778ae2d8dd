/*
 * Turns OTP send and verify requests into observable results: a caller pushes an
 * OvoOtpRequestEntity through sendOtp or verifyOtp. The matching switchMap hands it to
 * WalletRepository and exposes the repository's LiveData through the getter. A request pushed
 * before anyone observes is kept in its trigger and is sent once an observer attaches.
 */
package kudo.mobile.app.wallet.link;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.entity.VerifyOtpResponseEntity;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

/**
 * Sends the OVO OTP to the agent's phone and verifies the code typed back. Both streams follow
 * their own trigger, so each push starts a new request.
 */
public class OvoOtpInputViewModel extends BaseViewModel {

  private final WalletRepository walletRepository;

  private final MutableLiveData<OvoOtpRequestEntity> sendTrigger = new MutableLiveData<>();
  private final MutableLiveData<OvoOtpRequestEntity> verifyTrigger = new MutableLiveData<>();

  private final LiveData<Resource<String>> sendResult;
  private final LiveData<Resource<VerifyOtpResponseEntity>> verifyResult;

  OvoOtpInputViewModel(final WalletRepository walletRepository) {
    this.walletRepository = walletRepository;
    // switchMap drops the previous repository LiveData when a new request arrives, so observers
    // see only the newest result. The repository call runs only while the result has an active
    // observer.
    this.sendResult = Transformations.switchMap(sendTrigger, this.walletRepository::requestOtp);
    this.verifyResult = Transformations.switchMap(verifyTrigger, this.walletRepository::verifyOtp);
  }

  final LiveData<Resource<String>> getSendResult() {
    return sendResult;
  }

  final LiveData<Resource<VerifyOtpResponseEntity>> getVerifyResult() {
    return verifyResult;
  }

  final void sendOtp(OvoOtpRequestEntity request) {
    // setValue must run on the main thread, and even a repeated request is dispatched again.
    sendTrigger.setValue(request);
  }

  final void verifyOtp(OvoOtpRequestEntity request) {
    verifyTrigger.setValue(request);
  }
}
