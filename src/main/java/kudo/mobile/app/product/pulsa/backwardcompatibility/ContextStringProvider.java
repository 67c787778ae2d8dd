/*
 * Resolves string resources through a context that it holds only weakly.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextStringProvider {

  private WeakReference<Context> contextRef;

  /**
   * The weak reference means this provider does not keep the context alive.
   */
  public ContextStringProvider(Context context) {
    contextRef = new WeakReference<Context>(context);
  }

  public String getString(int resId) {
    return contextRef.get().getString(resId);
  }
}
