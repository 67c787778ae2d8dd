/*
 * Abstract binding for the remittance main-menu form that exposes its card, input layouts, amount
 * field and submit button to screen code. It carries three bindable variables. The type detail
 * supplies labels and hints, the Resource's status drives the loading and content visibility, and
 * the third is the view model. The first two have abstract setters that the subclass implements,
 * and the subclass also does the view updates.
 */
package kudo.mobile.app.remittance.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;

import kudo.mobile.app.remittance.model.TypeDetail;
import kudo.mobile.app.remittance.screen.mainmenu.RemittanceMainMenuViewModel;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;

public abstract class RemittanceMainMenuBinding extends ViewDataBinding {

  public final KudoEditText amountInput;
  public final TextInputLayout accountLayout;
  public final KudoInputLayout bankLayout;
  public final CardView cardView;
  public final KudoInputLayout nameLayout;
  public final KudoButton submitButton;
  public final KudoInputLayout noteLayout;

  @Bindable
  protected TypeDetail typeDetail;
  @Bindable
  protected Resource resource;
  @Bindable
  protected RemittanceMainMenuViewModel viewModel;

  protected RemittanceMainMenuBinding(DataBindingComponent _bindingComponent, View _root,
      CardView cardView, KudoInputLayout nameLayout, KudoEditText amountInput,
      TextInputLayout accountLayout,
      KudoInputLayout bankLayout, KudoButton submitButton, KudoInputLayout noteLayout) {
    // One local observed field, which the subclass uses to watch the view model's error-message
    // LiveData.
    super(_bindingComponent, _root, 1);
    this.cardView = cardView;
    this.nameLayout = nameLayout;
    this.amountInput = amountInput;
    this.accountLayout = accountLayout;
    this.bankLayout = bankLayout;
    this.submitButton = submitButton;
    this.noteLayout = noteLayout;
  }

  public abstract void setTypeDetail(TypeDetail typeDetail);

  public abstract void setResource(Resource resource);

}
