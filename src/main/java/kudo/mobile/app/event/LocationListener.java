/*
 * Connects activity-detection callbacks to the application's location handling. Each detected
 * activity is forwarded to the application's service holder. initialize starts or stops the
 * location service, depending on the flag it is given.
 */
package kudo.mobile.app.event;

import android.content.Context;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.common.activity.ActivityUpdateHandler;
import kudo.mobile.app.common.activity.DetectedActivityHolder;
import kudo.mobile.app.common.activity.StatusFlag;
import kudo.mobile.app.service.KudoLocationServices_;

public final class LocationListener implements ActivityUpdateHandler {

  private KudoMobileApplication application;

  public LocationListener(KudoMobileApplication application) {
    this.application = application;
  }

  @Override public void handleActivity(DetectedActivityHolder activityFlag) {
    // Passes only the activity taken from the holder, not the holder itself.
    application.getServiceHolder().onActivityDetected(activityFlag.getActivity());
  }

  @Override public void initialize(Context context, StatusFlag activityFlag) {
    application.getServiceHolder();
    // Enabled starts the service; disabled stops it through the same builder, so each call moves
    // the service toward the flag's current value.
    if (activityFlag.getEnabled()) {
      KudoLocationServices_.builder(context).start();
    } else {
      KudoLocationServices_.builder(context).stop();
    }
  }
}
