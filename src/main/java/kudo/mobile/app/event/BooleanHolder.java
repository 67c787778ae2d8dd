/*
 * Wraps one boolean fixed at construction and exposed read-only.
 */
package kudo.mobile.app.event;

public final class BooleanHolder {

  private boolean enabled;

  public BooleanHolder(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
