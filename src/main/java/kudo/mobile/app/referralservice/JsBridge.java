/*
 * Holds a listener. The activity exposes an instance to page scripts.
 */
package kudo.mobile.app.referralservice;

public final class JsBridge {

  interface Listener {
  }

  private final Listener listener;

  JsBridge(Listener listener) {
    this.listener = listener;
  }

}
