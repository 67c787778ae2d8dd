/*
 * Shows one nearby outlet's top-up instructions. The outlet name and detail URL arrive through
 * receiveArguments, onCreate asks the view model to load that URL, and the observed result drives
 * the loading, error and success states. On success the raw JSON string is parsed into an
 * OvoTopUpDetailType1, bound to the layout, and its step list is fed to TopUpDescriptionAdapter.
 * The how-to button appears only when the how-to title and URL are both non-empty, and tapping it
 * opens that URL through the navigator. The activity stays registered with the default EventBus
 * only while it is resumed.
 */
package kudo.mobile.app.wallet.topup;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.GsonBuilder;

import java.util.Date;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.rest.DateDeserializer;
import kudo.mobile.app.rest.GsonExclusionStrategy;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.databinding.WalletTopUpDetailBinding;
import kudo.mobile.app.wallet.entity.OvoTopUpDetailType1;
import kudo.mobile.app.wallet.dialog.DoubleSerializer;
import kudo.mobile.base.ArgumentsReceiver;

public class OvoNearbyOutletTopUpActivity
    extends KudoBaseActivity<WalletTopUpDetailBinding, OvoNearbyOutletTopUpViewModel>
    implements ArgumentsReceiver {

  Navigator navigator;

  TopUpDescriptionAdapter descriptionAdapter;

  /**
   * Set to an empty detail in onCreate and replaced by the parsed response on success;
   * onHowToClicked reads whichever object is current.
   */
  OvoTopUpDetailType1 topUpDetail;

  private String outletName;
  private String detailUrl;

  @Override
  public final void receiveArguments(@NonNull final Bundle args) {
    // If receiveArguments has not run before onCreate, outletName and detailUrl are still null
    // when the title and the request use them.
    outletName = args.getString("key_outlet_name");
    detailUrl = args.getString("key_detail_url");
  }

  @Override
  public final int getBindingVariable() {
    return BR.viewModel;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_ovo_nearby_outlet_top_up;
  }

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The outlet name passed in becomes the action bar title.
    setupActionBar(outletName, false, true);

    topUpDetail = new OvoTopUpDetailType1();

    descriptionAdapter = new TopUpDescriptionAdapter();
    getBinding().stepsList.setAdapter(descriptionAdapter);

    // handleDetailResponse receives each Resource the view model emits while this activity's
    // lifecycle allows observation.
    getViewModel().getOutletResult()
        .observe(OvoNearbyOutletTopUpActivity.this, this::handleDetailResponse);
    getViewModel().loadDetail(detailUrl);

    getBinding().actionButton
        .setOnClickListener(view -> onHowToClicked(view));
  }

  private void handleDetailResponse(final Resource<String> categoryResponse) {
    // The whole resource is handed to the binding for every status, before the status-specific
    // handling below.
    getBinding().setResource(categoryResponse);
    switch (categoryResponse.status) {
      case ERROR:
        hideLoading();
        // On error the how-to button is hidden, since there is no detail to link to.
        getBinding().actionButton.setVisibility(View.GONE);
        break;

      case LOADING:
        // The CharSequence cast selects that overload of showLoading.
        showLoading((CharSequence) getString(R.string.loading));
        break;

      case SUCCESS:
        hideLoading();
        final String detailResponse = categoryResponse.data;
        // A new Gson is built for each response. Fields matched by GsonExclusionStrategy are
        // skipped, and Date and Double values go through the app's own adapters.
        topUpDetail = new GsonBuilder()
            .setExclusionStrategies(new GsonExclusionStrategy())
            .registerTypeAdapter(Date.class, new DateDeserializer(this))
            .registerTypeAdapter(Double.class, new DoubleSerializer())
            .create()
            .fromJson(detailResponse, OvoTopUpDetailType1.class);

        getBinding().setDetail(topUpDetail);
        // The steps of the top-up description fill the numbered list.
        descriptionAdapter.setItems(topUpDetail.getTopUpDescription().getTopUpSubDescriptionList());

        // Example: a how-to with a title but an empty URL leaves the button hidden, because both
        // must be non-empty for it to show.
        if (!TextUtils.isEmpty(topUpDetail.getTopUpHowTo().getUrl())
            && !TextUtils.isEmpty(topUpDetail.getTopUpHowTo().getTitle())) {
          getBinding().actionButton.setVisibility(View.VISIBLE);
        } else {
          getBinding().actionButton.setVisibility(View.GONE);
        }
        break;
    }
  }

  /**
   * The page title comes from the description's title, not from the how-to title.
   */
  private void onHowToClicked(final View view) {
    navigator.openUrlPair(OvoNearbyOutletTopUpActivity.this,
        topUpDetail.getTopUpDescription().getTitle(),
        topUpDetail.getTopUpHowTo().getUrl());
  }

  @Override
  protected void onResume() {
    super.onResume();

    final de.greenrobot.event.EventBus eventBus = de.greenrobot.event.EventBus.getDefault();
    // The check keeps a repeated onResume, with no pause in between, from registering the activity
    // a second time.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
  }

  @Override
  protected void onPause() {
    final de.greenrobot.event.EventBus eventBus = de.greenrobot.event.EventBus.getDefault();
    // Unregistering here means events posted while the activity is paused are not delivered to it.
    if (eventBus.isRegistered(this)) {
      eventBus.unregister(this);
    }
    super.onPause();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow simply closes this screen.
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
