package kudo.mobile.app.ordercore;

/**
 * Two resource ids kept as fixed int constants.
 */
public final class CoreResources {
  public static final class ResourceIds {
    public static final int firstResourceId = 2131690037;
    public static final int secondResourceId = 2131691251;
  }
}
