/*
 * Lets the PIN input screen reach its layout's views through fields rather than by id lookups, and
 * leaves the binding of a PinInputView model to a subclass through setPinModel. The constructor
 * stores the twenty-three views it is handed, one per field. getPinModel returns whatever a
 * subclass last stored in mPinModel, or null before that.
 */
package kudo.mobile.app.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.pin.PinInputView;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Holds the views of the PIN input layout as public final fields, set once by the subclass
 * constructor, and the PinInputView model that the subclass binds to them.
 */
public abstract class BaseBinding extends ViewDataBinding {

  /**
   * Public and final, so callers read the views directly and nothing can swap one out after
   * construction.
   */
  public final ImageView imgPinClose;
  public final ImageView imgPinClose2;
  public final ImageView imgPinError;
  public final LinearLayout layoutInputView;
  public final KudoTextView txtPinDigitFill0;
  public final KudoTextView txtPinDigitFill1;
  public final KudoTextView txtPinDigitFill2;
  /**
   * Ten digit texts numbered 0 to 9, while the fill views run 0 to 2 and the dots 1 to 6. Code
   * that reaches these views by number must follow each group's own starting number.
   */
  public final KudoTextView txtPinDigitText0;
  public final KudoTextView txtPinDigitText1;
  public final KudoTextView txtPinDigitText2;
  public final KudoTextView txtPinDigitText3;
  public final KudoTextView txtPinDigitText4;
  public final KudoTextView txtPinDigitText5;
  public final KudoTextView txtPinDigitText6;
  public final KudoTextView txtPinDigitText7;
  public final KudoTextView txtPinDigitText8;
  public final KudoTextView txtPinDigitText9;
  public final KudoTextView txtPinDot1;
  public final KudoTextView txtPinDot2;
  public final KudoTextView txtPinDot3;
  public final KudoTextView txtPinDot4;
  public final KudoTextView txtPinDot5;
  public final KudoTextView txtPinDot6;

  /**
   * Nothing in this class writes it, so it stays null until a subclass stores a model in it.
   */
  protected PinInputView mPinModel;

  protected BaseBinding(DataBindingComponent bindingComponent, View root,
      ImageView imgPinClose,
      ImageView imgPinClose2,
      ImageView imgPinError,
      LinearLayout layoutInputView,
      KudoTextView txtPinDigitFill0,
      KudoTextView txtPinDigitFill1,
      KudoTextView txtPinDigitFill2,
      KudoTextView txtPinDigitText0,
      KudoTextView txtPinDigitText1,
      KudoTextView txtPinDigitText2,
      KudoTextView txtPinDigitText3,
      KudoTextView txtPinDigitText4,
      KudoTextView txtPinDigitText5,
      KudoTextView txtPinDigitText6,
      KudoTextView txtPinDigitText7,
      KudoTextView txtPinDigitText8,
      KudoTextView txtPinDigitText9,
      KudoTextView txtPinDot1,
      KudoTextView txtPinDot2,
      KudoTextView txtPinDot3,
      KudoTextView txtPinDot4,
      KudoTextView txtPinDot5,
      KudoTextView txtPinDot6) {
    // A local field count of 0 means no observable fields are tracked. The subclass returns false
    // from onFieldChange to match.
    super(bindingComponent, root, 0);
    this.imgPinClose = imgPinClose;
    this.imgPinClose2 = imgPinClose2;
    this.imgPinError = imgPinError;
    this.layoutInputView = layoutInputView;
    this.txtPinDigitFill0 = txtPinDigitFill0;
    this.txtPinDigitFill1 = txtPinDigitFill1;
    this.txtPinDigitFill2 = txtPinDigitFill2;
    this.txtPinDigitText0 = txtPinDigitText0;
    this.txtPinDigitText1 = txtPinDigitText1;
    this.txtPinDigitText2 = txtPinDigitText2;
    this.txtPinDigitText3 = txtPinDigitText3;
    this.txtPinDigitText4 = txtPinDigitText4;
    this.txtPinDigitText5 = txtPinDigitText5;
    this.txtPinDigitText6 = txtPinDigitText6;
    this.txtPinDigitText7 = txtPinDigitText7;
    this.txtPinDigitText8 = txtPinDigitText8;
    this.txtPinDigitText9 = txtPinDigitText9;
    this.txtPinDot1 = txtPinDot1;
    this.txtPinDot2 = txtPinDot2;
    this.txtPinDot3 = txtPinDot3;
    this.txtPinDot4 = txtPinDot4;
    this.txtPinDot5 = txtPinDot5;
    this.txtPinDot6 = txtPinDot6;
  }

  /**
   * Each subclass decides how a model reaches the views. getPinModel sees that model only if the
   * subclass also stores it in mPinModel.
   */
  public abstract void setPinModel(PinInputView pinModel);

  /**
   * Returns null when no subclass has stored a model yet.
   */
  public PinInputView getPinModel() {
    return mPinModel;
  }
}
