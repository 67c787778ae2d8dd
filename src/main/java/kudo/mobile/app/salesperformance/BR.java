package kudo.mobile.app.salesperformance;

/**
 * Data-binding variable ids of this package.
 */
public final class BR {
    public static final int _all = 0;
    public static final int viewModelId = 1;
}
