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

/**
 * Base for the form layout. Four included layouts are exposed as child bindings, and the view
 * model has no abstract setter here.
 */
public abstract class FinanceFormBinding extends ViewDataBinding {
  public final FormActionsBinding headerBinding;
  public final FormFieldsBinding bodyBinding;
  public final FormExtraFieldsBinding footerBinding;
  public final LinearLayout formContainer;
  public final ProgressBar loadingBar;
  public final ScrollView scrollView;
  public final SummaryBinding actionsBinding;
  @Bindable
  protected Resource result;
  @Bindable
  protected FinanceFormState formState;
  @Bindable
  protected FinanceFormViewModel viewModel;

  protected FinanceFormBinding(DataBindingComponent _bindingComponent, View _root,
      FormActionsBinding headerBinding, FormFieldsBinding bodyBinding,
      FormExtraFieldsBinding footerBinding, LinearLayout formContainer, ProgressBar loadingBar,
      ScrollView scrollView, SummaryBinding actionsBinding) {
    // Passes 4 local field slots, unlike the other bindings here, which pass 0.
    super(_bindingComponent, _root, 4);
    this.headerBinding = headerBinding;
    // Each included binding is registered with this parent right after it is assigned, so that it
    // is bound together with this binding.
    setContainedBinding(this.headerBinding);
    this.bodyBinding = bodyBinding;
    setContainedBinding(this.bodyBinding);
    this.footerBinding = footerBinding;
    setContainedBinding(this.footerBinding);
    this.formContainer = formContainer;
    this.loadingBar = loadingBar;
    this.scrollView = scrollView;
    this.actionsBinding = actionsBinding;
    setContainedBinding(this.actionsBinding);
  }

  public abstract void setResult(Resource result);

  public abstract void setFormState(FinanceFormState formState);
}
