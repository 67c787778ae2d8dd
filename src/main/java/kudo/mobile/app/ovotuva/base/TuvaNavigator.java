/*
 * Contract for starting the form screen from a given Context.
 */
package kudo.mobile.app.ovotuva.base;

import android.content.Context;

public interface TuvaNavigator {

  void openForm(Context context);
}
