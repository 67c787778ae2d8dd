/*
 * Holds the cashout screen's state. The activity's text watcher writes validationResult and the
 * activity also observes it. submitCashout pushes a request into cashoutRequest, which switchMap
 * turns into a repository call whose LiveData feeds cashoutResult.
 */
package kudo.mobile.app.wallet.earning;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import java.math.BigDecimal;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.CashoutValidationEntity;
import kudo.mobile.app.wallet.entity.OvoCashoutEntity;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class OvoEarningCashoutViewModel extends BaseViewModel {

  MutableLiveData<CashoutValidationEntity> validationResult;
  private final WalletRepository repository;
  private final MutableLiveData<OvoCashoutEntity> cashoutRequest;
  private final LiveData<Resource<String>> cashoutResult;

  OvoEarningCashoutViewModel(WalletRepository walletRepository) {
    validationResult = new MutableLiveData<>();
    cashoutRequest = new MutableLiveData<>();
    this.repository = walletRepository;
    // switchMap reruns requestCashout for each new request and follows only the latest call's
    // LiveData, so results from earlier calls stop reaching observers.
    this.cashoutResult = Transformations.switchMap(cashoutRequest, this::requestCashout);
  }

  private LiveData requestCashout(final OvoCashoutEntity entityInput) {
    return repository.cashoutToOvo(entityInput.getAmount(), entityInput.getHashedPin());
  }

  final LiveData<Resource<String>> getCashoutResult() {
    return cashoutResult;
  }

  /**
   * Uses setValue, so it must be called on the main thread; each call starts a new repository
   * cashout.
   */
  protected final void submitCashout(final BigDecimal amount, final String hashedPin) {
    final OvoCashoutEntity entity = new OvoCashoutEntity();
    entity.setAmount(amount);
    entity.setHashedPin(hashedPin);
    cashoutRequest.setValue(entity);
  }
}
