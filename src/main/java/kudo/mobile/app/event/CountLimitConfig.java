/*
 * Carries an enabled switch, a count and a Level limit, which are read through getters. Values are
 * stored as given, with no range checks.
 */
package kudo.mobile.app.event;

public final class CountLimitConfig {

  private boolean ordered;
  private int count;
  private boolean enabled;
  private Level limit;

  /**
   * This three-argument form leaves ordered at its default, false.
   */
  public CountLimitConfig(boolean enabled, int count, Level limit) {
    this.enabled = enabled;
    this.count = count;
    this.limit = limit;
  }

  public CountLimitConfig(boolean ordered, boolean enabled, int count, Level limit) {
    this.ordered = ordered;
    this.enabled = enabled;
    this.count = count;
    this.limit = limit;
  }

  /**
   * Constants are declared LOW, MEDIUM, HIGH, so ordinal() and compareTo follow that order.
   */
  public enum Level {
    LOW, MEDIUM, HIGH
  }

  public int getCount() {
    return count;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public Level getLimit() {
    return limit;
  }
}
