/*
 * Minimal base for bindings with no variables or shared views. It passes a local field count of 0
 * to ViewDataBinding.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ViewBaseBinding extends ViewDataBinding {
    protected ViewBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
