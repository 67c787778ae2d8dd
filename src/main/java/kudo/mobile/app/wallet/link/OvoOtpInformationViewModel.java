/*
 * Fetches the user wallet for OvoOtpInformationActivity. requestUserWallet sets the trigger, and
 * switchMap swaps a new fetchUser LiveData in behind the unchanged userWalletResult, so an
 * observer registered once sees every later fetch.
 */
package kudo.mobile.app.wallet.link;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MutableLiveData;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.UserWalletEntity;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class OvoOtpInformationViewModel extends BaseViewModel {

    private final WalletRepository walletRepository;

    private final MutableLiveData<String> phoneNumberTrigger = new MutableLiveData<>();
    private LiveData<Resource<UserWalletEntity>> userWalletResult;

    OvoOtpInformationViewModel(final WalletRepository walletRepository) {
        this.walletRepository = walletRepository;

        userWalletResult = Transformations.switchMap(phoneNumberTrigger, this::fetchUserWallet);
    }

    /**
     * The trigger string is ignored. Since setValue dispatches even for an equal value, each
     * request starts a new fetch.
     */
    private LiveData fetchUserWallet(final String in) {
        return walletRepository.fetchUser();
    }

    final LiveData<Resource<UserWalletEntity>> getUserWalletResult() {
        return userWalletResult;
    }

    protected final void requestUserWallet() {
        phoneNumberTrigger.setValue("ovo");
    }

    /**
     * Identical to requestUserWallet; the activity's error dialog retry calls this one.
     */
    public final void refreshUserWallet() {
        requestUserWallet();
    }
}
