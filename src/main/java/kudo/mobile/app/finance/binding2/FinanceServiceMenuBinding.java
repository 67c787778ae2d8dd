/*
 * Declares the service-menu layout's views as public final fields, alongside two bindable
 * variables, a view model and a request resource. A concrete subclass passes the views in by
 * constructor from its mapped view array and implements setRequest.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import kudo.mobile.app.finance.servicemenu.FinanceServiceMenuViewModel;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.ResizableImageView;

public abstract class FinanceServiceMenuBinding extends ViewDataBinding {
  public final KudoTextView additionalInfoView;
  public final LinearLayout contentContainer;
  public final KudoTextView descriptionTitle;
  public final KudoTextView headerDesc;
  public final ResizableImageView headerImage;
  public final ImageView headerLogo;
  public final LinearLayout badgeLayout;
  public final KudoTextView termsView;
  public final KudoTextView headerTitle;
  public final LinearLayout menuContainer;
  public final ProgressBar progressBar;
  /**
   * These variables are set through setVariable or the subclass's setter; the subclass reads the
   * request when it rebinds.
   */
  @Bindable
  protected FinanceServiceMenuViewModel viewModel;
  @Bindable
  protected Resource request;

  protected FinanceServiceMenuBinding(DataBindingComponent bindingComponent, View root,
      KudoTextView additionalInfoView, LinearLayout contentContainer, KudoTextView descriptionTitle,
      KudoTextView headerDesc, ResizableImageView headerImage, ImageView headerLogo,
      LinearLayout badgeLayout, KudoTextView termsView, KudoTextView headerTitle,
      LinearLayout menuContainer, ProgressBar progressBar) {
    // The 0 tells the base ViewDataBinding that no observable local fields are tracked, which is
    // why the subclass's onFieldChange returns false.
    super(bindingComponent, root, 0);
    this.additionalInfoView = additionalInfoView;
    this.contentContainer = contentContainer;
    this.descriptionTitle = descriptionTitle;
    this.headerDesc = headerDesc;
    this.headerImage = headerImage;
    this.headerLogo = headerLogo;
    this.badgeLayout = badgeLayout;
    this.termsView = termsView;
    this.headerTitle = headerTitle;
    this.menuContainer = menuContainer;
    this.progressBar = progressBar;
  }

  public abstract void setRequest(Resource request);
}
