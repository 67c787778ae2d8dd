/*
 * Home page list adapter that picks a layout for each HomePageSection by the section's view type
 * and passes the shared HomePageActionListener into that section's binding. createBinding inflates
 * the layout and, for category, promo, last bought and top supplier sections, creates a nested
 * adapter. bindItem later fills that nested adapter from the matching list on the section. An
 * unmatched type, including 0, gets the loading placeholder layout. setActionListener should be
 * called before views are created, because the promo adapter receives the listener only at
 * creation.
 */
package kudo.mobile.app.product.online.homepage;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kudo.mobile.app.R;
import kudo.mobile.app.binding.CategoryBaseBinding;
import kudo.mobile.app.binding.CategoryGroupBaseBinding;
import kudo.mobile.app.binding.HomepageSectionBinding;
import kudo.mobile.app.binding.TopSupplierBinding;
import kudo.mobile.app.binding.TransactionHistoryBinding;
import kudo.mobile.app.binding.ViewBaseBinding;
import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.product.online.category.CategoryLevel0Adapter;
import kudo.mobile.app.product.online.category.LastBuyItemAdapter;
import kudo.mobile.app.product.online.category.TopSpacingDecoration;
import kudo.mobile.app.product.online.category.TopSupplierAdapter;
import kudo.mobile.app.ui.EdgeSpacingDecoration;
import kudo.mobile.app.ui.listener.PagingSnapHelper;

public final class HomePageAdapter extends BindingListAdapter {

  /**
   * Shared by every binding and nested adapter. It is null until setActionListener is called.
   */
  private HomePageActionListener actionListener;

  /**
   * The type comes from the section itself, so changing a section's viewType and passing the list
   * again swaps its layout. Returns 0, the loading layout, while no items are set.
   */
  @Override public int getItemViewType(int position) {
    if ((items != null)) {
      return ((HomePageSection) items.get(position)).getViewType();
    }
    return 0;
  }

  public void setActionListener(final HomePageActionListener actionListener) {
    this.actionListener = actionListener;
  }

  /**
   * Every pair of items counts as different, so no section is ever matched with an earlier one.
   */
  @Override protected boolean areItemsSame(Object oldItem, Object newItem) {
    return false;
  }

  @Override protected boolean areContentsEqual(Object oldItem, Object newItem) {
    return false;
  }

  /**
   * Switches on the value as a section view type: 1 categories, 2 promos, 3 transaction history, 4
   * last bought items, 5 top suppliers. Any other value falls through to the loading layout.
   */
  @Override protected ViewDataBinding createBinding(ViewGroup parent, int pos) {

    switch (pos) {

      case 1:
        final CategoryBaseBinding categoryBaseBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_category_product_home_page, parent, false);
        categoryBaseBinding.setPresenter(actionListener);

        final CategoryLevel0Adapter categoryAdapter = new CategoryLevel0Adapter();
        // Images load with no disk or memory cache and in RGB_565, which uses two bytes per pixel.
        // The grey placeholder is shown for the loading, failure and empty states.
        DisplayOptions options =
            new DisplayOptions.Builder().setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(false)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .setLoadingResId(R.drawable.ic_placeholder_grey)
                .setFailResId(R.drawable.ic_placeholder_grey)
                .setEmptyResId(R.drawable.ic_placeholder_grey)
                .build();

        categoryAdapter.setImageLoader(options);
        categoryAdapter.setHomeHandler(actionListener);

        categoryBaseBinding.setCategory(categoryAdapter);
        categoryBaseBinding.childList.setAdapter(categoryBaseBinding.getCategory());

        return categoryBaseBinding;

      case 2:
        HomepageSectionBinding detailBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_promo_product_home_page, parent, false);
        PagingSnapHelper snapHelper = new PagingSnapHelper(parent.getContext());
        snapHelper.attachToRecyclerView(detailBinding.recyclerView);

