/*
 * Turns requests from OvoConnectActivity into repository calls through three trigger and result
 * pairs. Each request method sets a MutableLiveData trigger, and Transformations.switchMap maps
 * the new value to a fresh repository LiveData. The result stream a view observes stays the same
 * object while its source is swapped on every request. Results flow only while that stream has an
 * active observer.
 */
package kudo.mobile.app.wallet.link;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MutableLiveData;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.entity.UserWalletEntity;
import kudo.mobile.app.wallet.entity.VerifyOtpResponseEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class OvoConnectViewModel extends BaseViewModel {

    private final WalletRepository walletRepository;

    private final MutableLiveData<OvoOtpRequestEntity> otpRequestTrigger = new MutableLiveData<>();
    private final MutableLiveData<String> walletBalanceTrigger = new MutableLiveData<>();
    private final MutableLiveData<String> userWalletTrigger = new MutableLiveData<>();
    private final LiveData<Resource<VerifyOtpResponseEntity>> verifyOtpResult;
    private final LiveData<Resource<WalletBalanceGroup>> walletBalanceResult;
    private LiveData<Resource<UserWalletEntity>> userWalletResult;

    OvoConnectViewModel(final WalletRepository walletRepository) {
        this.walletRepository = walletRepository;

        verifyOtpResult = Transformations.switchMap(otpRequestTrigger, this::verifyOtp);
        walletBalanceResult = Transformations.switchMap(walletBalanceTrigger, this::fetchWalletBalance);
        userWalletResult = Transformations.switchMap(userWalletTrigger, this::fetchUserWallet);
    }

    private LiveData verifyOtp(final OvoOtpRequestEntity otp) {
        return walletRepository.verifyOtp(otp);
    }

    private LiveData fetchWalletBalance(final String provider) {
        return walletRepository.fetchDepositBalance(provider);
    }

    /**
     * The trigger value is ignored; it only fires a new fetchUser call.
     */
    private LiveData fetchUserWallet(final String in) {
        return walletRepository.fetchUser();
    }

    final LiveData<Resource<VerifyOtpResponseEntity>> getVerifyOtpResult() {
        return verifyOtpResult;
    }

    final LiveData<Resource<WalletBalanceGroup>> getWalletBalanceResult() {
        return walletBalanceResult;
    }

    final LiveData<Resource<UserWalletEntity>> getUserWalletResult() {
        return userWalletResult;
    }

    protected final void requestOtp(final OvoOtpRequestEntity otpRequest) {
        otpRequestTrigger.setValue(otpRequest);
    }

    protected final void requestWalletBalance() {
        // setValue dispatches even when the value equals the last one, so repeating "ovo" still
        // starts a new balance fetch; it must be called on the main thread.
        walletBalanceTrigger.setValue("ovo");
    }

    protected final void requestUserWallet() {
        userWalletTrigger.setValue("ovo");
    }
}
