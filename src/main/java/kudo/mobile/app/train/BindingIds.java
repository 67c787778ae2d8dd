/*
 * Holds the binding variable id that TrainScheduleBinding.setVariable compares against.
 */
package kudo.mobile.app.train;

final public class BindingIds {
    public static final int viewModel = 1;
}
