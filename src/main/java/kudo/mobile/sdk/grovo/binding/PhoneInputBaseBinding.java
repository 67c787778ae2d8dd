/*
 * Abstract binding that holds the views of a phone-number input screen, an included toolbar
 * binding and the ClickListener view model they bind to. A concrete subclass supplies the views
 * and implements setViewModel.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoPhoneNumberEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.grovo.dialog.ClickListener;

public abstract class PhoneInputBaseBinding extends ViewDataBinding {
    public final KudoButton submitButton;
    public final KudoPhoneNumberEditText phoneInput;
    public final KudoInputLayout inputLayout;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final KudoTextView titleText;
    public final ToolbarBinding toolbarBinding;
    @Bindable
    protected ClickListener viewModel;

    protected PhoneInputBaseBinding(DataBindingComponent component, View rootView, KudoPhoneNumberEditText phoneInput, KudoTextView titleText,
                           KudoButton submitButton, KudoInputLayout inputLayout, LinearLayout layoutFirst, LinearLayout layoutSecond, ToolbarBinding toolbarBinding) {
        // Reserves one observed-field slot, which the subclass handles as index 0 in
        // onFieldChange.
        super(component, rootView, 1);
        this.phoneInput = phoneInput;
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.toolbarBinding = toolbarBinding;
        // Registers the toolbar as a contained binding, so its rebind requests reach this parent
        // binding.
        setContainedBinding(this.toolbarBinding);
    }

    public abstract void setViewModel(ClickListener viewModel);
}
