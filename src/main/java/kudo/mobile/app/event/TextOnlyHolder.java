/*
 * Wraps one string fixed at construction and read through getText.
 */
package kudo.mobile.app.event;

public final class TextOnlyHolder {

  private String text;
  private boolean flag = true;

  public TextOnlyHolder(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
