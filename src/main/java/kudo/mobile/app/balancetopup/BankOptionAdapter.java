/*
 * Lays out the option entries of one bank as image cards. There is no header, so adapter position
 * equals list index. Each card's logo loads through ImageLoader with a shared options set: no
 * memory or disk cache, RGB_565 bitmaps, and the grey placeholder while loading, on empty and on
 * failure. A click on a card passes that entry's Bank to the shared BankActionListener through
 * onBankClicked.
 */
package kudo.mobile.app.balancetopup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.wallet.entity.deposit.Bank;

final class BankOptionAdapter extends RecyclerView.Adapter {

  private final BankAdapter.BankActionListener mListener;
  private final List<Bank> mBanks;
  private final Context context;
  private DisplayOptions imageOptions;

  BankOptionAdapter(Context context, List<Bank> banks, BankAdapter.BankActionListener listener) {
    this.mBanks = banks;
    this.mListener = listener;
    this.context = context;

    // Built once per adapter and reused for every card it binds.
    imageOptions = new DisplayOptions.Builder()
        .setResetViewBeforeLoading()
        .setCacheInMemory(false)
        .setCacheOnDisk(false)
        .setBitmapConfig(Bitmap.Config.RGB_565)
        .setLoadingResId(R.drawable.ic_placeholder_grey)
        .setEmptyResId(R.drawable.ic_placeholder_grey)
        .setFailResId(R.drawable.ic_placeholder_grey)
        .build();
  }

  @Override
  public int getItemCount() {
    return mBanks.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new BankViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_balance_topup_bank, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BankViewHolder bankViewHolder = (BankViewHolder) holder;
    Bank bank = mBanks.get(position);

    // With no URL no load starts, and the view shows the grey placeholder instead.
    if (bank.getUrl() != null) {
      ImageLoader.loadImage(bank.getUrl(), bankViewHolder.image, imageOptions);
    } else {
      bankViewHolder.image.setImageResource(R.drawable.ic_placeholder_grey);
    }

    // The tag holds the Bank, so the single shared click listener can tell which entry was
    // pressed.
    bankViewHolder.container.setTag(bank);
    bankViewHolder.container.setOnClickListener(clickListener);

    // Entries under maintenance get tinted. Other entries have their filters cleared, because a
    // recycled holder may still carry the tint from an entry it showed earlier.
    if (bank.getBankMaintenance()) {
      bankViewHolder.container.getBackground()
          .setColorFilter(ContextCompat.getColor(context, R.color.background_disable_bank), PorterDuff.Mode.OVERLAY);
      bankViewHolder.image.setColorFilter(ContextCompat.getColor(context, R.color.bg_disable_icon_bank));
    } else {
      bankViewHolder.container.getBackground().clearColorFilter();
      bankViewHolder.image.clearColorFilter();
    }
  }

  /**
   * Field initializers run before the constructor body, so this listener is already set before any
   * card is bound.
   */
  private final View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      Bank bank = (Bank) v.getTag();
      mListener.onBankClicked(bank);
    }
  };
}
