package kudo.mobile.app.product.utility;

import android.content.Context;
import android.os.Parcelable;

/**
 * Opens the utility screens with the extras their generated activities read.
 */
final class UtilityNavigator {

  private UtilityNavigator() {
  }

  /**
   * Opens the amount form for a chosen region: the parent product and the region travel wrapped,
   * together with the customer id, phone number, category type and title the search screen got.
   */
  static void openUtilityAmount(Context context, String customerId, String phoneNumber,
      int categoryType, Parcelable utility, String title, Parcelable selectedItem) {
    UtilityAmountActivity_.createIntentBuilder(context)
        .setCustomerId(customerId)
        .setPhoneNumber(phoneNumber)
        .setCategoryType(categoryType)
        .setUtilityParcelable(utility)
        .setTitle(title)
        .setSelectedUtilityItemParcelable(selectedItem)
        .start();
  }
}
