/*
 * Declares the top-up detail screen's content and footer layouts, step list, action button,
 * description title, and three title/value text pairs. It also declares two bindable inputs: the
 * detail entity and a Resource. A subclass finds the views, stores the inputs through the abstract
 * setters, and fills the texts and the content visibility from those inputs when it binds.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.OvoTopUpDetailType1;

public abstract class WalletTopUpDetailBinding extends android.databinding.ViewDataBinding {

  public final LinearLayout contentLayout;
  public final LinearLayout footerLayout;
  public final RecyclerView stepsList;
  public final KudoButton actionButton;
  public final KudoTextView descriptionTitle;
  public final KudoTextView vaTitle1;
  public final KudoTextView vaTitle2;
  public final KudoTextView vaTitle3;
  public final KudoTextView vaValue1;
  public final KudoTextView vaValue2;
  public final KudoTextView vaValue3;
  /**
   * The source of every text on this screen; it is set through setDetail.
   */
  @Bindable
  protected OvoTopUpDetailType1 detail;
  /**
   * Its status controls whether the content layout is shown; it is set through setResource.
   */
  @Bindable
  protected Resource resource;

  protected WalletTopUpDetailBinding(android.databinding.DataBindingComponent bindingComponent,
      View root, LinearLayout contentLayout, LinearLayout footerLayout,
      RecyclerView stepsList, KudoButton actionButton, KudoTextView descriptionTitle,
      KudoTextView vaTitle1, KudoTextView vaTitle2, KudoTextView vaTitle3, KudoTextView vaValue1,
      KudoTextView vaValue2, KudoTextView vaValue3) {
    super(bindingComponent, root, 0);
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.stepsList = stepsList;
    this.actionButton = actionButton;
    this.descriptionTitle = descriptionTitle;
    this.vaTitle1 = vaTitle1;
    this.vaTitle2 = vaTitle2;
    this.vaTitle3 = vaTitle3;
    this.vaValue1 = vaValue1;
    this.vaValue2 = vaValue2;
    this.vaValue3 = vaValue3;
  }

  /**
   * The implementation stores the value, marks it as changed and schedules a rebind.
   */
  public abstract void setDetail(OvoTopUpDetailType1 detail);

  public abstract void setResource(Resource resource);
}
