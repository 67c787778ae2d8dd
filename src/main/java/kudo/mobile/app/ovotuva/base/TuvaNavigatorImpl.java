/*
 * Starts the form screen with an explicit Intent that targets TuvaFormActivity.
 */
package kudo.mobile.app.ovotuva.base;

import android.content.Context;
import android.content.Intent;

import kudo.mobile.app.ovotuva.features.ovotuvaform.TuvaFormActivity;

public final class TuvaNavigatorImpl implements TuvaNavigator {

  @Override
  public final void openForm(Context context) {
    context.startActivity(new Intent(context, TuvaFormActivity.class));
  }
}
