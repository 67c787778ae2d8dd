/*
 * Declares the callbacks AddressPresenter drives while the user picks a province, city, district
 * and kelurahan. Each choice clears or refills the lower lists and the post code, and the same
 * view also owns the submit toggle and an error dialog.
 */
package kudo.mobile.app.wallet.linkage;

import java.util.List;

import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;

public interface AddressContract {

  interface AddressView {
    void clearCities();

    void showCities( List<KudoShippingCity> cities );

    void clearDistricts();

    void showDistricts( List<KudoShippingDistrict> districts );

    void clearKelurahans();

    void showKelurahans( List<KudoShippingKelurahan> kelurahans );

    void setPostCode( String postCode );

    void resetLevel( int level );

    void enableSubmit();

    void disableSubmit();

    /**
     * AddressPresenter fills the title and action from its oops and ok string resources and passes
     * the repository's message through unchanged.
     */
    void showErrorDialog(
        CharSequence errorTitle, CharSequence message, CharSequence action );

    void showProvinces( List<KudoShippingProvince> provinces );
  }

}
