/*
 * Answers the common module's config check from the application's service holder: it reports
 * enabled exactly when location is enabled there.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.common.preference.ConfigChecker;

public final class CommonAppState implements ConfigChecker {

  private KudoMobileApplication app;

  public CommonAppState(final KudoMobileApplication app) {
    this.app = app;
  }

  @Override
  public final boolean isEnabled() {
    return app.getServiceHolder().isLocationEnabled();
  }
}
