/*
 * One entry in the nested step list. The constructor finds the image, number and text views and
 * takes the sub-description list from page1's step description. bindStep uses the adapter position
 * both to pick the entry and to number it.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.SquareImageView;
import kudo.mobile.app.wallet.entity.deposit.Bank;

public final class StepItemViewHolder extends BaseDetailViewHolder {

  /**
   * Same options as the header row: reset before load, no disk or memory cache, RGB_565, and a
   * grey placeholder for loading, failure and empty.
   */
  private final DisplayOptions imageOptions = new DisplayOptions.Builder().setResetViewBeforeLoading().setCacheOnDisk(false)
      .setCacheInMemory(false)
      .setBitmapConfig(Bitmap.Config.RGB_565)
      .setLoadingResId(R.drawable.ic_placeholder_grey)
      .setFailResId(R.drawable.ic_placeholder_grey)
      .setEmptyResId(R.drawable.ic_placeholder_grey)
      .build();

  private final SquareImageView stepImage;
  private final KudoTextView numberText;
  private final KudoTextView descriptionText;

  private TopUpStepListDescription stepDescription;
  private List<TopUpStepListDescription> stepDescriptions;

  public StepItemViewHolder(View itemView, Context context, Bank bank, TopUpDetailType5 topUpType) {
    super(itemView, context, bank, topUpType);

    stepImage = (SquareImageView) itemView.findViewById(R.id.iv_fif_detail_body_step_list_image);
    numberText = (KudoTextView) itemView.findViewById(R.id.tv_fif_detail_body_step_list_number);
    descriptionText =
        (KudoTextView) itemView.findViewById(R.id.tv_fif_detail_body_step_list_description);

    // Each item holder reads the whole list from page1 itself instead of receiving one entry. The
    // position given to bindStep must therefore index into the same list whose size
    // StepListAdapter reports.
    stepDescription = page1.getTopUpStepListDescription();
    stepDescriptions = stepDescription.getTopUpSubDescriptionList();
  }

  final void bindStep(int position) {
    ImageLoader.loadImage(stepDescriptions.get(position).getDescpriptionIconUrl(),
        stepImage, imageOptions);
    // Numbering starts at one: position 0 shows "1", and position 2 shows "3".
    numberText.setText(String.valueOf(position + 1));
    descriptionText.setText(stepDescriptions.get(position).getText());
  }
}
