/*
 * Holds the views of one completed-submission row and the item they show, so callers reach an
 * icon, six text views and a container by field instead of looking them up. A concrete subclass
 * receives the views through the constructor and fills the texts from the item whenever setItem is
 * called.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem;
import kudo.mobile.app.ui.KudoTextView;

public abstract class CompletedSubmissionItemBinding extends ViewDataBinding {

  /**
   * Changed only through setItem, so the subclass can mark it dirty and schedule a rebind; it may
   * be null.
   */
  @Bindable
  protected CompletedSubmissionItem item;

  public final ImageView iconImage;

  public final KudoTextView commissionText;

  public final KudoTextView dateText;

  public final KudoTextView nameText;

  public final KudoTextView phoneText;

  public final KudoTextView serviceTypeText;

  public final KudoTextView statusText;

  public final LinearLayout itemContainer;

  protected CompletedSubmissionItemBinding(DataBindingComponent bindingComponent, View root,
      ImageView iconImage, KudoTextView commissionText, KudoTextView dateText,
      KudoTextView nameText, KudoTextView phoneText, KudoTextView serviceTypeText,
      KudoTextView statusText, LinearLayout itemContainer) {
    // The 0 tells the base class this layout watches no observable fields of its own, so only
    // explicit setters trigger a rebind.
    super(bindingComponent, root, 0);
    this.iconImage = iconImage;
    this.commissionText = commissionText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.serviceTypeText = serviceTypeText;
    this.statusText = statusText;
    this.itemContainer = itemContainer;
  }

  public abstract void setItem(CompletedSubmissionItem item);
}
