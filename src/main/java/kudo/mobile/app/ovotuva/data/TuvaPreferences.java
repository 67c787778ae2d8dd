/*
 * Keeps two one-time display flags in TuvaSharedPreferences, one for the tutorial and one for a
 * message. Each setter writes the same key that its getter reads.
 */
package kudo.mobile.app.ovotuva.data;

import kudo.mobile.app.ovotuva.preferences.TuvaSharedPreferences;

public final class TuvaPreferences {

  private TuvaSharedPreferences prefs;

  public TuvaPreferences(TuvaSharedPreferences prefs) {
    this.prefs = prefs;
  }

  /**
   * Writes true under "tuva-tutorial". The key string must match the one in isTutorialShown, or
   * the flag is never seen as set.
   */
  public final void setTutorialShown(boolean shown) {
    prefs.put("tuva-tutorial", true);
  }

  public final boolean isTutorialShown() {
    return prefs.getBoolean("tuva-tutorial");
  }


  /**
   * Writes true under "tuva-message", the key that isMessageShown reads back.
   */
  public final void setMessageShown(boolean shown) {
    prefs.put("tuva-message", true);
  }

  public final boolean isMessageShown() {
    return prefs.getBoolean("tuva-message");

  }
}
