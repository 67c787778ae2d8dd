/*
 * Binds one phone-number suggestion row. The suggestion's customer phone number and name are
 * copied into two text views, and clicks on the row or its icon are sent back to a
 * SuggestionActionListener. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes those bits under the object's lock and updates only the
 * views whose inputs changed. Both click handlers are ClickListener instances that call
 * onPositionClick with a fixed id, and that method reads the current listener and suggestion at
 * click time.
 */
package kudo.mobile.app.airtime.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kudo.mobile.app.airtime.BR;
import kudo.mobile.app.airtime.listener.ClickListener;

public final class PulsaInputSuggestionBinding extends ItemPhoneSuggestionBinding implements
    ClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final RelativeLayout layoutContainer;

  @NonNull
  private final TextView customerNameText;

  @NonNull
  private final ImageView iconView;
  @NonNull
  private final android.view.View.OnClickListener containerClickListener;
  @NonNull
  private final android.view.View.OnClickListener removeClickListener;
  /**
   * Bit set: 0x1 means the listener changed, 0x2 means the suggestion changed, and 0x4 means a
   * full rebind. It starts at -1 (all bits set) until the constructor's invalidateAll narrows it
   * to 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
  }

  @SuppressWarnings("unchecked")
  public PulsaInputSuggestionBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View _rootView) {
    // mapBindings collects 4 views from the inflated layout into an array, and the private
    // constructor unpacks it by index: 0 is the container, 1 the suggestion text, 2 the customer
    // name and 3 the icon.
    this(bindingComponent, _rootView,
        mapBindings(bindingComponent, _rootView, 4, sIncludes, sViewsWithIds));
  }

  private PulsaInputSuggestionBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View _rootView, @NonNull Object[] bindings) {
    super(bindingComponent, _rootView, (TextView) bindings[1]);
    this.layoutContainer = (RelativeLayout) bindings[0];
    // The mapping tags are cleared once the views are captured, and setRootTag then ties the root
    // view to this binding.
    this.layoutContainer.setTag(null);
    this.customerNameText = (TextView) bindings[2];
    this.customerNameText.setTag(null);
    this.iconView = (ImageView) bindings[3];
    this.iconView.setTag(null);
    this.suggestionText.setTag(null);
    setRootTag(_rootView);
    // listeners
    containerClickListener = new ClickListener(this, 2);
    removeClickListener = new ClickListener(this, 1);
    // Schedules the first bind, so the click listeners are attached even if no variable is ever
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags rather than ORing into them, because 0x4 alone covers every branch:
      // both masks in executeBindings include it.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns false for an unknown id, so the caller can tell that the variable doesn't belong to
    // this layout.
    if (BR.listener == variableId) {
      setListener((kudo.mobile.app.airtime.pulsainputform.PulsaInputSuggestionAdapter.SuggestionActionListener) variable);
    } else if (BR.suggestion == variableId) {
      setSuggestion((kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(
      @Nullable kudo.mobile.app.airtime.pulsainputform.PulsaInputSuggestionAdapter.SuggestionActionListener listener) {
    this.listener = listener;
    synchronized (this) {
      // No branch of executeBindings tests bit 0x1. A new listener still takes effect because
      // onPositionClick reads the field on each click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setSuggestion(
      @Nullable kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion suggestion) {
    this.suggestion = suggestion;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.suggestion);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock. A setter that runs during the bind then
      // sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion suggestion = this.suggestion;
    java.lang.String customerNumberSuggestion = null;
    java.lang.String customerNameSuggestion = null;

    // Mask 0x6 means either the suggestion changed or a full rebind. Example: after only
    // setSuggestion the flags are 0x2, and 0x2 & 0x6 is nonzero, so the texts update; 0x2 & 0x4 is
    // zero, so the listeners are not reattached. A null suggestion leaves both strings null, and
    // they are passed to the text views as null.
    if ((dirtyFlags & 0x6L) != 0) {

      if (suggestion != null) {
        // read suggestion.customerPhoneNumber
        customerNumberSuggestion = suggestion.getCustomerPhoneNumber();
        // read suggestion.customerName
        customerNameSuggestion = suggestion.getCustomerName();
      }
    }
    // The listeners are final fields created once, so they are attached only on a full rebind.
    if ((dirtyFlags & 0x4L) != 0) {

      this.layoutContainer.setOnClickListener(removeClickListener);
      this.iconView.setOnClickListener(containerClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindingAdapter.setText(this.customerNameText, customerNameSuggestion);
      TextViewBindingAdapter.setText(this.suggestionText, customerNumberSuggestion);
    }
  }

  @Override
  public void onPositionClick(int callBackId) {
    // The suggestion passed on may be null; only a null listener stops the call.
    switch (callBackId) {
      case 2: {
        // localize variables for thread safety
        // suggestion
        kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion suggestion = this.suggestion;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        kudo.mobile.app.airtime.pulsainputform.PulsaInputSuggestionAdapter.SuggestionActionListener listener = this.listener;

        listenerJavaLangObjectNull = (listener) != (null);




        if (listenerJavaLangObjectNull) {


          listener.onDelete(suggestion);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // suggestion
        kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion suggestion = this.suggestion;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        kudo.mobile.app.airtime.pulsainputform.PulsaInputSuggestionAdapter.SuggestionActionListener listener = this.listener;

        listenerJavaLangObjectNull = (listener) != (null);




        if (listenerJavaLangObjectNull) {


          listener.onSelect(suggestion);
        }
        break;
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }
}
