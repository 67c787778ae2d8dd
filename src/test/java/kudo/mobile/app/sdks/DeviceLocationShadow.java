package kudo.mobile.app.sdks;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's device's fused location provider (Play services' FusedLocationApi, kept as zzq in
 * this version): it answers with the phone's GPS fix, the device's last known location; a request
 * for updates gets that fix on the client's looper, as the provider's first update.
 */
@Implements(className = "com.google.android.gms.internal.location.zzq")
public class DeviceLocationShadow {

  private static Location fix(GoogleApiClient client) {
    return ((LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE))
        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
  }

  @Implementation
  protected Location getLastLocation(GoogleApiClient client) {
    return fix(client);
  }

  @Implementation
  protected PendingResult<Status> requestLocationUpdates(final GoogleApiClient client,
      LocationRequest request, final LocationListener listener) {
    new Handler(client.getLooper()).post(() -> {
      Location fix = fix(client);
      if (fix != null) {
        listener.onLocationChanged(fix);
      }
    });
    return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
  }

  @Implementation
  protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client,
      LocationListener listener) {
    return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
  }
}
