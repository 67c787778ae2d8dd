/*
 * Variant of the status list that loads stores by foId and distributorId instead of nisId, and
 * opens its own detail screen with those two ids rather than nis.
 */
package kudo.mobile.sdk.phantom.onboarding.status;

import kudo.mobile.sdk.phantom.entity.StoreStatusList;
import kudo.mobile.sdk.phantom.onboarding.status.detailfo.StoreStatusFoDetailActivity_;

import org.parceler.Parcels;

public class StoreStatusFoActivity extends StoreStatusActivity {

    @Override
    final void loadStatuses() {
        presenter.loadStoreStatusByBranch(foId, distributorId);
    }

    @Override
    public final void openDetail(StoreStatusList storeStatusList) {
        StoreStatusFoDetailActivity_.intent(this).withStoreStatus(Parcels.wrap(storeStatusList)).withFoId(foId).withDistributorId(distributorId).start();
    }
}
