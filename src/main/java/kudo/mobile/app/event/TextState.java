/*
 * Holds a text and a visibility flag, with active set true by the constructor. Only text and
 * active have getters; the fields are package-private.
 */
package kudo.mobile.app.event;

public final class TextState {

  String text;
  boolean visible;
  boolean active;

  public TextState(String text, boolean visible) {
    this.text = text;
    this.visible = visible;
    active = true;
  }

  public boolean isActive() {
    return active;
  }

  public String getText() {
    return text;
  }
}
