/*
 * Wires a PIN keypad layout to a PinInputView model through click listeners. The constructor has
 * mapBindings fill a 25-slot view array, hands the named views to BaseBinding, tags the ten digit
 * keys and schedules a first pass. setPinModel stores the model and marks it dirty.
 * executeBindings then points one cached listener of each kind at the model: digit keys call
 * onDigitClicked with the pressed view, the layout in slot 12 calls deleteDigit, and imgPinError
 * calls toggleVisibility. Two dirty bits are used, 0x2 for a full invalidation and 0x1 for a model
 * change.
 */
package kudo.mobile.app.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.common.CommonConstants;
import kudo.mobile.app.common.CommonResources;

public final class PinInputBinding extends BaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 13 to 24 come from view ids, while slots 0 to 12 are filled by mapBindings from views
    // the layout tags for binding; that is why the array below has 25 slots.
    sViewsWithIds.put(CommonResources.ViewId.pinDigitFill2, 13);
    sViewsWithIds.put(CommonResources.ViewId.pinCloseImage, 14);
    sViewsWithIds.put(CommonResources.ViewId.pinDigitFill1, 15);
    sViewsWithIds.put(CommonResources.ViewId.pinInputLayout, 16);
    sViewsWithIds.put(CommonResources.ViewId.pinDot1, 17);
    sViewsWithIds.put(CommonResources.ViewId.pinDot2, 18);
    sViewsWithIds.put(CommonResources.ViewId.pinDot3, 19);
    sViewsWithIds.put(CommonResources.ViewId.pinDot4, 20);
    sViewsWithIds.put(CommonResources.ViewId.pinDot5, 21);
    sViewsWithIds.put(CommonResources.ViewId.pinDot6, 22);
    sViewsWithIds.put(CommonResources.ViewId.pinCloseImage2, 23);
    sViewsWithIds.put(CommonResources.ViewId.pinDigitFill0, 24);
  }

  // views
  private final RelativeLayout mboundView1;
  private final LinearLayout mboundView11;
  // cached click listeners
  private PinInputBinding.SubmitClickListener mModelSubmitAndroidViewViewOnClickListener;
  /**
   * One instance of each listener class is created on the first bind with a model and reused
   * afterwards; each rebind only swaps the model it forwards to.
   */
  private PinInputBinding.DigitClickListener mModelDigitClickedAndroidViewViewOnClickListener;
  private PinInputBinding.BackspaceClickListener mModelDeleteDigitAndroidViewViewOnClickListener;

  // dirty flags of pending bindings
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PinInputBinding(DataBindingComponent bindingComponent, View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private PinInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        // ImageView imgPinClose
        (android.widget.ImageView) bindings[14],
        // ImageView imgPinClose2
        (android.widget.ImageView) bindings[23],
        // ImageView imgPinError
        (android.widget.ImageView) bindings[1],
        // LinearLayout layoutInputView
        (android.widget.LinearLayout) bindings[16],
        // KudoTextView txtPinDigitFill0
        (kudo.mobile.app.ui.KudoTextView) bindings[24],
        // KudoTextView txtPinDigitFill1
        (kudo.mobile.app.ui.KudoTextView) bindings[15],
        // KudoTextView txtPinDigitFill2
        (kudo.mobile.app.ui.KudoTextView) bindings[13],
        // KudoTextView txtPinDigitText0
        (kudo.mobile.app.ui.KudoTextView) bindings[11],
        // KudoTextView txtPinDigitText1
        (kudo.mobile.app.ui.KudoTextView) bindings[2],
        // KudoTextView txtPinDigitText2
        (kudo.mobile.app.ui.KudoTextView) bindings[3],
        // KudoTextView txtPinDigitText3
        (kudo.mobile.app.ui.KudoTextView) bindings[4],
        // KudoTextView txtPinDigitText4
        (kudo.mobile.app.ui.KudoTextView) bindings[5],
        // KudoTextView txtPinDigitText5
        (kudo.mobile.app.ui.KudoTextView) bindings[6],
        // KudoTextView txtPinDigitText6
        (kudo.mobile.app.ui.KudoTextView) bindings[7],
        // KudoTextView txtPinDigitText7
        (kudo.mobile.app.ui.KudoTextView) bindings[8],
        // KudoTextView txtPinDigitText8
        (kudo.mobile.app.ui.KudoTextView) bindings[9],
        // KudoTextView txtPinDigitText9
        (kudo.mobile.app.ui.KudoTextView) bindings[10],
        // KudoTextView txtPinDot1
        (kudo.mobile.app.ui.KudoTextView) bindings[17],
        // KudoTextView txtPinDot2
        (kudo.mobile.app.ui.KudoTextView) bindings[18],
        // KudoTextView txtPinDot3
        (kudo.mobile.app.ui.KudoTextView) bindings[19],
        // KudoTextView txtPinDot4
        (kudo.mobile.app.ui.KudoTextView) bindings[20],
        // KudoTextView txtPinDot5
        (kudo.mobile.app.ui.KudoTextView) bindings[21],
        // KudoTextView txtPinDot6
        (kudo.mobile.app.ui.KudoTextView) bindings[22]);
    this.imgPinError.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[12];
    this.mboundView1.setTag(null);
    // Slot 0 holds the root LinearLayout, while slot 12 above is the RelativeLayout that receives
    // the backspace listener.
    this.mboundView11 = (android.widget.LinearLayout) bindings[0];
    this.mboundView11.setTag(null);
    // each digit key carries its digit as tag
    this.txtPinDigitText0.setTag("0");
    this.txtPinDigitText1.setTag("1");
    this.txtPinDigitText2.setTag("2");
    this.txtPinDigitText3.setTag("3");
    this.txtPinDigitText4.setTag("4");
    this.txtPinDigitText5.setTag("5");
    this.txtPinDigitText6.setTag("6");
    this.txtPinDigitText7.setTag("7");
    this.txtPinDigitText8.setTag("8");
    this.txtPinDigitText9.setTag("9");

    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 marks a full invalidation, separate from the 0x1 model bit, but both fall under the
      // 0x3 mask in executeBindings, so either one causes the listeners to be rebuilt.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the id CommonConstants.value is handled, and the cast throws ClassCastException if the
    // object is not a PinInputView; any other id returns false so the caller knows this binding
    // ignored it.
    if (CommonConstants.value == variableId) {
      setPinModel((kudo.mobile.app.pin.PinInputView) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPinModel(kudo.mobile.app.pin.PinInputView PinModel) {
    // The model is assigned before the dirty bit is raised, so the pass that requestRebind
    // schedules reads the new model.
    this.mPinModel = PinModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(CommonConstants.value);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are read and cleared together under the lock; a setPinModel call arriving during
      // this pass sets a fresh bit and schedules another pass, so the change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    kudo.mobile.app.common.binding.PinInputBinding.BackspaceClickListener modelDeleteDigitAndroidViewViewOnClickListener = null;
    // The model is read once into a local, so every listener built in this pass targets the same
    // object even if mPinModel is reassigned mid-pass.
    kudo.mobile.app.pin.PinInputView pinModel = mPinModel;
    kudo.mobile.app.common.binding.PinInputBinding.SubmitClickListener modelSubmitAndroidViewViewOnClickListener = null;
    kudo.mobile.app.common.binding.PinInputBinding.DigitClickListener modelDigitClickedAndroidViewViewOnClickListener = null;

    // Example: after the constructor the flags are 0x2, and setPinModel makes them 0x3; one pass
    // masks with 0x3, builds the listeners and leaves the flags at 0.
    if ((dirtyFlags & 0x3L) != 0) {


      // With a null model the three locals stay null, so the setOnClickListener calls below remove
      // any listener attached by an earlier pass.
      if (pinModel != null) {
        // For a non-null model setValue returns the listener itself, so the cached instance is
        // stored in the field on first use and also returned here.
        modelSubmitAndroidViewViewOnClickListener = (((mModelSubmitAndroidViewViewOnClickListener == null) ? (mModelSubmitAndroidViewViewOnClickListener = new kudo.mobile.app.common.binding.PinInputBinding.SubmitClickListener()) : mModelSubmitAndroidViewViewOnClickListener).setValue(pinModel));
        modelDeleteDigitAndroidViewViewOnClickListener = (((mModelDeleteDigitAndroidViewViewOnClickListener == null) ? (mModelDeleteDigitAndroidViewViewOnClickListener = new kudo.mobile.app.common.binding.PinInputBinding.BackspaceClickListener()) : mModelDeleteDigitAndroidViewViewOnClickListener).setValue(pinModel));
        modelDigitClickedAndroidViewViewOnClickListener = (((mModelDigitClickedAndroidViewViewOnClickListener == null) ? (mModelDigitClickedAndroidViewViewOnClickListener = new kudo.mobile.app.common.binding.PinInputBinding.DigitClickListener()) : mModelDigitClickedAndroidViewViewOnClickListener).setValue(pinModel));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Clicking imgPinError calls toggleVisibility on the model.
      this.imgPinError.setOnClickListener(modelSubmitAndroidViewViewOnClickListener);
      this.mboundView1.setOnClickListener(modelDeleteDigitAndroidViewViewOnClickListener);
      // All ten keys share one listener, which passes the clicked view to onDigitClicked; the
      // view's tag tells which key it was.
      this.txtPinDigitText0.setOnClickListener(modelDigitClickedAndroidViewViewOnClickListener);
      this.txtPinDigitText1.setOnClickListener(modelDigitClickedAndroidViewViewOnClickListener);
      this.txtPinDigitText2.setOnClickListener(modelDigitClickedAndroidViewViewOnClickListener);
      this.txtPinDigitText3.setOnClickListener(modelDigitClickedAndroidViewViewOnClickListener);
      this.txtPinDigitText4.setOnClickListener(modelDigitClickedAndroidViewViewOnClickListener);
      this.txtPinDigitText5.setOnClickListener(modelDigitClickedAndroidViewViewOnClickListener);
      this.txtPinDigitText6.setOnClickListener(modelDigitClickedAndroidViewViewOnClickListener);
      this.txtPinDigitText7.setOnClickListener(modelDigitClickedAndroidViewViewOnClickListener);
      this.txtPinDigitText8.setOnClickListener(modelDigitClickedAndroidViewViewOnClickListener);
      this.txtPinDigitText9.setOnClickListener(modelDigitClickedAndroidViewViewOnClickListener);
    }
  }

  /**
   * Forwards clicks to the stored model; setValue returns null for a null model, so no listener is
   * handed out without a target.
   */
  public static final class SubmitClickListener implements android.view.View.OnClickListener{
    private kudo.mobile.app.pin.PinInputView value;
    public SubmitClickListener setValue(kudo.mobile.app.pin.PinInputView value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.toggleVisibility();
    }
  }
  /**
   * Passes the clicked key view itself on to onDigitClicked.
   */
  public static final class DigitClickListener implements android.view.View.OnClickListener{
    private kudo.mobile.app.pin.PinInputView value;
    public DigitClickListener setValue(kudo.mobile.app.pin.PinInputView value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onDigitClicked(view);
    }
  }
  /**
   * Each click removes one digit by calling deleteDigit on the model.
   */
  public static final class BackspaceClickListener implements android.view.View.OnClickListener{
    private kudo.mobile.app.pin.PinInputView value;
    public BackspaceClickListener setValue(kudo.mobile.app.pin.PinInputView value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.deleteDigit();
    }
  }
}
