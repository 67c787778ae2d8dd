/*
 * Sends each MainMenuRepository call to the one delegate that supports it. Profile and earning
 * balance go to the remote repository, and the other five calls go to the local one. Each delegate
 * throws UnsupportedOperationException for the methods routed away from it, so this split is what
 * lets every method of the interface work. Results come back unchanged from the delegate.
 */
package kudo.mobile.app.mainmenu.repository;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.mainmenu.menu.MenuItemLabel;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.EarningBalanceTotal;

public final class SwitchingMainMenuRepository implements MainMenuRepository {

  private final RemoteMainMenuRepository remoteRepository;
  private final LocalMainMenuRepository localRepository;

  /**
   * The parameters come local first, then remote, which is the reverse of the field order above.
   */
  public SwitchingMainMenuRepository(
      LocalMainMenuRepository localRepository, RemoteMainMenuRepository remoteRepository) {
    this.remoteRepository = remoteRepository;
    this.localRepository = localRepository;
  }

  @Override
  public LiveData<Resource<User>> getProfile() {
    return remoteRepository.getProfile();
  }

  @Override
  public LiveData<Resource<EarningBalanceTotal>> getEarningBalance() {
    return remoteRepository.getEarningBalance();
  }

  @Override
  public String getLocalizedText(final String key) {
    return localRepository.getLocalizedText(key);
  }

  @Override
  public LiveData<Resource<MenuItemLabel>> getStatusBanner() {
    return localRepository.getStatusBanner();
  }

  @Override
  public LiveData<Resource<User>> saveUser(User user) {
    return localRepository.saveUser(user);
  }

  @Override
  public LiveData<Resource<Boolean>> getFeatureEnabled() {
    return localRepository.getFeatureEnabled();
  }

  @Override
  public LiveData<Resource<Integer>> updateStatus(int status) {
    return localRepository.updateStatus(status);
  }
}
