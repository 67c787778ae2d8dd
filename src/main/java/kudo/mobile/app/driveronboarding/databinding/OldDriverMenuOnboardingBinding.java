/*
 * Holds the old driver menu onboarding screen's icon, title and description views, and the view
 * model whose trigger methods the subclass calls on taps.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.driveronboarding.form.olddap.OldDriverMenuOnboardingViewModel;
import kudo.mobile.app.ui.KudoTextView;

public abstract class OldDriverMenuOnboardingBinding extends ViewDataBinding {

  @Bindable
  protected OldDriverMenuOnboardingViewModel viewModel;

  public final ImageView iconImage;

  public final KudoTextView titleText;

  public final KudoTextView descriptionText;

  protected OldDriverMenuOnboardingBinding(DataBindingComponent bindingComponent, View root,
      ImageView iconImage, KudoTextView titleText, KudoTextView descriptionText) {
    // The 0 means no observable fields are watched, so only invalidateAll and setVariable schedule
    // rebinds.
    super(bindingComponent, root, 0);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }
}
