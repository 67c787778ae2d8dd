/*
 * Abstract binding that holds a scanner view, a status text view and the bindable title string
 * shown in that text. It reserves no observed-field slots, and the subclass implements setTitle.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.sdk.grovo.ui.ScannerView;

public abstract class ScannerBaseBinding extends ViewDataBinding {
    public final ScannerView scannerView;
    public final TextView statusText;
    @Bindable
    protected String title;

    protected ScannerBaseBinding(DataBindingComponent bindingComponent, View rootView, ScannerView scannerView, TextView statusText) {
        super(bindingComponent, rootView, 0);
        this.scannerView = scannerView;
        this.statusText = statusText;
    }

    public abstract void setTitle(String title);
}
