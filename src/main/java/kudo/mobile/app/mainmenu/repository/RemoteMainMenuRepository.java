/*
 * Implements only the two network-backed reads, getProfile and getEarningBalance. Each wraps the
 * matching MainMenuUserApi LiveData in a LocalResource by returning it from loadFromDb, then hands
 * back that resource's getResult. When the API call runs therefore depends on when LocalResource
 * calls loadFromDb. The other five methods throw UnsupportedOperationException, so callers must
 * reach them through another implementation.
 */
package kudo.mobile.app.mainmenu.repository;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.mainmenu.api.MainMenuUserApi;
import kudo.mobile.app.mainmenu.menu.MenuItemLabel;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.EarningBalanceTotal;

public final class RemoteMainMenuRepository implements MainMenuRepository {

  private final MainMenuUserApi service;

  public RemoteMainMenuRepository(MainMenuUserApi service) {
    this.service = service;
  }

  @Override
  public LiveData<Resource<User>> getProfile() {
    return new LocalResource<User>() {

      @Override
      protected final LiveData<ApiResponse<User>> loadFromDb() {
        return RemoteMainMenuRepository.this.service.getProfileInfo();
      }
    }.getResult();
  }

  @Override
  public LiveData<Resource<EarningBalanceTotal>> getEarningBalance() {
    return new LocalResource<EarningBalanceTotal>() {

      @Override
      protected final LiveData<ApiResponse<EarningBalanceTotal>> loadFromDb() {
        return RemoteMainMenuRepository.this.service.getEarningBalanceTotal();
      }
    }.getResult();
  }

  @Override
  public String getLocalizedText(final String key) {
    throw new UnsupportedOperationException();
  }

  @Override
  public LiveData<Resource<MenuItemLabel>> getStatusBanner() {
    throw new UnsupportedOperationException();
  }

  @Override
  public LiveData<Resource<User>> saveUser(final User user) {
    throw new UnsupportedOperationException();
  }

  @Override
  public LiveData<Resource<Boolean>> getFeatureEnabled() {
    throw new UnsupportedOperationException();
  }

  @Override
  public LiveData<Resource<Integer>> updateStatus(int status) {
    throw new UnsupportedOperationException();
  }
}
