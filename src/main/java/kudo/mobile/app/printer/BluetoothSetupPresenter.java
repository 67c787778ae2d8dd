/*
 * Holds the setup view and the device list, loads bonded devices from the printer manager's
 * Bluetooth adapter, and decides whether a tapped device prints at once, connects, or switches
 * printers. The list object is the one the view's adapter displays, so clearing or filling it here
 * changes the rows after the next notify.
 */
package kudo.mobile.app.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.ValueHolder;

final class BluetoothSetupPresenter extends ValueHolder<BluetoothSetupContract.SetupView> {

  private BluetoothPrinter printerManager;
  private BluetoothAdapter bluetoothAdapter;
  private List<BluetoothDevice> devices = new ArrayList<>();
  private final String printData;

  BluetoothSetupPresenter(final BluetoothSetupContract.SetupView setupView,
      final String printData) {
    setValue(setupView);
    this.printData = printData;
  }

  public final void initAdapter(final Context context) {
    printerManager = BluetoothPrinter.getInstance(context);
    bluetoothAdapter = printerManager.getAdapter2();
    if (bluetoothAdapter == null) {
      // value is the view set in the constructor; with no adapter, loadPairedDevices later skips
      // the lookup.
      value.onError();
    }
  }

  public final void loadPairedDevices() {
    if (bluetoothAdapter != null) {
      // Appends to the shared list; only clearDevices empties it.
      devices.addAll(bluetoothAdapter.getBondedDevices());
    }
    value.showDevices(devices);
  }

  public final void clearDevices() {
    devices.clear();
  }

  public final void connectDevice(final BluetoothDevice bluetoothDevice) {
    if (!printerManager.isReady()) {
      // Not ready: connects to the device without print data.
      printerManager.connect(bluetoothDevice, null);
    } else {
      // The selected device is the one already in use: print right away
      if (TextUtils.equals(printerManager.getDevice().getAddress(), bluetoothDevice.getAddress())) {
        startPrint();
      } else {
        // The no-argument connect runs before connecting to the newly chosen device with
        // printData.
        printerManager.connect();
        printerManager.connect(bluetoothDevice, printData);
      }
    }
  }

  public final void startPrint() {
    // Sends the stored print text through the printer manager.
    printerManager.showMessage(printData);
  }
}
