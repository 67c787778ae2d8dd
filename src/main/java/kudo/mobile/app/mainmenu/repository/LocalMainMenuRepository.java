/*
 * Serves the locally held half of MainMenuRepository from a MainMenuView store and a
 * StringResolver; getProfile and getEarningBalance are not supported here. Each LiveData it
 * returns is an anonymous subclass that sets its value in onActive. The value is therefore
 * computed again each time the LiveData becomes active, not when the method is called. saveUser
 * and updateStatus write to the store right away, and their LiveData only repeat the input. The
 * constructor is package-private, so instances come from code in this package, such as its
 * factory.
 */
package kudo.mobile.app.mainmenu.repository;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.R;
import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.mainmenu.menu.MenuItemLabel;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.EarningBalanceTotal;

public final class LocalMainMenuRepository implements MainMenuRepository {

  private final MainMenuView store;
  private final StringResolver legacyStrings;

  LocalMainMenuRepository(MainMenuView store, StringResolver legacyStrings) {
    this.store = store;
    this.legacyStrings = legacyStrings;
  }

  @Override
  public LiveData<Resource<User>> getProfile() {
    throw new UnsupportedOperationException();
  }

  @Override
  public LiveData<Resource<EarningBalanceTotal>> getEarningBalance() {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getLocalizedText(final String key) {
    // Both the stored Facebook user id and the key must be non-null and non-empty; otherwise the
    // literal "Unavailable" is returned.
    if (!isBlank(store.getFacebookUserId()) && !isBlank(key)) {
      return store.formatLabel(key);
    }

    return "Unavailable";
  }

  @Override
  public LiveData<Resource<MenuItemLabel>> getStatusBanner() {
    return new LiveData<Resource<MenuItemLabel>>() {
      @Override
      protected final void onActive() {
        super.onActive();

        // The user is read on each activation, so a status saved through saveUser shows the next
        // time an observer attaches.
        User user = store.loadUser();

        // Status 1 or 3 gives success with no label. Status 2 or 5 gives the info strings with the
        // flag true, and 4 gives the warning strings with the flag false, both as error code 200
        // with an empty message. Any other status sets no value, so observers receive nothing.
        switch (user.getActiveStatus()) {
          case 1:
          case 3:
            setValue(Resource.success(null));
            break;
          case 2:
          case 5:
            String textFail =
                LocalMainMenuRepository.this.legacyStrings.getString(R.string.status_info_title);
            String labelFail =
                LocalMainMenuRepository.this.legacyStrings.getString(R.string.status_info_message);
            setValue(Resource.error(200, "", new MenuItemLabel(textFail, labelFail, true)));
            break;
          case 4:
            String textSuspend =
                LocalMainMenuRepository.this.legacyStrings.getString(R.string.status_warning_title);
            String labelSuspend =
                LocalMainMenuRepository.this.legacyStrings.getString(R.string.status_warning_message);
            setValue(Resource.error(200, "", new MenuItemLabel(textSuspend, labelSuspend, false)));
            break;
        }
      }
    };
  }

  @Override
  public LiveData<Resource<User>> saveUser(final User user) {
    // Both writes happen at call time, before any observer attaches; the store's level takes the
    // user's active status.
    store.saveUser(user);
    store.setStoredLevel(user.getActiveStatus());

    return new LiveData<Resource<User>>() {
      @Override
      protected final void onActive() {
        super.onActive();
        setValue(Resource.success(user));
      }
    };
  }

  @Override
  public LiveData<Resource<Boolean>> getFeatureEnabled() {
    return new LiveData<Resource<Boolean>>() {
      @Override
      protected final void onActive() {
        super.onActive();
        // The enabled flag is read on activation, not when this method is called.
        setValue(Resource.success(store.isStoredEnabled()));
      }
    };
  }

  @Override
  public LiveData<Resource<Integer>> updateStatus(final int status) {
    store.setStoredCount(status);

    return new LiveData<Resource<Integer>>() {
      @Override
      protected final void onActive() {
        super.onActive();
        setValue(Resource.success(status));
      }
    };
  }

  /**
   * Only null and "" count as blank; whitespace does not.
   */
  private static boolean isBlank(final String s) {
    return s == null || s.isEmpty();
  }
}