        // The promo adapter receives the listener in its constructor, and bindItem does not set it
        // again.
        detailBinding.setDetail(new PromoProductAdapter(actionListener));
        detailBinding.recyclerView.setAdapter(detailBinding.getDetail());
        final int spacing =
            parent.getContext().getResources().getDimensionPixelOffset(R.dimen.main_padding_very_small);
        detailBinding.recyclerView.addItemDecoration(new EdgeSpacingDecoration(spacing));
        // With nested scrolling off, the promo list does not dispatch its scrolls as nested
        // scrolls to the enclosing scrolling parent.
        detailBinding.recyclerView.setNestedScrollingEnabled(false);
        detailBinding.setHomepageItem(actionListener);
        return detailBinding;
      case 3:
        TransactionHistoryBinding transactionHistoryBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_transaction_history_home_page, parent, false);

        // Transaction history needs no nested adapter. bindItem sets its listener.
        return transactionHistoryBinding;
      case 4:
        final CategoryGroupBaseBinding lastBuyItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_last_buy_product_home_page, parent, false);
        lastBuyItemBinding.setPresenter(actionListener);

        final LastBuyItemAdapter lastBuyItemAdapter = new LastBuyItemAdapter();
        // The same image options as the category adapter, built again for this adapter.
        options =
            new DisplayOptions.Builder().setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(false)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .setLoadingResId(R.drawable.ic_placeholder_grey)
                .setFailResId(R.drawable.ic_placeholder_grey)
                .setEmptyResId(R.drawable.ic_placeholder_grey)
                .build();

        lastBuyItemAdapter.setImageLoader(options);
        lastBuyItemAdapter.setHomeHandler(actionListener);
        lastBuyItemBinding.setCategory(lastBuyItemAdapter);
        lastBuyItemBinding.childList.setAdapter(lastBuyItemBinding.getCategory());
        lastBuyItemBinding.childList.addItemDecoration(new TopSpacingDecoration());

        // Posts the section title view on the default EventBus each time this binding is created,
        // so subscribers can reach it. The top supplier section does the same below.
        de.greenrobot.event.EventBus.getDefault().post(new ViewEvent(lastBuyItemBinding.titleView));

        return lastBuyItemBinding;
      case 5:
        final TopSupplierBinding topSupplierBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_top_supplier, parent, false);
        topSupplierBinding.setHomepageItem(actionListener);

        // Top suppliers get no image options, unlike the category and last bought adapters.
        final TopSupplierAdapter topSupplierAdapter = new TopSupplierAdapter();

        topSupplierAdapter.setHomeHandler(actionListener);
        topSupplierBinding.setCategory(topSupplierAdapter);
        topSupplierBinding.recyclerView.setAdapter(topSupplierBinding.getCategory());

        de.greenrobot.event.EventBus.getDefault().post(new ViewEvent(topSupplierBinding.titleView));

        return topSupplierBinding;
    }

    // Fallback for view type 0 and any other unmatched value. bindItem matches no branch for this
    // binding, so it stays as inflated.
    final ViewBaseBinding itemLoadingHomePageBinding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.item_loading_home_page, parent, false);

    return itemLoadingHomePageBinding;
  }

  /**
   * Dispatches on the binding class rather than the view type. Each branch hands the section's
   * matching list to the nested adapter that createBinding stored on the binding.
   */
  @Override protected void bindItem(ViewDataBinding binding, Object item) {
    final HomePageSection homePageSection = (HomePageSection) item;

    if (binding instanceof HomepageSectionBinding) {
      final HomepageSectionBinding detailBinding = (HomepageSectionBinding) binding;
      detailBinding.multiStateView.setViewState(0);
      detailBinding.getDetail().setItems(homePageSection.getPromos());

      // With more than one promo, the list jumps to the middle of a range taken as 100 times the
      // promo count, then smooth-scrolls one step. This starts it far from either end. Example: 4
      // promos give 400, so s = 200: jump to 199, then scroll to 200.
      int actualSize = homePageSection.getPromos().size();
      if (actualSize > 1) {
        final int duplicatedSize = actualSize * 100;
        final int s = duplicatedSize / 2;
        detailBinding.recyclerView.scrollToPosition(s - 1);

        //need delay, dunno why
        new Handler().postDelayed(() -> smoothScrollTo(detailBinding, s), 15);
      }
    } else if (binding instanceof CategoryBaseBinding) {
      final CategoryBaseBinding categoryBaseBinding = (CategoryBaseBinding) binding;
      categoryBaseBinding.setPresenter(actionListener);
      categoryBaseBinding.getCategory().setItems(homePageSection.getCategories());
    } else if (binding instanceof TransactionHistoryBinding) {
      TransactionHistoryBinding transactionHistoryBinding = (TransactionHistoryBinding) binding;

      transactionHistoryBinding.setHomepageItem(actionListener);
    } else if (binding instanceof CategoryGroupBaseBinding) {
      final CategoryGroupBaseBinding lastBuyItemBinding = (CategoryGroupBaseBinding) binding;
      lastBuyItemBinding.setPresenter(actionListener);
      lastBuyItemBinding.getCategory().setItems(homePageSection.getItems());
    } else if (binding instanceof TopSupplierBinding) {
      final TopSupplierBinding topSupplierBinding = (TopSupplierBinding) binding;
      topSupplierBinding.setHomepageItem(actionListener);
      topSupplierBinding.getCategory().setItems(homePageSection.getSuppliers());
    }
  }

  /**
   * Static, so the delayed lambda captures only the binding and the target position, not the
   * adapter.
   */
  private static void smoothScrollTo(HomepageSectionBinding detailBinding, int s) {
    detailBinding.recyclerView.smoothScrollToPosition(s);
  }
}
