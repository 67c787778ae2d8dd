/*
 * Callback pair that receives a Context to initialize or clear state.
 */
package kudo.mobile.app.common.preference;

import android.content.Context;

public interface ContextCallback {

  void initialize(Context ctx);

  void clear(Context ctx);
}
