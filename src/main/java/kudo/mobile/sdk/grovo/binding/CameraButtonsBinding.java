/*
 * Abstract data-binding holder for a row of three image buttons and a bindable camera-actions
 * object. A concrete subclass maps the views and turns that object into click listeners whenever
 * it is set, so the base class only owns the view references and the stored actions.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.sdk.grovo.features.form.camera.CameraView2;

public abstract class CameraButtonsBinding extends ViewDataBinding {
  public final ImageView leftButton;

  public final ImageView centerButton;

  public final ImageView rightButton;

  @Bindable
  protected CameraView2 mCameraActions;

  protected CameraButtonsBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView leftButton, ImageView centerButton, ImageView rightButton) {
    super(_bindingComponent, _root, 0);
    this.leftButton = leftButton;
    this.centerButton = centerButton;
    this.rightButton = rightButton;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind.
   */
  public abstract void setCameraActions(CameraView2 cameraActions);
}
