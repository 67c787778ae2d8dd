/*
 * Activity listener that acts on two signals. An OK result builds an UpdateChecker from the
 * application's settings store and posts an EventMarker on the default EventBus. One particular
 * code passed to onCode clears the application's data store. All other result codes and values are
 * ignored.
 */
package kudo.mobile.app.event;

import android.app.Activity;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.base.UpdateChecker;
import kudo.mobile.app.common.activity.ActivityListener;
import kudo.mobile.app.common.host.ActivityHost;

public final class DialogResultListener implements ActivityListener {

  private KudoMobileApplication application;

  public DialogResultListener(KudoMobileApplication application) {
    this.application = application;
  }

  @Override
  public void onActivityChanged(ActivityHost activity, int resultCode) {
    // Any result other than RESULT_OK, including RESULT_CANCELED, does nothing.
    if (resultCode == Activity.RESULT_OK) {
      UpdateChecker appUpdateChecker =
          new UpdateChecker(activity, application.getSettingsStore());
      // The checker gets a null update listener before the EventMarker is posted on the default bus.
      appUpdateChecker.setUpdateListener(null);

      // Every subscriber registered for EventMarker on the default bus receives this post.
      EventBus.getDefault().post(new EventMarker());
    }
  }

  @Override public void onCode(int code) {
    if (code == 33) {
      application.getDataStore().clear();
    }
  }
}
