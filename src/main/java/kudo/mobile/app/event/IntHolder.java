/*
 * Wraps one int fixed at construction and exposed read-only.
 */
package kudo.mobile.app.event;

public final class IntHolder {

  private int value;

  public IntHolder(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
