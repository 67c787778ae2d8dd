/*
 * Wraps an int fixed at construction; getValue returns it, and nothing in the class changes it.
 */
package kudo.mobile.app.f.state;

public final class ValueHolder {

  private int value;

  public ValueHolder(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }
}
