/*
 * Shows the utility element exactly when the AppPrefs show-commission preference is true, read on
 * every call.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.product.utility.model.UtilityToggle;

public final class UtilityFeatureFlag implements UtilityToggle {

  private final AppPrefs preferences;

  public UtilityFeatureFlag(final AppPrefs preferences) {
    this.preferences = preferences;
  }

  @Override
  public final boolean isVisible() {
    return preferences.getShowCommission().get();
  }
}
