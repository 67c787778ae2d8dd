/*
 * Wraps one string fixed at construction and exposed read-only.
 */
package kudo.mobile.app.event;

public final class StringHolder {

  private String value;

  public StringHolder(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
