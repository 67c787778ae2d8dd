/*
 * Backs the utility feature switch with two AppPrefs booleans: the enabled state is the
 * first-pulsa-page-open preference, which setEnabled writes directly, and the ms-order check reads
 * the Terracota API preference.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.product.utility.backwardcompatibility.FeatureSwitch;

public final class UtilityPreferences implements FeatureSwitch {

  private final AppPrefs preferences;

  public UtilityPreferences(final AppPrefs preferences) {
    this.preferences = preferences;
  }

  @Override
  public final boolean isEnabled() {
    return preferences.getFirstOpenPulsaPage().get();
  }

  @Override
  public final void setEnabled(final boolean isTutorial) {
    preferences.getFirstOpenPulsaPage().put(isTutorial);
  }

  @Override
  public final boolean isMsOrderEnabled() {
    return preferences.getUsingTerracotaApi().get();
  }
}
