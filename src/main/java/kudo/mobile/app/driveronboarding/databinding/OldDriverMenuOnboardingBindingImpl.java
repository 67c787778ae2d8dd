/*
 * Drives the old driver menu onboarding screen. A full bind shows the static
 * sInformationOldMenuDap HTML string in the title and attaches click listeners to a button and two
 * text views, and taps on them are routed to three view-model triggers. Each listener is an
 * ItemClickListener built with this binding and a position number; onItemClick switches on that
 * number, so position 1 opens the information and positions 2 and 3 trigger the first and second
 * messages. The view model is read at click time, so setting it needs no rebind of the listeners.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.driveronboarding.BR;
import kudo.mobile.app.driveronboarding.R;
import kudo.mobile.app.driveronboarding.form.olddap.OldDriverMenuOnboardingViewModel;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class OldDriverMenuOnboardingBindingImpl extends OldDriverMenuOnboardingBinding implements kudo.mobile.app.driveronboarding.ui.listener.ItemClickListener.PositionClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The icon and the description are found only by id and go into slots 5 and 6 of the bindings
   * array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.menu_icon_image, 5);
    sViewsWithIds.put(R.id.description_text, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Slots 2, 3 and 4 hold the tappable views; they have no public field, so only this class
   * attaches their listeners.
   */
  @NonNull
  private final KudoButton mboundView2;
  @NonNull
  private final KudoTextView mboundView3;
  @NonNull
  private final KudoTextView mboundView4;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  // dirty flags
  private long mDirtyFlags = -1L;

  public OldDriverMenuOnboardingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0, the title at 1, the three tappable views at 2 to 4, and the two
    // id-mapped views at 5 and 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private OldDriverMenuOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[5]
        , (kudo.mobile.app.ui.KudoTextView) bindings[1]
        , (kudo.mobile.app.ui.KudoTextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (kudo.mobile.app.ui.KudoButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (kudo.mobile.app.ui.KudoTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (kudo.mobile.app.ui.KudoTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new kudo.mobile.app.driveronboarding.ui.listener.ItemClickListener(this, 3);
    mCallback2 = new kudo.mobile.app.driveronboarding.ui.listener.ItemClickListener(this, 2);
    // The position given to each listener must match a case in onItemClick; executeBindings
    // attaches position 1 to slot 2, position 2 to slot 3 and position 3 to slot 4.
    mCallback1 = new kudo.mobile.app.driveronboarding.ui.listener.ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      this.viewModel = (OldDriverMenuOnboardingViewModel) variable;
      synchronized(this) {
        // Bit 0x1 records a new view model, but executeBindings acts only on 0x2, so this request
        // rebinds nothing.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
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
    java.lang.String viewModelTitleText = null;
    android.text.Spanned viewModelTitleTextAndroidTextHtmlFromHtmlViewModelStringNull = null;

    // Runs only after invalidateAll sets bit 0x2, which includes the first bind from the
    // constructor; a later change to the static string shows only after another invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {



        // read kudo.mobile.app.driveronboarding.config.LeanplumVariables.sInformationOldMenuDap
        viewModelTitleText = kudo.mobile.app.driveronboarding.config.LeanplumVariables.sInformationOldMenuDap;

        // read Html.fromHtml(LeanplumVariables.sInformationOldMenuDap)
        viewModelTitleTextAndroidTextHtmlFromHtmlViewModelStringNull = android.text.Html.fromHtml(viewModelTitleText);
    }
    if ((dirtyFlags & 0x2L) != 0) {

      this.mboundView2.setOnClickListener(mCallback1);
      this.mboundView3.setOnClickListener(mCallback2);
      this.mboundView4.setOnClickListener(mCallback3);
      // Html.fromHtml turns markup in the string into styled spans, so the title shows formatting
      // instead of literal tags.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextAndroidTextHtmlFromHtmlViewModelStringNull);
    }
  }

  @Override
  public final void onItemClick(int position) {
    switch(position) {
      case 1: {
        kudo.mobile.app.driveronboarding.form.olddap.OldDriverMenuOnboardingViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap while no view model is set does nothing, and the same guard repeats for positions
        // 2 and 3.
        if (viewModelJavaLangObjectNull) {




          viewModel.triggerOpenInformation();
        }
        break;
      }
      case 2: {
        kudo.mobile.app.driveronboarding.form.olddap.OldDriverMenuOnboardingViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.triggerFirstMessage();
        }
        break;
      }
      case 3: {
        kudo.mobile.app.driveronboarding.form.olddap.OldDriverMenuOnboardingViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.triggerSecondMessage();
        }
        break;
      }
    }
  }
}
