/*
 * Dialog fragment that lists the grand child products of one utility and shows the price of the
 * chosen one. setUp needs the view fields to be bound first. It unwraps the item_list argument,
 * creates a UtilityPresenter around this fragment and sets up an adapter whose row clicks go to
 * that presenter. The presenter then calls back into the UtilityView methods here. Selection,
 * maintenance and retry events are passed on to the listener given to setListener, when one is
 * set.
 */
package kudo.mobile.app.product.utility;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.parceler.Parcels;

import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.product.utility.backwardcompatibility.BaseDialogFragment;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public class UtilityFragment extends BaseDialogFragment
    implements
    UtilityContract.UtilityView {

  public interface UtilityFragmentListener {

    void onItemSelected(ProductsUtilityGrandChild item);

    void onMaintenance();

    void onRetry();
  }

  String title;

  RecyclerView recyclerView;

  TextView titleView;

  View priceView;
  TextView priceText;
  View progressView;

  private GrandChildRecyclerAdapter adapter;

  private UtilityFragmentListener listener;

  private UtilityPresenter presenter;

  public final void setUp() {
    // Requires an argument bundle that holds a parcel under item_list.
    final List<ProductsUtilityGrandChild> items =
        Parcels.unwrap(getArguments().getParcelable("item_list"));

    presenter = new UtilityPresenter(this);

    // Row clicks go through the presenter rather than straight to the outer listener, so the price
    // and progress views update before onItemSelected reaches that listener.
    adapter = new GrandChildRecyclerAdapter(getContext(), new UtilityFragmentListener() {
      @Override
      public void onMaintenance() {
      }

      @Override
      public void onItemSelected(ProductsUtilityGrandChild item) {
        presenter.selectItem(item);
      }

      @Override
      public void onRetry() {
        presenter.retry();
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(adapter);
    recyclerView.setNestedScrollingEnabled(false);

    titleView.setText(title);

    presenter.loadItems(items);
  }

  @Override
  public void showItems(List<ProductsUtilityGrandChild> items) {
    adapter.setItems(items);
  }

  /**
   * Hides the price and shows progress; in the code shown, progress is hidden again only when an
   * available item is selected.
   */
  public final void refresh() {
    presenter.refresh();
  }

  /**
   * May be left unset; each forwarding method below checks for null first.
   */
  public final void setListener(UtilityFragmentListener listener1) {
    listener = listener1;
  }

  @Override
  public void showPrice(ProductsUtilityGrandChild item) {
    priceView.setVisibility(View.VISIBLE);
    String price = CommonFormatUtils.formatCurrency(item.getResPrice().doubleValue());
    priceText.setText(price);
  }

  @Override
  public void hidePrice() {
    priceView.setVisibility(View.GONE);
  }

  @Override
  public void showProgress() {
    progressView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onItemSelected(ProductsUtilityGrandChild item) {
    if (listener != null) {
      listener.onItemSelected(item);
    }
  }

  @Override
  public void onMaintenance() {
    if (listener != null) {
      listener.onMaintenance();
    }
  }

  @Override
  public void onRetry() {
    if (listener != null) {
      listener.onRetry();
    }
  }

  @Override
  public void hideProgress() {
    progressView.setVisibility(View.GONE);
  }

  /**
   * Called from the error_retry click handler bound in onViewChanged.
   */
  final void retry() {
    presenter.retry();
  }
}
