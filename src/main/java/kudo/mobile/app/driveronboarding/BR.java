package kudo.mobile.app.driveronboarding;

/**
 * Variable ids of the driver onboarding bindings, numbered as DataBinderMapperImpl's BR lookup
 * names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int item = 2;
    public static final int viewModel = 5;
    public static final int submissionItem = 6;
    public static final int detailHandler = 7;
    public static final int serviceResult = 8;
}
