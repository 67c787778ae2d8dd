/*
 * Holds the consent screen's balance lookup. Setting a provider name on requestTrigger makes
 * switchMap call the repository for that provider, and the repository's LiveData is exposed as
 * balanceResult.
 */
package kudo.mobile.app.wallet.migration;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.PaymentMethods;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class SppMigrationConfirmationViewModel extends BaseViewModel {
    private final WalletRepository repository;
    /**
     * Holds the provider name for the next lookup; it stays empty until refreshBalance sets it.
     */
    private final MutableLiveData<String> requestTrigger = new MutableLiveData<>();

    private final LiveData<Resource<WalletBalanceGroup>> balanceResult;

    SppMigrationConfirmationViewModel(WalletRepository repository) {
        this.repository = repository;
        // switchMap runs only while balanceResult has an active observer. Each new trigger value
        // replaces the previous repository source, so observers see only the latest request.
        balanceResult = Transformations.switchMap(requestTrigger, this::fetchBalance);
    }

    private LiveData<Resource<WalletBalanceGroup>> fetchBalance(String provider) {
        return repository.fetchDepositBalance(provider);
    }

    LiveData<Resource<WalletBalanceGroup>> getBalanceResult() {
        return balanceResult;
    }

    /**
     * setValue must run on the main thread. Setting the same OVO name again still emits, so
     * switchMap calls fetchBalance again.
     */
    public void refreshBalance() {
        requestTrigger.setValue(PaymentMethods.PaymentMethod.OVO.getName());
    }
}
