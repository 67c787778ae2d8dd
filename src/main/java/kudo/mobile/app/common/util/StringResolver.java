/*
 * Holds a context and resolves string resource ids through it, so callers can look up strings
 * without depending on a context directly.
 */
package kudo.mobile.app.common.util;

import android.content.Context;

public final class StringResolver {

  private final Context context;

  public StringResolver(Context context) {
    this.context = context;
  }

  public final String getString(int resId) {
    return context.getString(resId);
  }
}
