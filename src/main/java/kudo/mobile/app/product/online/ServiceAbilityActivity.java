/*
 * Lets the user pick a province and then a city, and returns the chosen city to the calling screen
 * as a WalletAddressEntity result. setupProvinceList builds the adapter and a presenter over the
 * injected ShippingRepository, then asks the presenter to refresh. From then on the presenter
 * drives the screen through showItems, showStatus, showCityList, hideLoading and finally showCity.
 * The level field records whether provinces or cities are showing, so that back returns from the
 * city list to the province list instead of closing. recyclerView and progressBar must be bound
 * before setupProvinceList runs.
 */
package kudo.mobile.app.product.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import org.parceler.Parcels;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.ShippingRepository;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.wallet.grabhistory.WalletAddressEntity;

public class ServiceAbilityActivity extends KudoActivity implements ServiceAbilityContract.ServiceAbilityView {

  RecyclerView recyclerView;

  ProgressBar progressBar;

  ShippingLocationAdapter adapter;

  ServiceAbilityContract.ServiceAbilityPresenter presenter;

  int level;

  @Inject
  ShippingRepository dataSource;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Fills dataSource first. The subclass calls setContentView only after this onCreate returns,
    // and that call leads to setupProvinceList, which reads dataSource.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  public final void setupProvinceList() {
    showActionBarTitle(getString(R.string.form_title_province), false, true);
    // Clicks pass through onItemClick to the presenter, which receives only the row position.
    adapter = new ShippingLocationAdapter((view, position) -> onItemClick(view, position), this);

    presenter = new ServiceAbilityPresenterImpl(this, dataSource);
    presenter.onStart();

    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(adapter);
    // Starts at the province list before the first refresh; showStatus may change the level later.
    level = AddressLevel.PROVINCE;
    presenter.onRefresh();
  }

  private void onItemClick(View v, int position) {
    presenter.onItemSelected(position);
  }

  @Override
  public void onBackPressed() {
    // From the city list, back reloads the provinces and keeps the screen open. From the province
    // list, it closes the screen with RESULT_CANCELED.
    if (level == AddressLevel.CITY) {
      level = AddressLevel.PROVINCE;
      showActionBarTitle(getString(R.string.form_title_province), false, false);
      presenter.onRefresh();
    } else {
      setResult(Activity.RESULT_CANCELED);
      super.onBackPressed();
    }
  }

  @Override
  public final void showStatus(int status) {
    // Only records the level the presenter reports, for onBackPressed to read.
    this.level = status;
  }

  @Override
  public final void showItems(List<Object> items) {
    adapter.setItems(items);
  }

  @Override
  public final void hideLoading() {
    // Redraws the list and scrolls to the top, so a newly loaded city list does not open at the
    // province list's old scroll position.
    adapter.notifyDataSetChanged();
    recyclerView.getLayoutManager().scrollToPosition(0);
  }

  @Override
  public final void setLoading(boolean loading) {
    progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public final void showCity(KudoShippingCity city) {
    // Builds the result from the picked city's province and the city itself, adds an empty
    // kelurahan and a blank street, and wraps the entity with Parcels under the key "city". It
    // then closes the screen with RESULT_OK.
    Intent intent = new Intent();

    WalletAddressEntity entity = new WalletAddressEntity();

    entity.setProvince(city.getProvince());
    entity.setCity(city);
    entity.setKelurahan(new KudoShippingKelurahan());
    entity.setStreet("");

    intent.putExtra("city", Parcels.wrap(entity));
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public final void showCityList() {
    showActionBarTitle(getString(R.string.form_title_city), false, true);
  }

  // Which list the screen currently shows: provinces or cities of a province.
  static final class AddressLevel {

    public static final int PROVINCE = 1;
    public static final int CITY = 2;
    private static final int[] VALUES = {PROVINCE, CITY};

    protected AddressLevel() {

    }
  }
}
