/*
 * Base binding for a city list row. It exposes the row container, the name and group text views
 * and a divider, and holds two bindable variables: the search query and the city. Subclasses
 * implement the two setters, which store the value and schedule the view update.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.entity.CityItem;

public abstract class CityItemBinding extends ViewDataBinding {
  public final LinearLayout container;
  public final KudoTextView nameText;
  public final KudoTextView groupText;
  public final View divider;
  @Bindable
  protected String query;
  @Bindable
  protected CityItem city;
  
  protected CityItemBinding(final DataBindingComponent bindingComponent, final View root, final LinearLayout container, final KudoTextView nameText, final KudoTextView groupText, final View divider) {
    super(bindingComponent, root, 0);
    this.container = container;
    this.nameText = nameText;
    this.groupText = groupText;
    this.divider = divider;
  }
  
  public abstract void setQuery(final String p0);
  
  public abstract void setCity(final CityItem p0);
}
