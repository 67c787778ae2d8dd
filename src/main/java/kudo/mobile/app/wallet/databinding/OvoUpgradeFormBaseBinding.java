/*
 * Declares the views and the three bindable variables of the upgrade form. The concrete subclass
 * looks up the views and passes them in here, and it fills viewModel, resource and agentDetail
 * through its setters and setVariable.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.OvoUpgradeAgentDetail;
import kudo.mobile.app.wallet.ovoupgrade.OvoUpgradeFormViewModel;

public abstract class OvoUpgradeFormBaseBinding extends ViewDataBinding {

    /**
     * All eleven view references are public and final and are set once, in the constructor.
     */
    public final kudo.mobile.app.ui.KudoButton submitButton;
    public final kudo.mobile.app.ui.KudoEditText nameEdit;
    public final kudo.mobile.app.ui.KudoEditText addressEdit;
    public final kudo.mobile.app.ui.KudoEditText phoneEdit;
    public final android.widget.ImageView ktpImage;
    public final android.widget.LinearLayout containerLayout;
    public final android.widget.ScrollView scrollView;
    public final android.support.design.widget.TextInputLayout nameLayout;
    public final android.support.design.widget.TextInputLayout addressLayout;
    public final android.support.design.widget.TextInputLayout phoneLayout;
    public final kudo.mobile.app.ui.KudoTextView infoText;
    /**
     * No setter is declared for viewModel, so OvoUpgradeFormBinding assigns it only in
     * setVariable; it is read when the container is clicked.
     */
    @Bindable
    protected OvoUpgradeFormViewModel viewModel;
    /**
     * Its status decides whether the container or the progress bar is shown.
     */
    @Bindable
    protected Resource resource;
    /**
     * Supplies the photoKtp value that is loaded into ktpImage.
     */
    @Bindable
    protected OvoUpgradeAgentDetail agentDetail;

    protected OvoUpgradeFormBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
        kudo.mobile.app.ui.KudoButton submitButton
        , kudo.mobile.app.ui.KudoEditText nameEdit
        , kudo.mobile.app.ui.KudoEditText addressEdit
        , kudo.mobile.app.ui.KudoEditText phoneEdit
        , android.widget.ImageView ktpImage
        , android.widget.LinearLayout containerLayout
        , android.widget.ScrollView scrollView
        , android.support.design.widget.TextInputLayout nameLayout
        , android.support.design.widget.TextInputLayout addressLayout
        , android.support.design.widget.TextInputLayout phoneLayout
        , kudo.mobile.app.ui.KudoTextView infoText
        ) {
        // 0 observable fields are tracked, so onFieldChange in the subclass has nothing to react
        // to.
        super(bindingComponent, root_, 0);
        this.submitButton = submitButton;
        this.nameEdit = nameEdit;
        this.addressEdit = addressEdit;
        this.phoneEdit = phoneEdit;
        this.ktpImage = ktpImage;
        this.containerLayout = containerLayout;
        this.scrollView = scrollView;
        this.nameLayout = nameLayout;
        this.addressLayout = addressLayout;
        this.phoneLayout = phoneLayout;
        this.infoText = infoText;
    }

    /**
     * The subclass implementation stores the value, marks its dirty bit and requests a rebind.
     */
    public abstract void setResource(Resource resource);

    public abstract void setAgentDetail(OvoUpgradeAgentDetail agentDetail);

}
