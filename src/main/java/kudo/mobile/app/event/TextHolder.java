/*
 * Wraps one string fixed at construction and exposed read-only.
 */
package kudo.mobile.app.event;

public final class TextHolder {

  private String value;

  public TextHolder(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
