/*
 * Abstract data-binding holder that keeps final references to an auto-complete text input and the
 * icon views on its left and right. The views are set once through the constructor, and the 0
 * passed to the superclass means no observable fields are tracked.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

public abstract class AutoCompleteBinding extends ViewDataBinding {
  public final AutoCompleteTextView mInput;

  public final ImageView mLeftIcon;

  public final ImageView mRightIcon;

  protected AutoCompleteBinding(DataBindingComponent _bindingComponent, View _root,
      AutoCompleteTextView mInput, ImageView mLeftIcon,
      ImageView mRightIcon) {
    super(_bindingComponent, _root, 0);
    this.mInput = mInput;
    this.mLeftIcon = mLeftIcon;
    this.mRightIcon = mRightIcon;
  }
}
