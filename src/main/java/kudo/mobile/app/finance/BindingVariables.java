package kudo.mobile.app.finance;

/**
 * Binding variable ids under the names the finance bindings use. Each points at the BR field of the
 * same variable.
 */
public final class BindingVariables {
    public static final int application = BR.application;
    public static final int form = BR.form;
    public static final int handler = BR.handler;
    public static final int position = BR.position;
    public static final int result = BR.result;
    public static final int viewModel = BR.viewModel;

    private BindingVariables() {
    }
}
