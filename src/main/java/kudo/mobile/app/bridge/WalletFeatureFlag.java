/*
 * Enables the wallet flag exactly when the AppPrefs Terracota API preference is true, read afresh
 * on every call.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.wallet.common.FlagSource;

public final class WalletFeatureFlag implements FlagSource {

  private final AppPrefs preferences;

  public WalletFeatureFlag(final AppPrefs preferences) {
    this.preferences = preferences;
  }

  @Override
  public final boolean isEnabled() {
    return preferences.getUsingTerracotaApi().get();
  }
}
