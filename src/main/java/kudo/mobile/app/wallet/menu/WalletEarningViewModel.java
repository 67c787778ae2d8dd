/*
 * View model exposing the earning balance as a Resource stream: switchMap turns each value of
 * earningTrigger into a fetchEarningBalance call with that code. Non-guest users get an initial
 * spp request at construction, and reloadEarningBalance repeats it.
 */
package kudo.mobile.app.wallet.menu;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import javax.inject.Provider;

import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.WalletEarningBalanceGroup;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class WalletEarningViewModel extends BaseViewModel {

  private final MutableLiveData<String> earningTrigger = new MutableLiveData<>();
  private final WalletRepository walletRepository;
  private final Provider<UserRole> userRoleProvider;
  private final LiveData<Resource<WalletEarningBalanceGroup>> earningBalance;

  public WalletEarningViewModel(final WalletRepository walletRepository,
      Provider<UserRole> userRoleProvider) {
    this.walletRepository = walletRepository;
    this.userRoleProvider = userRoleProvider;
    this.earningBalance = Transformations.switchMap(earningTrigger, this::loadEarningBalance);
    if (this.userRoleProvider.get() != UserRole.GUEST) {
      this.earningTrigger.setValue("spp");
    }
  }

  /**
   * The trigger string is passed straight through as the balance code, which is always spp in this
   * class.
   */
  private LiveData loadEarningBalance(String balanceCode) {
    return walletRepository.fetchEarningBalance(balanceCode);
  }

  final LiveData<Resource<WalletEarningBalanceGroup>> getEarningBalance() {
    return earningBalance;
  }

  public final void reloadEarningBalance() {
    // Guests never trigger a load, so getEarningBalance stays empty for them.
    if (userRoleProvider.get() != UserRole.GUEST) {
      earningTrigger.setValue("spp");
    }
  }
}
