/*
 * Fills the old driver menu information screen. On each full bind it reads the static
 * sInformationOldMenuDap string from the config, parses it as HTML and shows the result in the
 * title text. The layout declares no variables, so bit 0x1 of the dirty flags, set by
 * invalidateAll, is the only trigger for a bind.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.driveronboarding.R;

public final class OldDriverMenuInfoBindingImpl extends OldDriverMenuInfoBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views found only by id: slot 2 is filled from R.id.image and slot 3 from R.id.action_button.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.action_button, 3);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  // dirty flags
  private long mDirtyFlags = -1L;

  public OldDriverMenuInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, the tag-found title text at 1, and the two id-mapped views at 2
    // and 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private OldDriverMenuInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (kudo.mobile.app.ui.KudoButton) bindings[3]
        , (kudo.mobile.app.ui.KudoTextView) bindings[1]
        , (kudo.mobile.app.ui.KudoTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // With no variables declared, every id is reported as accepted and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelBcsDapInformationText = null;
    android.text.Spanned viewModelBcsDapInformationTextAndroidTextHtmlFromHtmlViewModelBcsDapInformationTextStringNull = null;

    // The static string is read only at bind time, so a value changed afterwards shows only after
    // the next invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {



        // read kudo.mobile.app.driveronboarding.config.LeanplumVariables.sInformationOldMenuDap
        viewModelBcsDapInformationText = kudo.mobile.app.driveronboarding.config.LeanplumVariables.sInformationOldMenuDap;

        // read Html.fromHtml(LeanplumVariables.sInformationOldMenuDap)
        viewModelBcsDapInformationTextAndroidTextHtmlFromHtmlViewModelBcsDapInformationTextStringNull = android.text.Html.fromHtml(viewModelBcsDapInformationText);
    }
    if ((dirtyFlags & 0x1L) != 0) {

      // Html.fromHtml turns markup in the string into styled spans, so the title shows formatting
      // instead of literal tags.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelBcsDapInformationTextAndroidTextHtmlFromHtmlViewModelBcsDapInformationTextStringNull);
    }
  }
}
