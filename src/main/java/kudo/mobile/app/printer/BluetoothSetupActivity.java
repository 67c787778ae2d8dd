/*
 * Shows the paired Bluetooth devices for choosing a printer and forwards the picked device to the
 * presenter. Adapter on/off and discovery broadcasts switch the screen between a progress bar, an
 * info panel that leads to Bluetooth settings, and the device list. onCreate builds the presenter,
 * which reports bonded devices through showDevices. startBluetoothSetup registers the receiver and
 * must run after the view fields are bound, because every handler touches them. Printer progress
 * arrives as PrinterEvent statuses in onEvent, which refreshes the screen, starts printing, or
 * finishes with a result.
 */
package kudo.mobile.app.printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;

import static kudo.mobile.app.printer.PrinterEvent.*;

@SuppressWarnings("FieldCanBeLocal")
public class BluetoothSetupActivity extends KudoActivity
    implements BluetoothDeviceAdapter.OnDeviceSelectedListener, BluetoothSetupContract.SetupView {

  public static final String TAG = BluetoothSetupActivity.class.getSimpleName();

  /**
   * These view fields are package-visible so the subclass can assign them in onViewChanged after
   * setContentView; they are null before that.
   */
  RecyclerView deviceList;
  TextView pairedDeviceTitle;
  ProgressBar scanProgress;
  FrameLayout setupContainer;
  LinearLayout setupInfoLayout;
  TextView setupInfoText;
  Button setupInfoAction;

  /**
   * Filled from the "printData" intent extra before this onCreate runs, so the presenter receives
   * it.
   */
  String printData;

  private BluetoothSetupPresenter presenter;
  private BluetoothDeviceAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // initAdapter may call onError, which finishes the activity when no Bluetooth adapter exists.
    presenter = new BluetoothSetupPresenter(this, printData);
    presenter.initAdapter(this);
  }

  public final void startBluetoothSetup() {
    showActionBarTitle(getString(R.string.bluetooth), false, true);
    final IntentFilter filter = new IntentFilter();
    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    filter.addAction(BluetoothDevice.ACTION_FOUND);
    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
    filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
    // The receiver stays registered until onDestroy unregisters it.
    registerReceiver(bluetoothReceiver, filter);
    presenter.loadPairedDevices();
  }

  @Override public final void onError() {
    showMessage(getString(R.string.bluetooth_not_supported));
    finish();
  }

  private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
    @Override public final void onReceive(Context context, Intent intent) {
      final String action = intent.getAction();
      if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
        // A missing extra defaults to BluetoothAdapter.ERROR, which matches no case and is
        // ignored.
        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        switch (state) {
          case BluetoothAdapter.STATE_ON:
            // Turning on hides the info panel; setScanning(false) then hides the progress bar and
            // reloads the bonded devices.
            setBluetoothEnabledState(true);
            setScanning(false);
            break;
          case BluetoothAdapter.STATE_TURNING_ON:
          // Transitional states show progress and empty the list until the adapter settles.
          case BluetoothAdapter.STATE_TURNING_OFF:
            setScanning(true);
            break;
          case BluetoothAdapter.STATE_OFF:
            // Off shows the activation prompt and does not reload devices.
            setBluetoothEnabledState(false);
            break;
        }
      } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
        setScanning(true);
      } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
        setScanning(false);
      }
    }
  };

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * True leaves only the progress bar visible and empties the presenter's list, so the rows
   * disappear at once. False hides the progress bar and reloads, which ends in showDevices
   * choosing between the list and the empty-state prompt.
   */
  public void setScanning(final boolean active) {
    if (active) {
      scanProgress.setVisibility(View.VISIBLE);
      setupContainer.setVisibility(View.GONE);
      setupInfoLayout.setVisibility(View.GONE);
      pairedDeviceTitle.setVisibility(View.GONE);
      presenter.clearDevices();
      adapter.notifyDataSetChanged();
    } else {
      scanProgress.setVisibility(View.GONE);
      presenter.loadPairedDevices();
    }
  }

  public final void openBluetoothSettings() {
    final Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
    // The catch covers devices where no activity handles the settings intent.
    try {
      startActivity(intent);
    } catch (final ActivityNotFoundException e) {
      showMessage(getString(R.string.failed_to_open_bluetooth_setting));
    }
  }

  private void showSetupInfo(final String message) {
    // A null or empty message hides the text instead of showing a blank line.
    if (!TextUtils.isEmpty(message)) {
      setupInfoText.setVisibility(View.VISIBLE);
      setupInfoText.setText(message);
    } else {
      setupInfoText.setVisibility(View.GONE);
    }
  }

  private void showSetupAction(final String action) {
    if (!TextUtils.isEmpty(action)) {
      setupInfoAction.setVisibility(View.VISIBLE);
      setupInfoAction.setText(action);
    } else {
      setupInfoAction.setVisibility(View.GONE);
    }
  }

  public void setBluetoothEnabledState(final boolean state) {
    if (state) {
      setupInfoLayout.setVisibility(View.GONE);
      showSetupAction(null);
      showSetupInfo(null);
    } else {
      pairedDeviceTitle.setVisibility(View.GONE);
      setupInfoLayout.setVisibility(View.VISIBLE);
      showSetupAction(getString(R.string.activate_bluetooth_action_message));
      showSetupInfo(getString(R.string.enable_bluetooth_dialog_nessage));
    }
  }

  @Override public final void showDevices(final List<BluetoothDevice> devices) {
    // The adapter is created once around the presenter's list; later calls only notify, because
    // the adapter and the presenter hold the same list object.
    if (adapter == null) {
      adapter = new BluetoothDeviceAdapter(this, devices, this);
      deviceList.setLayoutManager(new LinearLayoutManager(this));
      deviceList.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }

    // An empty list swaps the title for a prompt to add a device in settings.
    if (devices.isEmpty()) {
      pairedDeviceTitle.setVisibility(View.GONE);
      setupInfoLayout.setVisibility(View.VISIBLE);
      showSetupAction(getString(R.string.bluetooth_add_device_setup_text));
      showSetupInfo(getString(R.string.bluetooth_paired_device_empty));
    } else {
      pairedDeviceTitle.setVisibility(View.VISIBLE);
      showSetupAction(null);
      showSetupInfo(null);
      setupInfoLayout.setVisibility(View.GONE);
      setupContainer.setVisibility(View.VISIBLE);
      adapter.notifyDataSetChanged();
    }
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      // The Up arrow finishes the activity; every item returns true, so the menu event always
      // counts as handled.
      case android.R.id.home:
        finish();
        break;
    }
    return true;
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in startBluetoothSetup.
    unregisterReceiver(bluetoothReceiver);
  }

  @Override public final void onDeviceSelected(final BluetoothDevice device) {
    presenter.connectDevice(device);
  }

  /**
   * Maps each printer status to a UI reaction; refreshView, showLoading and showMessage are
   * inherited from the base activity.
   */
  public void onEvent(final PrinterEvent event) {
    switch (event.getStatus()) {
      case PRINTER_EVENT_LOADING:
        showLoading(getString(R.string.please_wait));
        break;
      case PRINTER_EVENT_SETUP_ERROR:
        refreshView();
        showMessage(getString(R.string.print_connection_setup_error_message));
        break;
      case PRINTER_EVENT_SETUP_FAILED:
        finishWithResult(false);
        break;
      case PRINTER_EVENT_SETUP_SUCCESS:
        finishWithResult(true);
        break;
      case PRINTER_EVENT_START_PRINT:
        refreshView();
        // Clears the loading state, then sends printData through the presenter.
        presenter.startPrint();
        break;
      case PRINTER_EVENT_CANCEL_SETUP:
        // There is no break here, so after the cancel message control falls through to RESET's
        // refreshView.
        showMessage(getString(R.string.printer_cancel_setup_info));
      case PRINTER_EVENT_RESET:
        refreshView();
        break;
      case PRINTER_EVENT_CANCEL_ERROR:
        refreshView();
        showMessage(getString(R.string.printer_cancel_setup_error_info));
        break;
      case PRINTER_EVENT_ALREADY_CONNECTED:
        refreshView();
        showMessage(getString(R.string.printer_already_connected_info));
        break;
      default:
        refreshView();
        break;
    }
  }

  private void finishWithResult(final boolean success) {
    // Success returns RESULT_OK to the caller; failure returns result code 10.
    setResult(success ? Activity.RESULT_OK : 10);
    finish();
  }
}
