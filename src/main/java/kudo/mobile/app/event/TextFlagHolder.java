/*
 * Pairs a string with a boolean, both fixed at construction and read through getText and isFlag.
 */
package kudo.mobile.app.event;

public final class TextFlagHolder {

  private String text;
  private boolean flag;

  public TextFlagHolder(String cashback, boolean enabled) {
    this.text = cashback;
    this.flag = enabled;
  }

  public String getText() {
    return text;
  }

  public boolean isFlag() {
    return flag;
  }
}
