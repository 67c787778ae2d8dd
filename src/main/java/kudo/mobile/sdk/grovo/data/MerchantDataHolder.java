/*
 * Collects merchant summaries across successive page loads into one growing list and keeps a
 * single MerchantList page object pointed at that list. addItems appends and re-sets the list on
 * the page; clearItems empties the list so the next load starts fresh.
 */
package kudo.mobile.sdk.grovo.data;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.sdk.grovo.entity.MerchantList;
import kudo.mobile.sdk.grovo.entity.MerchantSummary;

public final class MerchantDataHolder {

  protected final MerchantList merchantPage;
  protected final List<MerchantSummary> merchantItems;

  public MerchantDataHolder() {
    this.merchantPage = new MerchantList();
    this.merchantItems = new ArrayList<>();
  }

  public void clearItems() {
    merchantItems.clear();
  }

  public MerchantList getMerchantPage() {
    return merchantPage;
  }

  public void addItems(List<MerchantSummary> items) {
    // A null batch is ignored, so a page that arrives without a merchant list leaves the
    // accumulated items unchanged.
    if (items == null) {
      return;
    }
    merchantItems.addAll(items);
    merchantPage.setMerchants(merchantItems);
  }
}
