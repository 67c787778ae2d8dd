/*
 * Resolves string resource ids through the Context given at construction.
 */
package kudo.mobile.sdk.dss.util;

import android.content.Context;

public final class ResourceProvider {
  private final Context context;

  public ResourceProvider(Context context) {
    this.context = context;
  }

  public final String getString(int resId) {
    return context.getString(resId);
  }
}
