/*
 * Drives a cascading address picker. loadProvinces fetches the top list, and each item handed to
 * onAddressItemSelected fetches the next level from the ShippingRepository and resets the levels
 * below it, until a kelurahan supplies the post code. Results and errors reach the view only
 * through repository callbacks, which read the inherited value field when they fire.
 * updateSubmitState is called separately with the current form state to toggle the submit button.
 */
package kudo.mobile.app.wallet.linkage;

import android.text.TextUtils;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ShippingContract;
import kudo.mobile.app.base.ShippingRepository;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;

public class AddressPresenter extends ValueHolder<AddressContract.AddressView> {

  public static final String TAG = "p";
  /**
   * Shared by every load; each request gets its own anonymous callback.
   */
  private ShippingRepository shippingRepository;

  AddressPresenter(AddressContract.AddressView view, ShippingRepository shippingRepository) {
    setValue(view);
    this.shippingRepository = shippingRepository;
  }

  public final void loadProvinces() {
    shippingRepository.loadProvinces( new ShippingContract.ProvinceCallback() {
      @Override
      public final void onSuccess( List<KudoShippingProvince> provinces ) {
        value.showProvinces( provinces );
      }

      @Override
      public final void onError( String message, boolean retryable, String action, int retries ) {
        // The dialog always uses the oops title and the ok action from resources. Only the message
        // comes from the repository; the retryable, action and retries arguments are not used.
        value.showErrorDialog( KudoMobileApplication_.cancelNotifications().getString( R.string.oops ),
            message, KudoMobileApplication_.cancelNotifications().getString( R.string
                .ok ) );
      }
    } );
    // The lower lists are cleared right after the request starts, not in onSuccess, so they empty
    // even if loading provinces fails.
    value.clearCities();
    value.clearDistricts();
    value.clearKelurahans();
  }

  // Levels passed to resetLevel: 3 is the city, 1 the district, 2 the kelurahan.
  public final void onAddressItemSelected( Object object ) {
    // Null returns here, and any type other than the four address levels falls through the chain
    // with no effect.
    if ( object == null ) {
      return;
    }
    if ( object instanceof KudoShippingProvince ) {
      int provinceId = ( (KudoShippingProvince) object ).getProvinceId();
      shippingRepository.loadCities( provinceId, new ShippingContract.CityCallback() {
        @Override
        public final void onSuccess( List<KudoShippingCity> cities ) {
          value.showCities( cities );
        }

        @Override
        public final void onError( String message, int retries ) {
          value.showErrorDialog( KudoMobileApplication_.cancelNotifications().getString( R
                  .string.oops ), message, KudoMobileApplication_.cancelNotifications().getString( R
              .string.ok ) );
        }
      } );
      // Choosing a province invalidates every level below it, so city, district and kelurahan are
      // reset and the post code is blanked. These calls run after loadCities returns, so a
      // repository that answers before returning would show the cities first.
      value.resetLevel( 3 );
      value.resetLevel( 1 );
      value.resetLevel( 2 );
      value.setPostCode( "" );
    } else if ( object instanceof KudoShippingCity ) {
      int cityId = ( (KudoShippingCity) object ).getCityId();
      shippingRepository.loadDistricts( cityId, new ShippingContract.DistrictCallback() {
        @Override
        public final void onSuccess( List<KudoShippingDistrict> districts ) {
          value.showDistricts( districts );
        }

        @Override
        public final void onError( String message, int retries ) {
          value.showErrorDialog( KudoMobileApplication_.cancelNotifications().getString( R
              .string.oops ), message, KudoMobileApplication_.cancelNotifications().getString( R
              .string.ok ) );
        }
      } );
      // A city change keeps the province and city but resets the district and kelurahan levels
      // below it.
      value.resetLevel( 1 );
      value.resetLevel( 2 );
      value.setPostCode( "" );
    } else if (object instanceof KudoShippingDistrict) {
      int districtId = ( (KudoShippingDistrict) object ).getDistrictId();
      shippingRepository.loadKelurahans( districtId, new ShippingContract.KelurahanCallback() {
        @Override
        public final void onSuccess( List<KudoShippingKelurahan> kelurahans ) {
          value.showKelurahans( kelurahans );
        }

        @Override
        public final void onError( String message, int retries ) {
          value.showErrorDialog( KudoMobileApplication_.cancelNotifications().getString( R
                  .string.oops ), message, KudoMobileApplication_.cancelNotifications().getString( R
              .string.ok ) );
        }
      } );
      // Only the kelurahan level sits below a district, so just that level is reset.
      value.resetLevel( 2 );
      value.setPostCode( "" );
    } else if ( object instanceof KudoShippingKelurahan ) {
      // The last level loads nothing; its own post code fills the field.
      String postCode = ( (KudoShippingKelurahan) object ).getPostCode();
      value.setPostCode( postCode );
    }
  }

  public final void updateSubmitState( CharSequence postCode, boolean provinceEmpty,
      boolean cityEmpty, boolean districtEmpty, boolean kelurahanEmpty ) {
    // Submit is enabled only when postCode is non-empty and all four flags are true.
    // TextUtils.isEmpty treats null and "" alike, and postCode "12345" with cityEmpty false still
    // disables submit.
    if ( TextUtils.isEmpty( postCode ) || !provinceEmpty || !cityEmpty || !districtEmpty ||
        !kelurahanEmpty ) {
      value.disableSubmit();
    } else {
      value.enableSubmit();
    }
  }
}
