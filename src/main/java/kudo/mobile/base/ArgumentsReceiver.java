package kudo.mobile.base;

import android.os.Bundle;

/**
 * The base screens call this only when the extras or arguments are non-null.
 */
public interface ArgumentsReceiver {

  /**
   * Receive arguments passed from another activity / fragment.
   *
   * @param arguments Arguments passed to this activity / fragment.
   */
  void receiveArguments(Bundle arguments);
}
