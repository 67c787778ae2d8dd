/*
 * Declares the typed view handles and bindable variables for a form screen layout, and leaves
 * variable handling to a generated subclass. The constructor stores each view and nested binding
 * it is given. It registers every nested binding as contained by this one, so the nested layouts
 * take part in this binding's rebind cycle. Subclasses supply the setters that store the bindable
 * variables and schedule a rebind.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.sdk.grovo.entity.LocationInfo;
import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.features.form.FormViewModel2;
import kudo.mobile.sdk.grovo.repository.Resource;

public abstract class CameraFormBinding extends ViewDataBinding {

    /**
     * Fields whose type ends in Binding hold the bindings of included layouts; the LinearLayout,
     * ScrollView and KudoButton fields are plain views from this layout itself.
     */
    public final FormBinding controlsInclude;
    public final FormFragmentBinding appBarInclude;
    public final LinearLayout contentLayout;
    public final LinearLayout innerLayout;
    public final ScrollView scrollView;
    public final FormRadioBinding captureBar;
    public final KudoButton captureButton;
    public final FormInputBinding focusInclude;
    public final FormItemBinding zoomInclude;
    public final FormSpinnerBinding gridInclude;
    public final FormContentBinding footerInclude;
    public final ToolbarBinding toolbarInclude;
    /**
     * These are the variables the subclass's bindings read; setters are declared below for
     * entityModel, formModel and itemModel as setEntity, setFormModel and setItem.
     */
    @Bindable
    protected LocationInfo itemModel;
    @Bindable
    protected FormViewModel2 formModel;
    @Bindable
    protected Resource settingsModel;
    @Bindable
    protected MerchantData entityModel;

    protected CameraFormBinding(DataBindingComponent DataBindingComponent, View view, FormBinding formBinding, FormFragmentBinding formFragmentBinding, LinearLayout linearLayout, LinearLayout linearLayout2, ScrollView scrollView, FormRadioBinding formRadioBinding, KudoButton kudoButton, FormInputBinding formInputBinding, FormItemBinding formItemBinding, FormSpinnerBinding formSpinnerBinding, FormContentBinding formContentBinding, ToolbarBinding toolbarBinding) {
        // The 7 is the library's count of local observable-field slots this binding may register
        // for change tracking.
        super(DataBindingComponent, view, 7);
        controlsInclude = formBinding;
        // Each contained binding is linked to this one, so a rebind it requests is forwarded here
        // and runs in this binding's pass; the plain LinearLayouts, the ScrollView and the button
        // need no such call.
        setContainedBinding(controlsInclude);
        appBarInclude = formFragmentBinding;
        setContainedBinding(appBarInclude);
        contentLayout = linearLayout;
        innerLayout = linearLayout2;
        this.scrollView = scrollView;
        captureBar = formRadioBinding;
        setContainedBinding(captureBar);
        captureButton = kudoButton;
        focusInclude = formInputBinding;
        setContainedBinding(focusInclude);
        zoomInclude = formItemBinding;
        setContainedBinding(zoomInclude);
        gridInclude = formSpinnerBinding;
        setContainedBinding(gridInclude);
        footerInclude = formContentBinding;
        setContainedBinding(footerInclude);
        toolbarInclude = toolbarBinding;
        setContainedBinding(toolbarInclude);
    }

    public abstract void setEntity(MerchantData merchantData);

    public abstract void setFormModel(FormViewModel2 formViewModel2);

    public abstract void setItem(LocationInfo locationInfo);
}
