/*
 * Shows top-up instructions for one bank channel picked on the top-up screen. receiveArguments
 * reads the channel and the bank name. onCreate builds a one-entry group list and asks the view
 * model for the detail at the channel's detail URL. The JSON string that comes back is parsed into
 * an OvoTopUpDetailType1 and attached to that single group. How-to taps reach onEvent through
 * EventBus, which this activity joins only between onResume and onPause.
 */
package kudo.mobile.app.wallet.topup;

import android.os.Bundle;
import android.view.MenuItem;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.rest.DateDeserializer;
import kudo.mobile.app.rest.GsonExclusionStrategy;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.WalletResources.WalletLayouts;
import kudo.mobile.app.wallet.WalletResources.WalletStringResources;
import kudo.mobile.app.wallet.databinding.WalletListBinding;
import kudo.mobile.app.wallet.dialog.DoubleSerializer;
import kudo.mobile.app.wallet.entity.BankChannel;
import kudo.mobile.app.wallet.entity.OvoTopUpDetailGroupEntity;
import kudo.mobile.app.wallet.entity.OvoTopUpDetailType1;
import kudo.mobile.base.ArgumentsReceiver;

public class OvoBalanceTopUpDetailActivity
    extends KudoBaseActivity<WalletListBinding, OvoBalanceTopUpDetailViewModel>
    implements ArgumentsReceiver {

  private BankChannel bankChannel;
  private String bankName;
  TopUpGroupAdapter bankTopUpListener;
  Navigator appTracker;

  /**
   * Holds exactly one group, built in onCreate; the parsed detail is attached to index 0.
   */
  private List<OvoTopUpDetailGroupEntity> groups;

  @Override
  public final void receiveArguments(Bundle bundle) {
    // Reads the keys written by the top-up screen when an option is chosen. onCreate uses both
    // fields, so they must be set before it runs.
    bankChannel = org.parceler.Parcels.unwrap(bundle.getParcelable("bank_data"));
    bankName = bundle.getString("bank_name_data");
  }

  @Override
  public final int getLayoutId() {
    return WalletLayouts.OVO_BALANCE_TOP_UP_DETAIL;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar(bankName, false, true);
    groups = new ArrayList<>();
    groups.add(new OvoTopUpDetailGroupEntity(bankChannel));
    groups.get(0).setBankName(bankName);
    getBinding().list.setAdapter(bankTopUpListener);
    getViewModel().getDetailResult().observe(this, this::handleDetailResponse);
    // The passed channel must have a non-null bank link list, or this line throws.
    getViewModel().requestDetail(bankChannel.getBankLinkList().getDetailTopUpUrl());
  }

  private void handleDetailResponse(Resource<String> resource) {
    switch (resource.status) {
      case LOADING:
        showLoading(getString(WalletStringResources.LOADING_MESSAGE));
        break;
      case SUCCESS:
        hideLoading();
        String jsonResult = resource.data;
        // The Gson setup applies the exclusion strategy and routes Date and Double values through
        // the registered adapters. Malformed JSON makes fromJson throw JsonSyntaxException.
        OvoTopUpDetailType1 topUpDetailType =
            new GsonBuilder()
                .setExclusionStrategies(new GsonExclusionStrategy())
                .registerTypeAdapter(Date.class, new DateDeserializer(this))
                .registerTypeAdapter(Double.class, new DoubleSerializer())
                .create()
                .fromJson(jsonResult, OvoTopUpDetailType1.class);
        groups.get(0).setTopUpDetail(topUpDetailType);
        bankTopUpListener.setItems(groups);
        bankTopUpListener.notifyDataSetChanged();
        break;
      // On error the adapter is never given items, so the list stays empty.
      case ERROR:
        hideLoading();
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Guarded so a repeated resume does not register twice.
    if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
      de.greenrobot.event.EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onPause() {
    if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
      de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
    super.onPause();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public void onEvent(HowToEvent event) {
    appTracker.openUrlPair(this, event.title, event.url);
  }

  @Override
  public final int getBindingVariable() {
    return -1;
  }
}
