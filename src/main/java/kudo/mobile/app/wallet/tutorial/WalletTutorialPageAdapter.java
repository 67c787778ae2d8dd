/*
 * Presenter for the wallet tutorial pages. setupView fills four white-background pages from wallet
 * drawables and strings. checkStoreLinkage asks the linkage repository for the store record and
 * opens either the linked-store form or the cashout chooser, depending on whether the address data
 * is complete. The view is reached through the inherited value field, and navigation happens only
 * when that view is a WalletTutorialActivity.
 */
package kudo.mobile.app.wallet.tutorial;

import android.text.TextUtils;

import java.util.ArrayList;

import kudo.mobile.app.R;
import kudo.mobile.app.base.TutorialPresenter;
import kudo.mobile.app.entity.TutorialItem;
import kudo.mobile.app.wallet.grabhistory.WalletStoreNameLinkageEntity;
import kudo.mobile.app.wallet.linkage.LinkageCallbacks;
import kudo.mobile.app.wallet.linkage.LinkageRepository;
import kudo.mobile.app.wallet.linkage.WalletCashoutChooseActivity_;
import kudo.mobile.app.wallet.linkage.WalletLinkedActivity_;

public final class WalletTutorialPageAdapter extends TutorialPresenter {
  private LinkageRepository linkage;

  @Override protected void setupView() {
    // The list is rebuilt on every call, so repeated setup replaces pages instead of appending
    // them; loadItems runs once the list is complete.
    tutorialItems = new ArrayList<>();
    tutorialItems.add(new TutorialItem(R.color.white, R.drawable.ic_wallet_tutorial_1,
        app.getString(R.string.wallet_header_tutorial_1),
        app.getString(R.string.wallet_subheader_tutorial_1), true));
    tutorialItems.add(new TutorialItem(R.color.white, R.drawable.ic_wallet_tutorial_2,
        app.getString(R.string.wallet_header_tutorial_2),
        app.getString(R.string.wallet_subheader_tutorial_2), true));
    tutorialItems.add(new TutorialItem(R.color.white, R.drawable.ic_wallet_tutorial_3,
        app.getString(R.string.wallet_header_tutorial_3),
        app.getString(R.string.wallet_subheader_tutorial_3), true));
    tutorialItems.add(new TutorialItem(R.color.white, R.drawable.ic_wallet_tutorial_4,
        app.getString(R.string.wallet_header_tutorial_4),
        app.getString(R.string.wallet_subheader_tutorial_4), true));
    loadItems();
  }

  public void setLinkage(LinkageRepository linkage) {
    this.linkage = linkage;
  }

  /**
   * Requires setLinkage to have been called first; without a repository the fetch call throws
   * NullPointerException.
   */
  public void checkStoreLinkage() {
    // Next is enabled while the fetch is pending and disabled again in both outcomes.
    value.setNextEnabled(true);
    linkage.fetchStoreName(new LinkageCallbacks.StoreNameCallback() {
      @Override
      public void onSuccess(WalletStoreNameLinkageEntity store) {
        // A store counts as complete only with a non-empty name, street and zipcode and nonzero
        // province, city, district and sub-district ids. For example, a null or empty zipcode, or
        // a city id of 0, sends the user to the linked-store screen with the record.
        value.setNextEnabled(false);
        // an incomplete store address has to be filled in before cashing out
        if (TextUtils.isEmpty(store.getStoreName()) || TextUtils.isEmpty(store.getStreet())
            || TextUtils.isEmpty(store.getZipcode()) || store.getProvinceId() == 0
            || store.getCityId() == 0 || store.getDistrictId() == 0
            || store.getSubDistrictId() == 0) {
          if (value instanceof WalletTutorialActivity) {
            WalletLinkedActivity_.createBuilder((WalletTutorialActivity) value)
                .withLinkageEntity(store)
                .start();
          }
        } else {
          if (value instanceof WalletTutorialActivity) {
            WalletCashoutChooseActivity_.intentBuilder((WalletTutorialActivity) value).start();
          }
        }
      }

      @Override
      public void onError(String error) {
        value.setNextEnabled(false);
        // The error text is shown only when the view is a WalletTutorialActivity, which includes
        // WalletTutorialActivity_.
        if (value instanceof WalletTutorialActivity) {
          ((WalletTutorialActivity) value).showMessage(error);
        }
      }
    });
  }
}
