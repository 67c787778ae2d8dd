/*
 * Abstract data-binding holder for a place row. It keeps an icon, a name text and an address text,
 * plus a bindable Place from the Google Play services places API; the 0 passed to the superclass
 * means no observable fields are tracked.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.ui.KudoTextView;

public abstract class PlaceBinding extends ViewDataBinding {
  public final ImageView mIcon;

  public final KudoTextView mNameText;

  public final KudoTextView mAddressText;

  @Bindable
  protected com.google.android.gms.location.places.Place mPlace;

  protected PlaceBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView mIcon, KudoTextView mNameText, KudoTextView mAddressText) {
    super(_bindingComponent, _root, 0);
    this.mIcon = mIcon;
    this.mNameText = mNameText;
    this.mAddressText = mAddressText;
  }
}
