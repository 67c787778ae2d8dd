/*
 * Keeps one shared Bluetooth connection to a printer and reports outcomes as PrinterEvent posts on
 * the default EventBus instead of return values. connect(device, name) starts a ConnectTask that
 * opens an RFCOMM socket in the background, and its callbacks set the shared fields connecting,
 * device, socket and outputStream. showMessage writes bytes to that stream, while the no-argument
 * connect() closes the socket and clears the saved device. isReady needs both a saved device that
 * is still bonded and a connected socket.
 */
package kudo.mobile.app.printer;

import de.greenrobot.event.EventBus;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Set;
import java.util.UUID;

/**
 * Singleton that connects to a paired Bluetooth printer and sends text to it.
 */
public final class BluetoothPrinter implements PrinterCallback {

    /**
     * Fixed once in the constructor and null on hardware without Bluetooth; isReady, isConnecting
     * and isPrinting check for null before using it.
     */
    private BluetoothAdapter adapter;
    /**
     * Set by ConnectTask only after socket.connect() succeeds, and cleared together with socket
     * when the attempt fails; showMessage refuses to write while it is null.
     */
    private OutputStream outputStream;
    private BluetoothSocket socket;
    /**
     * The printer of the last successful connection: set in onPostExecute on success, and set to
     * null on failure, on cancel and by connect().
     */
    private BluetoothDevice device;
    private ConnectTask connectTask;
    /**
     * True from onPreExecute until onPostExecute or onCancelled; together with connectTask it
     * stops connect(device, name) from starting a second attempt.
     */
    private boolean connecting;
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static BluetoothPrinter instance;

