package kudo.mobile.app.printer;

/**
 * Posted on the EventBus for each change of the printer connection or print job. The status is
 * one of {@link Status}; data carries the device name with CONNECTED and is null otherwise.
 */
public final class PrinterEvent {

  /**
   * The names BluetoothSetupActivity switches on, each the printer status it stands for.
   * CANCEL_ERROR has no sender in BluetoothPrinter and keeps a value of its own.
   */
  public static final int PRINTER_EVENT_LOADING = Status.CONNECTING;
  public static final int PRINTER_EVENT_SETUP_ERROR = Status.CONNECTION_FAILED;
  public static final int PRINTER_EVENT_SETUP_FAILED = Status.PRINT_FAILED;
  public static final int PRINTER_EVENT_SETUP_SUCCESS = Status.PRINT_SUCCESS;
  public static final int PRINTER_EVENT_START_PRINT = Status.CONNECTED;
  public static final int PRINTER_EVENT_CANCEL_SETUP = Status.CONNECTION_CANCELLED;
  public static final int PRINTER_EVENT_RESET = Status.DISCONNECTED;
  public static final int PRINTER_EVENT_CANCEL_ERROR = Status.CANCEL_ERROR;
  public static final int PRINTER_EVENT_ALREADY_CONNECTED = Status.ALREADY_CONNECTED;

  private final int category;
  private final int status;
  private final String data;

  public PrinterEvent(int category, int status, String data) {
    this.category = category;
    this.status = status;
    this.data = data;
  }

  public int getCategory() {
    return category;
  }

  public int getStatus() {
    return status;
  }

  public String getData() {
    return data;
  }

  /**
   * Where an event comes from. Bluetooth printer events are all PRINTER.
   */
  public static final class Category2 {
    public static final int PRINTER = 1;
  }

  /**
   * Printer states. CONNECT_FAILED and PRINTED are the same states as CONNECTION_FAILED and
   * PRINT_SUCCESS under the names the transaction screens use.
   */
  public static final class Status {
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int ALREADY_CONNECTED = 3;
    public static final int CONNECTION_FAILED = 4;
    public static final int CONNECT_FAILED = CONNECTION_FAILED;
    public static final int CONNECTION_CANCELLED = 5;
    public static final int DISCONNECTED = 6;
    public static final int PRINTING = 7;
    public static final int PRINT_SUCCESS = 8;
    public static final int PRINTED = PRINT_SUCCESS;
    public static final int PRINT_FAILED = 9;
    public static final int PAPER_EMPTY = 10;
    public static final int LOW_BATTERY = 11;
    public static final int CANCEL_ERROR = 12;
  }
}
