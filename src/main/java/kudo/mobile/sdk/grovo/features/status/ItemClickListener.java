/*
 * Callback contract through which a merchant list row reports the tapped merchant summary.
 */
package kudo.mobile.sdk.grovo.features.status;

import kudo.mobile.sdk.grovo.entity.MerchantSummary;

public interface ItemClickListener {

    void onItemClick(MerchantSummary merchant);

}
