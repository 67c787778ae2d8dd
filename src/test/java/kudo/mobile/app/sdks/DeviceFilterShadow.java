package kudo.mobile.app.sdks;

import android.widget.Filter;

import org.robolectric.annotation.Implements;

/**
 * The device's android.widget.Filter: it filters on its own worker thread and publishes on the
 * caller's, as Android does (Robolectric's built-in shadow filters on the calling thread, where
 * Play services refuses a blocking await).
 */
@Implements(Filter.class)
public class DeviceFilterShadow {
}
