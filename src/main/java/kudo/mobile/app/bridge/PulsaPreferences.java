/*
 * Maps the pulsa settings onto AppPrefs boolean preferences read on each call: first login, first
 * pulsa product search, first pulsa page open, show commission and Terracota API use.
 * resetSettings and clearCache write true into the very preferences that isDebugMode and
 * isCacheEnabled read, so after either call the matching check returns true.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.product.pulsa.backwardcompatibility.Settings2;

public final class PulsaPreferences implements Settings2 {

  private final AppPrefs preferences;

  public PulsaPreferences(final AppPrefs preferences) {
    this.preferences = preferences;
  }

  @Override
  public final boolean isPulsaEnabled() {
    return preferences.getFirstLogin().get();
  }

  @Override
  public final void resetSettings() {
    preferences.getFirstSearchingPulsaProducts().put(true);
  }

  @Override
  public final boolean isDebugMode() {
    return preferences.getFirstSearchingPulsaProducts().get();
  }

  @Override
  public final boolean isCacheEnabled() {
    return preferences.getFirstOpenPulsaPage().get();
  }

  @Override
  public final void clearCache() {
    preferences.getFirstOpenPulsaPage().put(true);
  }

  @Override
  public final boolean isNotificationEnabled() {
    return preferences.getShowCommission().get();
  }

  @Override
  public final boolean isMsOrderEnabled() {
    return preferences.getUsingTerracotaApi().get();
  }
}
