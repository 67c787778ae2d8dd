/*
 * Holder whose enabled flag is always true, as nothing sets it otherwise.
 */
package kudo.mobile.app.event;

public final class EnabledHolder {

  private boolean enabled = true;

  public boolean isEnabled() {
    return enabled;
  }
}
