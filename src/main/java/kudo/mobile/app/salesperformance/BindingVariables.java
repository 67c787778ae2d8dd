/*
 * Integer ids for the bindable variables, which setVariable matches and notifyPropertyChanged
 * reports.
 */
package kudo.mobile.app.salesperformance;

public final class BindingVariables {
    public static final int all = 0;
    public static final int viewModel = 1;
    public static final int performance = 34;
}
