/*
 * Reads a string-array resource by id through the given context's resources.
 */
package kudo.mobile.app.common.util;

import android.content.Context;

public final class ResourceArrays {

  public static String[] getStringArray(Context context, int id) {
    return context.getResources().getStringArray(id);
  }
}
