/*
 * Holds a private counter that starts at 0 and a flag that starts true.
 */
package kudo.mobile.app.f.state;

public final class StateDefaults {

  private int counter = 0;
  private boolean enabled = true;
}
