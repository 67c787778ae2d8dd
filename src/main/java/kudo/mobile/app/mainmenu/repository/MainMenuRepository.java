/*
 * Lists the main menu's data operations: profile and earning balance lookups, user and status
 * writes, localized text, the status banner and a feature flag. Most results are LiveData of
 * Resource.
 */
package kudo.mobile.app.mainmenu.repository;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.mainmenu.menu.MenuItemLabel;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.EarningBalanceTotal;

public interface MainMenuRepository {
  LiveData<Resource<User>> getProfile();

  LiveData<Resource<Integer>> updateStatus(final int status);

  LiveData<Resource<User>> saveUser(final User user);

  String getLocalizedText(final String key);

  LiveData<Resource<EarningBalanceTotal>> getEarningBalance();

  LiveData<Resource<MenuItemLabel>> getStatusBanner();

  LiveData<Resource<Boolean>> getFeatureEnabled();
}
