/*
 * Gson serializer that writes each Double rounded to at most two fraction digits, by formatting
 * the value and parsing the text back.
 */
package kudo.mobile.sdk.grovo.livedata;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Serializes doubles rounded to at most two fraction digits.
 */
public final class DoubleRoundingSerializer implements JsonSerializer<Double> {

    @Override
    public final JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return roundToTwoDecimals(src);
    }

    private static JsonElement roundToTwoDecimals(Double resultVal) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);

        try {
            // Formats and then parses with the same default-locale DecimalFormat. For example,
            // 3.14159 becomes "3.14" and then 3.14, and 2.0 becomes "2" and is written as the
            // whole number 2. Grouped text such as 1,234.5 is accepted by parse.
            return new JsonPrimitive(decimalFormat.parse(decimalFormat.format(resultVal)));
        } catch (ParseException e) {
            // If the formatted text fails to parse, the unrounded value is written instead.
            return new JsonPrimitive(resultVal);
        }
    }
}
