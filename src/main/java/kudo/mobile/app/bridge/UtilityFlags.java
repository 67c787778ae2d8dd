package kudo.mobile.app.bridge;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;

public final class UtilityFlags implements UtilityCapabilities {

  private final AppPrefs preferences;

  public UtilityFlags(final AppPrefs preferences) {
    this.preferences = preferences;
  }

  /**
   * Enabled and valid test user mode for 1 and 0 respectively, so any other mode makes both false.
   */
  @Override
  public final boolean isEnabled() {
    final int userMode = preferences.getUserMode().get();
    return userMode == 1;
  }

  @Override
  public final boolean isRequired() {
    return preferences.getFirstLogin().get();
  }

  @Override
  public final boolean isValid() {
    return preferences.getUserMode().get() == 0;
  }

  /**
   * The five checks below are the three flags above under the names the utility screens call:
   * member mode (isEnabled), guest mode (isValid).
   */
  @Override
  public final boolean isConnected() {
    return isEnabled();
  }

  @Override
  public final boolean refresh() {
    return isValid();
  }

  @Override
  public final boolean isAvailable() {
    return isEnabled();
  }

  @Override
  public final boolean isMaintenance() {
    return isValid();
  }

  /**
   * A guest has to log in before an inquiry.
   */
  @Override
  public final boolean needsLogin() {
    return isValid();
  }
}
