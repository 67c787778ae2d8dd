/*
 * Event that carries an integer type; the rows and the page adapter post it on EventBus.
 */
package kudo.mobile.app.balancetopup.fif.detail;

public final class TopUpEvent {

  private int type;

  TopUpEvent(int type) {
    this.type = type;
  }

  public final int getType() {
    return type;
  }
}
