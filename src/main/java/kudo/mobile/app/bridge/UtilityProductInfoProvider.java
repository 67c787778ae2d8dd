/*
 * Gives utility screens two labels from stored session data: getCode returns the SessionStore
 * token and getLabel the UserStore email, both read again on each call, so nothing is cached here.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.prefs.UserStore;
import kudo.mobile.app.product.utility.model.UtilityLabels;

public final class UtilityProductInfoProvider implements UtilityLabels {

  private final SessionStore sessionStore;
  private final UserStore appState;

  public UtilityProductInfoProvider(final SessionStore sessionStore,
                                    final UserStore appState) {
    this.sessionStore = sessionStore;
    this.appState = appState;
  }

  @Override
  public final String getCode() {
    return sessionStore.getToken();
  }

  @Override
  public final String getLabel() {
    return appState.getEmail();
  }
}
