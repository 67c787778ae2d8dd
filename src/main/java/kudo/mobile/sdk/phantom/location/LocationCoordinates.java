/*
 * Named latitude and longitude pair. All three values are set in the constructor and only read
 * afterwards, because the class has no setters.
 */
package kudo.mobile.sdk.phantom.location;

public final class LocationCoordinates {

    private String name;

    private double latitude;

    private double longitude;

    public LocationCoordinates(final String name, final double latitude, final double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final String getName() {
        return name;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

}
