package kudo.mobile.app.sdks;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The host's device geocoder (a network service on a phone; Robolectric's answers nothing): it
 * knows the places a test names (in Indonesia); a point within about 50 m of one resolves to its
 * address, and a name finds the places whose address lines contain it.
 */
@Implements(Geocoder.class)
public class DeviceGeocoderShadow {
  private static final List<Address> PLACES = new ArrayList<>();

  /** A place the geocoder knows, with its address lines. */
  public static void knowPlace(double latitude, double longitude, String... lines) {
    Address address = new Address(new Locale("in", "ID"));
    address.setLatitude(latitude);
    address.setLongitude(longitude);
    address.setCountryCode("ID");
    for (int i = 0; i < lines.length; i++) {
      address.setAddressLine(i, lines[i]);
    }
    PLACES.add(address);
  }

  @Resetter
  public static void reset() {
    PLACES.clear();
  }

  @Implementation
  protected static boolean isPresent() {
    return true;
  }

  @Implementation
  protected List<Address> getFromLocationName(String name, int maxResults) {
    List<Address> found = new ArrayList<>();
    for (Address place : PLACES) {
      for (int i = 0; i <= place.getMaxAddressLineIndex() && found.size() < maxResults; i++) {
        if (place.getAddressLine(i).toLowerCase(Locale.ROOT)
            .contains(name.trim().toLowerCase(Locale.ROOT))) {
          found.add(place);
          break;
        }
      }
    }
    return found;
  }

  @Implementation
  protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
    List<Address> found = new ArrayList<>();
    for (Address place : PLACES) {
      if (found.size() < maxResults && Math.abs(place.getLatitude() - latitude) < 0.0005
          && Math.abs(place.getLongitude() - longitude) < 0.0005) {
        found.add(place);
      }
    }
    return found;
  }
}
