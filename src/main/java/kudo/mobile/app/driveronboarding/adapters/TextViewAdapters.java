package kudo.mobile.app.driveronboarding.adapters;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import kudo.mobile.app.driveronboarding.util.DateFormatUtil;

/**
 * Adapter for {@link android.widget.TextView} bindings.
 */
public final class TextViewAdapters {

    /**
     * Set TextView text from booking type to its string representation.
     *
     * @param textView {@link TextView} to set text with the booking service string representation.
     * @param type Booking type.
     */
    @BindingAdapter("driverServiceType")
    public static void bindServiceType(final TextView textView, final String type) {
        // Only the exact string "GC" selects the first label. Any other value, null included,
        // falls through to the second, so a new booking type needs its own branch here.
        textView.setText("GC".equals(type) ? "GrabCar" : "GrabBike");
    }

    /**
     * Set TextView text with prefix and date with specific format.
     *
     * @param textView {@link TextView} to set text.
     * @param date Date to format.
     * @param prefix String prefix.
     */
    @BindingAdapter(requireAll = false, value = {"bind:stringDate", "bind:stringPrefix"})
    public static void bindDateWithPrefix(final TextView textView, final String date, final String
            prefix) {
        // A null prefix adds nothing, not even the separating space. A prefix of "On" becomes "On
        // " before the formatted date is appended.
        String completeText = prefix == null ? "" : prefix.concat(" ");
        completeText = completeText.concat(DateFormatUtil.reformatDate(date, DateFormatUtil
                .SERVER_DATE_PATTERN, DateFormatUtil.DISPLAY_DATE_PATTERN));
        textView.setText(completeText);
    }
}
