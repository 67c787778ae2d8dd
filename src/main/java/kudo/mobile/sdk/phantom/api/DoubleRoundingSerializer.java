/*
 * Gson serializer that writes each Double rounded to at most two decimals. It formats the value
 * with DecimalFormat and parses the text back into a Number.
 */
package kudo.mobile.sdk.phantom.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;

public final class DoubleRoundingSerializer implements JsonSerializer<Double> {

    @Override
    public final JsonElement serialize(final Double d, final Type typeOfSrc, final JsonSerializationContext context) {
        return roundDouble(d);
    }

    private static JsonElement roundDouble(final Double d) {
        final DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(2);

        try {
            // Uses the default locale and HALF_EVEN rounding. For example, 0.125 formats as "0.12"
            // and parses to 0.12, while 2.0 formats as "2" and parses to a Long, so the JSON shows
            // 2.
            return new JsonPrimitive(format.parse(format.format(d)));
        } catch (final ParseException e) {
            // If the formatted text fails to parse, the unrounded value is written instead.
            return new JsonPrimitive(d);
        }
    }
}
