/*
 * Resolves Android string resources, plain or formatted with arguments, through a weakly held
 * context, so this resolver never keeps that context alive by itself.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextStringResolver {

  private WeakReference<Context> contextRef;

  public ContextStringResolver(Context context) {
    this.contextRef = new WeakReference<>(context);
  }

  public final String getString(int id) {
    return contextRef.get().getString(id);
  }

  public final String getString(int id, Object... args) {
    return contextRef.get().getString(id, args);
  }
}
