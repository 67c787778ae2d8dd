/*
 * Finds the position of a spinner item whose text matches, ignoring case.
 */
package kudo.mobile.sdk.phantom.util;

import android.widget.Spinner;

public final class SpinnerUtils {

    public static int findPositionByText(Spinner spinner, String text) {
        // Defaults to 0, so no match and a match on the first item both return 0.
        int position = 0; // position to return

        for (int i = 0; i < spinner.getCount(); i++) {
            String current = spinner.getItemAtPosition(i).toString();
            if (current.equalsIgnoreCase(text)) {
                position = i;
                break;
            }
        }
        return position;
    }
}
