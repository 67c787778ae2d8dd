/*
 * Immutable holder for a single int set at construction, with no setter.
 */
package kudo.mobile.app.mainmenu.model;

public final class MainMenuCounter {
  private int value;

  public MainMenuCounter(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
