package kudo.mobile.app.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import dagger.android.AndroidInjection;

import java.util.List;

import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivity;

import org.parceler.Parcels;

/**
 * Screen that lists shipping addresses passed in by its caller and returns the one the user taps.
 * initViews sets up the list and creates the presenter, whose constructor immediately calls back
 * onDataReady. onDataReady builds the adapter from the already-unwrapped addresses, so
 * loadAddressExtra has to run before initViews.
 */
public class CheckoutAddressListActivity extends KudoActivity
    implements ShippingAddressAdapter.OnAddressSelectedListener,
    AddressListCallbacks.OnDataReadyListener {

  RecyclerView recyclerView;

  private List<ShippingAddress> addresses;
  private AddressListPresenter presenter;

  public final void initViews() {
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(AppResources.StringIds.address_list_title);
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    presenter = new AddressListPresenter(this);
  }

  /**
   * Wraps the address with Parceler, stores it under "address_selected" inside a bundle under
   * "address_bundle", returns RESULT_OK and closes the screen.
   */
  @Override public final void onAddressSelected(ShippingAddress address) {
    Intent returnIntent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putParcelable("address_selected", Parcels.wrap(address));
    returnIntent.putExtra("address_bundle", bundle);
    setResult(RESULT_OK, returnIntent);
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Dependencies are injected before the parent's onCreate, as dagger.android expects.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override protected void onDestroy() {
    // Detaches this view from the presenter created in initViews before the activity is torn down.
    presenter.detach();
    super.onDestroy();
  }

  final void loadAddressExtra() {
    // Unwraps the Parceler extra into the list that onDataReady hands to the adapter.
    addresses = (List<ShippingAddress>) Parcels.unwrap(addressExtra);
  }

  @Override public final void onDataReady() {
    // The adapter takes orderService and stringResolver to format each row's address line.
    ShippingAddressAdapter adapter = new ShippingAddressAdapter(addresses, this, orderService,
        stringResolver);
    recyclerView.setAdapter(adapter);
  }

  Parcelable addressExtra;
}
