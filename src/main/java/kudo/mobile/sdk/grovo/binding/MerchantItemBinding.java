/*
 * Abstract data-binding holder for a merchant list row. It keeps final references to a logo,
 * several text views, two layouts and a colored status label, plus a bindable MerchantSummary. The
 * 0 passed to the superclass means no observable fields are tracked, and a subclass maps the views
 * and renders the summary when it is set.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoTextView;

public abstract class MerchantItemBinding extends ViewDataBinding {
  public final ImageView mLogo;

  public final KudoTextView mNameText;

  public final KudoTextView mRegisteredText;

  public final KudoTextView mMerchantIdText;

  public final LinearLayout mStatusLayout;

  public final KudoTextView mSubtitleText;

  public final KudoTextView mDescriptionText;

  public final LinearLayout mRootLayout;

  public final KudoTextView mColorBar;

  public final KudoTextView mFooterText;

  /**
   * Written by the concrete setter before it schedules a rebind, and read at the start of each
   * binding pass.
   */
  @Bindable
  protected kudo.mobile.sdk.grovo.entity.MerchantSummary mItem;

  protected MerchantItemBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView mLogo, KudoTextView mNameText, KudoTextView mRegisteredText,
      KudoTextView mMerchantIdText, LinearLayout mStatusLayout, KudoTextView mSubtitleText,
      KudoTextView mDescriptionText, LinearLayout mRootLayout, KudoTextView mColorBar,
      KudoTextView mFooterText) {
    super(_bindingComponent, _root, 0);
    this.mLogo = mLogo;
    this.mNameText = mNameText;
    this.mRegisteredText = mRegisteredText;
    this.mMerchantIdText = mMerchantIdText;
    this.mStatusLayout = mStatusLayout;
    this.mSubtitleText = mSubtitleText;
    this.mDescriptionText = mDescriptionText;
    this.mRootLayout = mRootLayout;
    this.mColorBar = mColorBar;
    this.mFooterText = mFooterText;
  }

  /**
   * Implementations store the summary, mark it dirty and request a rebind.
   */
  public abstract void setMerchantItem(kudo.mobile.sdk.grovo.entity.MerchantSummary MerchantItem);
}
