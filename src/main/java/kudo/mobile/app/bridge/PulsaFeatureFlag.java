/*
 * Turns the pulsa toggle on only while the stored user mode is 0; the preference is read on every
 * call, so a change applies at once.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.product.pulsa.toggle.ToggleProvider;

public final class PulsaFeatureFlag implements ToggleProvider {

  private final AppPrefs preferences;

  public PulsaFeatureFlag(final AppPrefs preferences) {
    this.preferences = preferences;
  }

  @Override
  public final boolean isEnabled() {
    final int userMode = preferences.getUserMode().get();
    return userMode == 0;
  }
}
