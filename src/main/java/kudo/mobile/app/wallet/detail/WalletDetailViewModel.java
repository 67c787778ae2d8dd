/*
 * Serves the detail screen's data as LiveData built by switchMap over three trigger LiveData.
 * Setting a trigger runs the matching repository fetch, and its result flows out through
 * balanceData, earningData or userData. The two balance getters store the request type and fire
 * their trigger, reload fires again with the stored type, and notifyError fires the user fetch.
 * getCashoutBanks skips the triggers and returns a new repository LiveData on each call.
 */
package kudo.mobile.app.wallet.detail;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.EarningBankAccountEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.WalletEarningBalanceGroup;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class WalletDetailViewModel extends BaseViewModel {

    private final WalletRepository repository;

    /**
     * The string triggers carry the argument passed to the repository; the Boolean trigger's value
     * is ignored.
     */
    private final MutableLiveData<String> balanceTrigger = new MutableLiveData<>();
    private final MutableLiveData<String> earningTrigger = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();

    private final LiveData<Resource<WalletBalanceGroup>> balanceData;
    private final LiveData<Resource<WalletEarningBalanceGroup>> earningData;
    private final LiveData<Resource<User>> userData;

    private int requestType;

    WalletDetailViewModel(WalletRepository repository) {
        this.repository = repository;

        // switchMap calls the repository only after a trigger is set and the result is observed.
        // Setting the trigger again swaps in the new fetch and drops the old source.
        balanceData = Transformations.switchMap(balanceTrigger, this::loadBalance);
        earningData = Transformations.switchMap(earningTrigger, this::loadEarningBalance);
        userData = Transformations.switchMap(refreshTrigger, this::loadUser);
    }

    private LiveData loadBalance(String s) {
        return repository.fetchDepositBalance(s);
    }

    private LiveData loadEarningBalance(String s) {
        return repository.fetchEarningBalance(s);
    }

    private LiveData loadUser(Boolean b) {
        return repository.fetchProfileInfo();
    }

    /**
     * For example, getBalanceData(6) stores 6, sets balanceTrigger to "spp" and returns
     * balanceData. getBalanceData(7) would instead fire the earning trigger, so the returned
     * stream would never emit.
     */
    final LiveData<Resource<WalletBalanceGroup>> getBalanceData(int requestType) {
        this.requestType = requestType;
        triggerLoad();
        return balanceData;
    }

    final LiveData<Resource<WalletEarningBalanceGroup>> getEarningBalanceData(int requestType) {
        this.requestType = requestType;
        triggerLoad();
        return earningData;
    }

    /**
     * Nothing is cached, so each call starts a new fetch.
     */
    final LiveData<Resource<EarningBankAccountEntity>> getCashoutBanks() {
        return repository.fetchBankAccount();
    }

    final LiveData<Resource<User>> getUserData() {
        return userData;
    }

    // 6 loads the balance wallet, 7 the earning wallet
    private void triggerLoad() {
        // Any other value sets no trigger, so nothing loads. setValue must run on the main thread.
        if (requestType == 6) {
            balanceTrigger.setValue("spp");
        } else if (requestType == 7) {
            earningTrigger.setValue("spp");
        }
    }


    protected final void notifyError() {
        refreshTrigger.setValue(true);
    }

    /**
     * Reuses the last stored type. Before either getter has run, requestType is 0 and this does
     * nothing.
     */
    public final void reload() {
        triggerLoad();
    }
}