    /**
     * Private constructor to ensure a single instance.
     * @param context context used to look up the Bluetooth service
     */
    private BluetoothPrinter(Context context) {
        // BluetoothManager exists only from API 18, so older releases fall back to the static
        // default adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            this.adapter = manager.getAdapter();
        } else {
            this.adapter = BluetoothAdapter.getDefaultAdapter();
        }
    }

    /**
     * @param ctx context to use
     * @return {@link BluetoothPrinter} instance
     */
    public static BluetoothPrinter getInstance(final Context ctx) {
        // The context is only used on the first call; later calls return the existing instance
        // whatever context they pass.
        if (instance == null) {
            instance = new BluetoothPrinter(ctx);
        }
        return instance;
    }

    @Override
    public boolean isReady() {
        Set<BluetoothDevice> pairedDevices = adapter != null ? adapter.getBondedDevices() : null;
        boolean available = false;
        // A printer unpaired in system settings drops out of the bonded set, so isReady turns
        // false even while the socket still reports connected.
        if (device != null && pairedDevices != null && !pairedDevices.isEmpty()) {
            for (BluetoothDevice pairedDevice : pairedDevices) {
                if (pairedDevice.equals(device)) { // check if current saved device is paired
                    available = true;
                    break;
                }
            }
        }
        return available && socket != null && socket.isConnected();
    }

    BluetoothDevice getDevice() {
        return device;
    }

    /**
     * deviceName is only passed on as the data of the CONNECTED event; the reconnect in
     * showMessage passes null.
     */
    void connect(final BluetoothDevice device, final String deviceName) {
        // Each check posts an event and returns; otherwise a new ConnectTask is started.
        if (connecting && connectTask != null) {
            postEvent(PrinterEvent.Status.CONNECTING, null);
            return;
        }
        if (socket != null && socket.isConnected()) {
            postEvent(PrinterEvent.Status.ALREADY_CONNECTED, null);
            return;
        }
        // Each attempt gets a new task because an AsyncTask instance can be executed only once.
        connectTask = new ConnectTask(device, deviceName);
        // The empty array fills the varargs; doInBackground ignores its parameters.
        connectTask.execute(new URL[0]);
    }

    @Override
    public void connect() {
        // Acts as a disconnect: if close() throws, socket and device keep their values and no
        // DISCONNECTED event is posted.
        if (socket == null) {
            return;
        }
        try {
            socket.close();
            socket = null;
            device = null;
            postEvent(PrinterEvent.Status.DISCONNECTED, null);
        } catch (IOException e) {
            // ignored
        }
    }

    @Override
    public boolean isConnecting() {
        // Only reports whether an adapter was found; progress of an attempt is tracked in the
        // connecting field.
        return adapter != null;
    }

    @Override
    public boolean isPrinting() {
        // True when an adapter exists and Bluetooth is switched on.
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public void showMessage(final String message) {
        // Encoded with the platform default charset.
        byte[] data = message.getBytes();
        // Without an open connection it posts PRINT_FAILED and does not try to connect.
        if (socket == null || outputStream == null) {
            postEvent(PrinterEvent.Status.PRINT_FAILED, null);
            return;
        }
        try {
            outputStream.write(data);
            outputStream.flush();
            // Success here only means the bytes were flushed to the socket stream.
            postEvent(PrinterEvent.Status.PRINT_SUCCESS, null);
        } catch (IOException e) {
            new StringBuilder("Error send data : ").append(e.getMessage());
            // After a failed write to a known device it closes the connection and reconnects,
            // posting no PRINT_FAILED; the message itself is not sent again.
            if (device != null) {
                // reconnect to the same device after a failed write
                BluetoothDevice bluetoothDevice = device;
                // The local copy is taken first because connect() sets device to null.
                connect();
                connect(bluetoothDevice, null);
            } else {
                postEvent(PrinterEvent.Status.PRINT_FAILED, null);
            }
        }
    }

    /**
     * onPreExecute, onPostExecute and onCancelled run on the main thread and doInBackground on a
     * worker thread; device and name are fixed for the attempt.
     */
    private class ConnectTask extends AsyncTask<Object, Object, Long> {
        private BluetoothDevice device;
        private String name;
        /**
         * Filled with the exception message when the connection fails.
         */
        private String errorMessage = "";

        ConnectTask(BluetoothDevice device, String name) {
            this.device = device;
            this.name = name;
        }

        @Override
        protected final void onCancelled() {
            // Runs instead of onPostExecute when the task is cancelled, so it too must reset
            // connecting.
            connecting = false;
            BluetoothPrinter.this.device = null;
            postEvent(PrinterEvent.Status.CONNECTION_CANCELLED, null);
        }

        @Override
        protected final void onPreExecute() {
            // Set before any background work, so a connect call made during the attempt only posts
            // CONNECTING.
            connecting = true;
            postEvent(PrinterEvent.Status.CONNECTING, null);
        }

        @Override
        protected final Long doInBackground(final Object... params) {
            long result = 0L;
            try {
                // The standard Serial Port Profile UUID, which selects the printer's serial
                // channel.
                final UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                // The field is set before connect(); after a failure the socket is closed and the
                // field cleared. onPostExecute also checks the result.
                socket = device.createRfcommSocketToServiceRecord(SERIAL_UUID);
                // Blocks until the link is up or fails, which is why it runs on the worker thread.
                socket.connect();
                outputStream = socket.getOutputStream();
                // 1 marks success; the initial 0 is returned for any failure.
                result = 1L;
            } catch (IOException e) {
                e.printStackTrace();
                errorMessage = e.getMessage();
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException closeError) {
                        // ignored
                    }
                }
                socket = null;
                outputStream = null;
            }
            return result;
        }

        @Override
        protected final void onProgressUpdate(Object[] values) {
            // nothing
        }

        @Override
        protected final void onPostExecute(final Long status) {
            connecting = false;
            // The socket check and the status must both hold, since a failure clears socket and
            // leaves status at 0.
            if (socket != null && status == 1L) {
                // The outer device is set only here, so isReady can later match it against the
                // bonded set.
                BluetoothPrinter.this.device = device;
                postEvent(PrinterEvent.Status.CONNECTED, name);
            } else {
                BluetoothPrinter.this.device = null;
                new StringBuilder("Connection failed : ").append(errorMessage);
                postEvent(PrinterEvent.Status.CONNECTION_FAILED, null);
            }
        }
    }

    /**
     * May return null when no adapter was found.
     */
    BluetoothAdapter getAdapter2() {
        return this.adapter;
    }

    /**
     * Every event uses the PRINTER category; only the CONNECTED post passes data (the device
     * name), all others pass null.
     */
    private static void postEvent(int status, String data) {
        EventBus.getDefault().post(new PrinterEvent(PrinterEvent.Category2.PRINTER, status, data));
    }
}
