/*
 * Renders collapsible bank groups on the top-up detail screen. Each row binds the group's bank and
 * detail, fills a nested TopUpDescriptionAdapter with its steps, and shows or hides the step
 * container when the header is tapped. The how-to button shows only when the how-to title and URL
 * are both non-empty. Tapping it posts a HowToEvent on the default EventBus rather than opening
 * the page from here.
 */
package kudo.mobile.app.wallet.topup;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.databinding.OvoTopUpDetailBinding;
import kudo.mobile.app.wallet.entity.OvoTopUpDetailGroupEntity;

public final class TopUpGroupAdapter extends BindingListAdapter {

  /**
   * Refers only to the nested adapter of the last bound row, because bindItem replaces it on every
   * bind.
   */
  TopUpDescriptionAdapter subDescriptionAdapter;

  @Override
  protected ViewDataBinding createBinding(final ViewGroup parent, final int viewType) {
    final OvoTopUpDetailBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()),
        R.layout.module_ovo_top_up_detail_group,
        parent,
        false);
    return binding;
  }

  @Override
  protected void bindItem(final ViewDataBinding binding, final Object item) {
    final OvoTopUpDetailBinding detailBinding = (OvoTopUpDetailBinding) binding;
    final OvoTopUpDetailGroupEntity detailGroup = (OvoTopUpDetailGroupEntity) item;

    detailBinding.setBankChannel(detailGroup.getBank());

    // The listener captures this row's binding, so a tap shows or hides only that row's container.
    detailBinding.header.setOnClickListener(view -> toggleDescription(detailBinding, view));
    subDescriptionAdapter = new TopUpDescriptionAdapter();
    detailBinding.recyclerList.setAdapter(subDescriptionAdapter);
    subDescriptionAdapter.setItems(
        detailGroup.getTopUpDetail().getTopUpDescription().getTopUpSubDescriptionList());

    detailBinding.setOvoTopUpDetailGroup(detailGroup);

    // Example: an empty title with a set URL hides the button; both values are needed to show it.
    if (!TextUtils.isEmpty(detailGroup.getTopUpDetail().getTopUpHowTo().getUrl())
        && !TextUtils.isEmpty(detailGroup.getTopUpDetail().getTopUpHowTo().getTitle())) {
      detailBinding.actionButton.setVisibility(View.VISIBLE);
    } else {
      detailBinding.actionButton.setVisibility(View.GONE);
    }
    // The listener is attached even when the button is hidden, which keeps the handler ready if a
    // rebind shows the button.
    detailBinding.actionButton
        .setOnClickListener(view -> onHowToClicked(detailGroup, view));
  }

  private static void toggleDescription(final OvoTopUpDetailBinding detailBinding, final View view) {
    // VISIBLE becomes GONE, while both INVISIBLE and GONE become VISIBLE.
    if (detailBinding.container.getVisibility() == View.VISIBLE) {
      detailBinding.container.setVisibility(View.GONE);
    } else {
      detailBinding.container.setVisibility(View.VISIBLE);
    }
  }

  private static void onHowToClicked(final OvoTopUpDetailGroupEntity detailGroup, final View view) {
    final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();
    // HowToEvent takes the title first and the URL second.
    bus.post(new HowToEvent(
            detailGroup.getTopUpDetail().getTopUpHowTo().getTitle(),
            detailGroup.getTopUpDetail().getTopUpHowTo().getUrl()));
  }

  @Override
  protected boolean areItemsSame(final Object oldItem, final Object newItem) {
    // Both diff checks return false, so no old group is ever matched to a new one.
    return false;
  }

  @Override
  protected boolean areContentsEqual(final Object oldItem, final Object newItem) {
    return false;
  }
}
