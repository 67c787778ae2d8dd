/*
 * Binds the biodata form: it wires the submit button and the name, email, phone and address edits
 * to two bound variables, a BiodataRefreshable callback and a BiodataViewModel. Each setter
 * records which variable changed as a bit in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and touches only the views the bits cover. A
 * text change in any of the four edits calls refresh on the callback through one shared watcher,
 * and a submit click calls triggerSubmit on whatever view model is set at that moment.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.click.IndexClickListener;
import kudo.mobile.sdk.dss.onboarding.biodata.BiodataRefreshable;
import kudo.mobile.sdk.dss.onboarding.biodata.BiodataViewModel;

public final class BiodataBinding2 extends BiodataBinding implements IndexClickListener.IndexClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final LinearLayout contentLayout;
  private final ScrollView scrollView;
  private final View.OnClickListener clickListener;
  private BiodataTextWatcher textWatcher;
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views that have an id but no binding expression get slots 7 to 16 in the array built by
    // mapBindings; slots 0 to 6 hold the tagged views, 17 in all.
    sViewsWithIds.put(DssResources.ViewIds.header_view, 7);
    sViewsWithIds.put(DssResources.ViewIds.header_divider, 8);
    sViewsWithIds.put(DssResources.ViewIds.title_text, 9);
    sViewsWithIds.put(DssResources.ViewIds.email_input_layout, 10);
    sViewsWithIds.put(DssResources.ViewIds.phone_input_layout, 11);
    sViewsWithIds.put(DssResources.ViewIds.address_input_layout, 12);
    sViewsWithIds.put(DssResources.ViewIds.info_icon, 13);
    sViewsWithIds.put(DssResources.ViewIds.name_input_layout, 14);
    sViewsWithIds.put(DssResources.ViewIds.info_text, 15);
    sViewsWithIds.put(DssResources.ViewIds.footer_text, 16);
  }

  public BiodataBinding2(final DataBindingComponent bindingComponent, final View root) {
    // mapBindings walks the inflated tree once and returns the 17-slot view array, which the
    // private constructor casts into the typed fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private BiodataBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, (KudoButton)bindings[6], (KudoEditText)bindings[5], (KudoEditText)bindings[2], (KudoEditText)bindings[3], (KudoEditText)bindings[4], (KudoInputLayout)bindings[14], (KudoInputLayout)bindings[10], (KudoInputLayout)bindings[11], (KudoInputLayout)bindings[12], (View)bindings[7], (View)bindings[8], (ImageView)bindings[13], (KudoTextView)bindings[9], (KudoTextView)bindings[15], (KudoTextView)bindings[16]);
    // Clears the binding tags that mapBindings used to find these views.
    this.submitButton.setTag(null);
    this.nameEdit.setTag(null);
    this.emailEdit.setTag(null);
    this.phoneEdit.setTag(null);
    this.addressEdit.setTag(null);
    this.scrollView = (ScrollView)bindings[0];
    this.scrollView.setTag(null);
    this.contentLayout = (LinearLayout)bindings[1];
    this.contentLayout.setTag(null);
    this.setRootTag(root);
    // One listener instance serves the submit button for the binding's lifetime; it is attached in
    // executeBindings, not here.
    this.clickListener = new IndexClickListener(this, 1);
    // Marks a full rebind so the first pass attaches the click listener even before any variable
    // is set.
    this.invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs in the bit: 4 is the full-rebind bit, and executeBindings treats
      // it as covering both the click listener and the text watchers.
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
    if (BR.biodataCallback == variableId) {
      this.setBiodataCallback((BiodataRefreshable)variable);
    }
    else if (BR.viewModel == variableId) {
      // The view model is not read by executeBindings, so bit 0x2 on its own leaves every view
      // untouched; the field is read only when submit is clicked.
      this.viewModel = (BiodataViewModel)variable;
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
      }
      this.notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
    }
    else {
      // Unknown ids return false and leave all state unchanged.
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setBiodataCallback(final BiodataRefreshable biodataCallback) {
    this.biodataCallback = biodataCallback;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(BR.biodataCallback);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing under one lock means a setter that runs during the pass sets a fresh
      // bit and gets its own later pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final BiodataRefreshable biodataCallback = this.biodataCallback;
    // Flag 0x1: callback changed, 0x2: view model changed, 0x4: full rebind.
    long dirtyFlags_biodataCallback = 5L & dirtyFlags;
    BiodataTextWatcher callbackTextWatcher;
    // The mask 5 keeps the callback bit and the full bit; for example, flags 0x2 give 0 and skip
    // the watchers, while 0x1 or 0x4 give a nonzero value.
    if (dirtyFlags_biodataCallback != 0L && biodataCallback != null) {
      // The watcher is created lazily and reused; bind only swaps its target, so all four edits
      // share one instance.
      if (this.textWatcher == null) {
        this.textWatcher = new BiodataTextWatcher();
      }
      callbackTextWatcher = this.textWatcher.bind(biodataCallback);
    }
    else {
      // With no callback, null is passed below, so no new watcher is added and the one the adapter
      // tracked earlier is removed.
      callbackTextWatcher = null;
    }
    // Only a full rebind reattaches the click listener; variable changes never touch it.
    if ((dirtyFlags & 0x4L) != 0x0L) {
      this.submitButton.setOnClickListener(this.clickListener);
    }
    if (dirtyFlags_biodataCallback != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, callbackTextWatcher, null);
      TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, callbackTextWatcher, null);
      TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, callbackTextWatcher, null);
      TextViewBindingAdapter.setTextWatcher(this.addressEdit, null, null, callbackTextWatcher, null);
    }
  }
  
  @Override
  public void onItemSelected(final int i) {
    // Reads the field once into a local so the null check and the call see the same object; the
    // index argument is ignored.
    final BiodataViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.triggerSubmit();
    }
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The base constructor was given 0 observable fields, so there is nothing to react to.
    return false;
  }
  
  /**
   * Adapts the callback to the adapter's after-text hook and keeps its target between binds.
   */
  public static final class BiodataTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
    private BiodataRefreshable viewModel;
    
    public BiodataTextWatcher bind(BiodataRefreshable value) {
      this.viewModel = value;
      // Returning null for a null target lets the result go straight to setTextWatcher, which then
      // installs nothing.
      return (value == null) ? null : this;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
      this.viewModel.refresh();
    }
  }
}
