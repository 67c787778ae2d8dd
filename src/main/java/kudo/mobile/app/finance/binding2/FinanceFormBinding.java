/*
 * Abstract binding for a form screen: a scroll view, a form container and a loading bar, plus four
 * included section bindings. It holds bindable resource, handler and viewModel values, and only
 * resource and handler get abstract setters here. The field types of the sections follow the
 * constructor parameters, not the field names.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import kudo.mobile.app.finance.form.FinanceFormState;
import kudo.mobile.app.finance.form.FinanceFormViewModel;
import kudo.mobile.app.rest.resource.Resource;

public abstract class FinanceFormBinding extends ViewDataBinding {
  public final FormActionsBinding agreementSection;
  public final FormFieldsBinding collateralSection;
  public final FormExtraFieldsBinding customerSection;
  public final LinearLayout formContainer;
  public final ProgressBar loadingBar;
  public final ScrollView scrollView;
  public final SummaryBinding identitySection;
  @Bindable
  protected Resource resource;
  @Bindable
  protected FinanceFormState handler;
  @Bindable
  protected FinanceFormViewModel viewModel;

  protected FinanceFormBinding(DataBindingComponent _bindingComponent, View _root,
      FormActionsBinding agreementSection, FormFieldsBinding collateralSection,
      FormExtraFieldsBinding customerSection, LinearLayout formContainer, ProgressBar loadingBar,
      ScrollView scrollView, SummaryBinding identitySection) {
    // 4 is the local field count handed to ViewDataBinding, the number of observable slots the
    // concrete subclass may track.
    super(_bindingComponent, _root, 4);
    this.agreementSection = agreementSection;
    // Each included section is registered as contained in this binding right after its field is
    // set; formContainer, loadingBar and scrollView are plain views and are not registered.
    setContainedBinding(this.agreementSection);
    this.collateralSection = collateralSection;
    setContainedBinding(this.collateralSection);
    this.customerSection = customerSection;
    setContainedBinding(this.customerSection);
    this.formContainer = formContainer;
    this.loadingBar = loadingBar;
    this.scrollView = scrollView;
    this.identitySection = identitySection;
    setContainedBinding(this.identitySection);
  }

  public abstract void setResource(Resource resource);

  public abstract void setHandler(FinanceFormState handler);
}
