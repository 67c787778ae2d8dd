/*
 * Binds a list of Bluetooth devices into RecyclerView rows that show each device's name, and
 * passes the tapped device to the listener given at construction. The list is stored by reference
 * and never copied, so the owner changes it in place and then calls notifyDataSetChanged to
 * refresh the rows.
 */
package kudo.mobile.app.printer;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;

public final class BluetoothDeviceAdapter extends RecyclerView.Adapter {

  private final List<BluetoothDevice> devices;
  private final OnDeviceSelectedListener listener;
  private final Context context;

  public BluetoothDeviceAdapter(final Context context, final List<BluetoothDevice> devices,
      final OnDeviceSelectedListener listener) {
    this.context = context;
    this.devices = devices;
    this.listener = listener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
      final int viewType) {
    // With attachToRoot false, the parent only supplies layout params; the RecyclerView adds the
    // row to itself later.
    return new DeviceViewHolder(
        LayoutInflater.from(context).inflate(R.layout.layout_bluetooth_device_list, parent, false));
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    ((DeviceViewHolder) holder).bind(position);
  }

  @Override public int getItemCount() {
    // Reads the shared list's current size, so the count follows whatever the owner has added or
    // cleared.
    return devices.size();
  }

  interface OnDeviceSelectedListener {
    void onDeviceSelected(final BluetoothDevice device);
  }

  final class DeviceViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameText;
    private final View rootView;

    DeviceViewHolder(final View itemView) {
      super(itemView);
      nameText = (TextView) itemView.findViewById(R.id.tv_bluetooth_device_name);
      rootView = itemView.findViewById(R.id.rl_bluetooth_device_root);
    }

    /**
     * Reads the device at this position from the outer list and installs a new click listener on
     * every bind, since holders are recycled across positions and an old listener would point at
     * the wrong device.
     */
    final void bind(final int position) {
      if (position < 0 && position >= getItemCount()) return;
      final BluetoothDevice device = devices.get(position);
      nameText.setText(device.getName());
      rootView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(final View v) {
          // With a null listener, a tap does nothing.
          if (listener != null) {
            listener.onDeviceSelected(device);
          }
        }
      });
    }
  }
}
