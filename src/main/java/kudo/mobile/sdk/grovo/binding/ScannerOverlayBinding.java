/*
 * Abstract binding that holds the views of a scanner overlay (a container, a label and a scanner
 * view) together with a bindable ClickListener view model. It reserves no observed-field slots and
 * receives its views from a concrete subclass.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kudo.mobile.sdk.grovo.dialog.ClickListener;
import kudo.mobile.sdk.grovo.ui.ScannerView;

public abstract class ScannerOverlayBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView label;
    public final ScannerView scannerView;
    @Bindable
    protected ClickListener viewModel;

    protected ScannerOverlayBinding(DataBindingComponent bindingComponent, View rootView, LinearLayout container, ScannerView scannerView, TextView label) {
        super(bindingComponent, rootView, 0);
        this.container = container;
        this.scannerView = scannerView;
        this.label = label;
    }
}
