/*
 * Fills one city list row from a CityItem and the current search query. The group name goes to the
 * group text, and the city name is shown with the first case-insensitive match of the query
 * colored and bolded. Setting either variable sets its dirty bit and requests a rebind;
 * executeBindings then takes and clears the bits and recomputes only the texts they cover.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.entity.CityItem;

public final class CityItemRowBinding extends CityItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the divider needs an id lookup; it takes slot 3 of the four-slot array, with the
    // container at 0, the group text at 1 and the name text at 2.
    sViewsWithIds.put(DssResources.ViewIds.divider, 3);
  }

  public CityItemRowBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CityItemRowBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, (LinearLayout)bindings[0], (KudoTextView)bindings[2], (KudoTextView)bindings[1], (View)bindings[3]);
    this.container.setTag(null);
    this.nameText.setTag(null);
    this.groupText.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 4 is the full-rebind bit, above 0x1 for the query and 0x2 for the city.
      this.dirtyFlags = 4L;
    }
    this.requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }
  
  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    if (BR.query == variableId) {
      this.setQuery((String)variable);
    }
    else if (BR.city == variableId) {
      this.setCity((CityItem)variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setQuery(final String query) {
    super.query = query;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(BR.query);
    super.requestRebind();
  }
  
  @Override
  public void setCity(final CityItem city) {
    super.city = city;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(BR.city);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Zeroing under the same lock that guarded the read keeps bits set by a concurrent setter
      // for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final String query = super.query;
    final CityItem city = super.city;
    String groupText = null;
    String nameText = null;
    if ((0x7L & dirtyFlags) != 0x0L) {
      // The group text depends only on the city, so a query-only change (0x1) skips it; 0x6 covers
      // the city bit and the full bit.
      if ((dirtyFlags & 0x6L) != 0x0L) {
        if (city != null) {
          groupText = city.getGroupName();
        }
      }
      // The name is read on every pass, since both the city and the query affect how it is drawn.
      if (city != null) {
        nameText = city.getName();
      }
    }
    if ((0x7L & dirtyFlags) != 0x0L) {
      // A null name becomes an empty builder, so a row without a city shows blank text.
      final TextView nameText2 = this.nameText;
      // Highlight the part of the city name that matches the query.
      final SpannableStringBuilder styledNameText = new SpannableStringBuilder(nameText == null ? "" : nameText);
      // A null or empty query leaves the name unstyled.
      if (!TextUtils.isEmpty(query)) {
        final String lowerCityName = styledNameText.toString().toLowerCase();
        final String target = query.toLowerCase();
        final int matchStartIndex = lowerCityName.indexOf(target);
        // Example: name "Bandung" with query "DUNG" gives lowercase index 3 and end 7, so "dung"
        // is styled; with no match indexOf returns -1 and nothing is styled.
        final int matchEndIndex = matchStartIndex + query.length();
        if (matchStartIndex >= 0) {
          styledNameText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(nameText2.getContext(), DssResources.Colors.highlight)), matchStartIndex, matchEndIndex, 18);
          styledNameText.setSpan(new StyleSpan(Typeface.BOLD), matchStartIndex, matchEndIndex, 33);
        }
      }
      nameText2.setText(styledNameText);
    }
    if ((dirtyFlags & 0x6L) != 0x0L) {
      // A null group name, as when the city is null, empties the view.
      TextViewBindingAdapter.setText(this.groupText, groupText);
    }
  }
  
  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No observable fields are registered, so no field change is ever handled.
    return false;
  }
}
