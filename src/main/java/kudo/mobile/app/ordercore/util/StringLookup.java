/*
 * Resolves string resources through a weakly held context, and returns null instead of failing
 * once that context has been collected.
 */
package kudo.mobile.app.ordercore.util;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class StringLookup {
  private WeakReference<Context> contextRef;

  public StringLookup(Context context) {
    this.contextRef = new WeakReference<>(context);
  }

  public final String getString(int id) {
    Context context = contextRef.get();
    return context == null ? null : context.getString(id);
  }
}
