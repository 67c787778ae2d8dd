/*
 * Wraps one boolean flag fixed at construction and exposed read-only.
 */
package kudo.mobile.app.event;

public final class FlagHolder {

  private boolean flag;

  public FlagHolder(boolean flag) {
    this.flag = flag;
  }

  public boolean isFlag() {
    return flag;
  }
}
