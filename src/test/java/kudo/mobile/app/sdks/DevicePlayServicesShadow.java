package kudo.mobile.app.sdks;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's device runs Google Play services: a Play services client binds when asked and, asked
 * for its remote service, connects; both are reported on the client's looper, as the real service
 * answers. No location or activity data comes from it: a test hands a fix to the app's listener.
 */
@Implements(BaseGmsClient.class)
public class DevicePlayServicesShadow {
  @RealObject private BaseGmsClient<?> client;
  private volatile boolean connected;

  @Implementation
  protected void connect(final BaseGmsClient.ConnectionProgressReportCallbacks progress) {
    new Handler(client.getLooper()).post(
        () -> progress.onReportServiceBinding(new ConnectionResult(ConnectionResult.SUCCESS)));
  }

  @Implementation
  protected void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
    new Handler(client.getLooper()).post(() -> {
      connected = true;
      // The client's own connection callbacks (BaseGmsClient keeps them as zzcj in this version).
      BaseGmsClient.BaseConnectionCallbacks callbacks = ReflectionHelpers.getField(client, "zzcj");
      callbacks.onConnected(null);
    });
  }

  /**
   * The connected client's remote service: the client's own proxy over a binder that takes every
   * call (a request for updates is accepted; no data comes back).
   */
  @Implementation
  protected IInterface getService() {
    return ReflectionHelpers.callInstanceMethod(client, "createServiceInterface",
        ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
  }

  @Implementation
  protected boolean isConnected() {
    return connected;
  }

  @Implementation
  protected boolean isConnecting() {
    return false;
  }

  @Implementation
  protected void disconnect() {
    connected = false;
  }
}
