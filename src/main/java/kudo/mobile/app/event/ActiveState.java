/*
 * Holder whose active flag starts false and can only be read, since nothing here changes it.
 */
package kudo.mobile.app.event;

public final class ActiveState {

  private boolean active = false;
  private boolean pending = false;

  public ActiveState(){
    active = false;
    pending = false;
  }

  public boolean isActive() {
    return active;
  }
}
