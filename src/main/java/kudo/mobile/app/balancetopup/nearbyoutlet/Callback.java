/*
 * Passes one value to a receiver; views get their presenter this way.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet;

public interface Callback<T> {
    void onResult(T presenter);
}
