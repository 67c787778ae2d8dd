/*
 * Looks up string resources through a Context held only by weak reference, so keeping a resolver
 * does not stop that Context from being collected.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class StringResolver {

  private WeakReference<Context> contextRef;

  public StringResolver(Context context) {
    contextRef = new WeakReference<>(context);
  }

  public final String getString(int resourceId) {
    // Once the Context has been collected, get() returns null and this call throws
    // NullPointerException.
    return contextRef.get().getString(resourceId);
  }
}
