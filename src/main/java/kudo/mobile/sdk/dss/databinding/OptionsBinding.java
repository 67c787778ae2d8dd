/*
 * Keeps the views of the service type step in final fields that a concrete subclass fills once it
 * has found them. Unlike the other bindings, it declares no bound variable, only views.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoButton;

/**
 * Base binding for the service type step: the GrabCar (first) and GrabBike (second) options with
 * their images, and the two navigation buttons.
 */
public abstract class OptionsBinding extends ViewDataBinding {
  // views
  @NonNull
  public final KudoButton primaryButton;
  /**
   * Typed as a plain View rather than KudoButton, so only View methods can be called on it without
   * a cast.
   */
  @NonNull
  public final View secondaryButton;
  @NonNull
  public final ImageView imageGc;
  @NonNull
  public final ImageView imageGb;
  @NonNull
  public final LinearLayout optionGc;
  @NonNull
  public final LinearLayout optionGb;

  protected OptionsBinding(DataBindingComponent bindingComponent, View root,
      KudoButton primaryButton, View secondaryButton, ImageView imageGc, ImageView imageGb,
      LinearLayout optionGc, LinearLayout optionGb) {
    // The 0 tells ViewDataBinding that no observable fields are tracked locally.
    super(bindingComponent, root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.imageGc = imageGc;
    this.imageGb = imageGb;
    this.optionGc = optionGc;
    this.optionGb = optionGb;
  }
}
