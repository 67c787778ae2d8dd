/*
 * Defines the view callbacks used to show bonded devices or report that Bluetooth is unavailable.
 */
package kudo.mobile.app.printer;

import android.bluetooth.BluetoothDevice;

import java.util.List;

final class BluetoothSetupContract {
  interface SetupView {
    void showDevices(final List<BluetoothDevice> devices);

    void onError();
  }
}
