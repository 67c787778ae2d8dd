package kudo.mobile.app.driveronboarding;

/**
 * Binding variable ids under the names the activities use. Each points at the BR field of the same
 * variable.
 */
public final class BindingVariables {
    public static final int viewModel = BR.viewModel;
    /** The list screen binds its view model under this name. */
    public static final int MENU_RES_ID = BR.viewModel;
}
