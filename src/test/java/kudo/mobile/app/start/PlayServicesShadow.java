package kudo.mobile.app.start;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's device has Google Play services installed and up to date, as the phones the app runs
 * on do (Robolectric's device has no com.google.android.gms package): the availability check, the
 * screens' and the Play services clients' own, answers SUCCESS instead of SERVICE_MISSING.
 */
@Implements(GoogleApiAvailabilityLight.class)
public class PlayServicesShadow {

  @Implementation
  protected int isGooglePlayServicesAvailable(Context context) {
    return ConnectionResult.SUCCESS;
  }

  @Implementation
  protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
    return ConnectionResult.SUCCESS;
  }
}
