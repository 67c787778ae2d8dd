package kudo.mobile.app.ordercore;

/**
 * Two resource ids kept as fixed int constants.
 */
public final class CoreResources {
  public static final class ResourceIds {
    public static final int firstResourceId = 2131690037;
    public static final int secondResourceId = 2131691251;
  }

  /**
   * Messages the order repositories report when a request is retried or cancelled.
   */
  public static final class Strings {
    public static final int retry_error_message = kudo.mobile.app.R.string.retry_error_message;
    public static final int cancel_error_message = kudo.mobile.app.R.string.cancel_error_message;
  }
}
