/*
 * Row at the top of the detail page. The constructor finds the logo, title and description views
 * and takes the loan header info from page1. bindHeader then loads the icon URL into the logo and
 * sets both texts.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.SquareImageView;
import kudo.mobile.app.wallet.entity.deposit.Bank;

public final class HeaderViewHolder extends BaseDetailViewHolder {

  /**
   * The view is reset before each load and nothing is cached on disk or in memory. Bitmaps decode
   * as RGB_565, and the same grey placeholder is set for the loading, fail and empty cases.
   */
  private final DisplayOptions imageOptions =
      new DisplayOptions.Builder().setResetViewBeforeLoading().setCacheOnDisk(false).setCacheInMemory(
          false).setBitmapConfig(Bitmap.Config.RGB_565).setLoadingResId(
          R.drawable.ic_placeholder_grey).setFailResId(R.drawable.ic_placeholder_grey).setEmptyResId(
          R.drawable.ic_placeholder_grey).build();

  private final SquareImageView iconView;
  private final KudoTextView titleText;
  private final KudoTextView descriptionText;

  private LoanHeaderInfo headerInfo;

  public HeaderViewHolder(View itemView, Context context, Bank bank, TopUpDetailType5 topUpType) {
    super(itemView, context, bank, topUpType);

    iconView = (SquareImageView) itemView.findViewById(R.id.iv_header_logo);
    titleText = (KudoTextView) itemView.findViewById(R.id.tv_header_title);
    descriptionText = (KudoTextView) itemView.findViewById(R.id.tv_header_description);

    // Read once for each holder; every call to bindHeader reuses this same reference.
    headerInfo = page1.getLoanHeaderInfo();
  }

  final void bindHeader() {
    ImageLoader.loadImage(headerInfo.getHeaderIconUrl(), iconView, imageOptions);
    titleText.setText(headerInfo.getHeaderTitle());
    descriptionText.setText(headerInfo.getHeaderDescription());
  }
}
