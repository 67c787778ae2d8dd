/*
 * Gson serializer that writes a Double as a JSON number rounded through DecimalFormat in the
 * default locale.
 */
package kudo.mobile.app.rest;

import com.google.gson.JsonElement;

import java.text.DecimalFormat;
import java.text.ParseException;

public final class DoubleSerializer implements com.google.gson.JsonSerializer {

    // Serializes doubles rounded to at most two fraction digits.
    @Override
    public JsonElement serialize(Object src, java.lang.reflect.Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
        Double value = (Double) src;
        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(2);
        try {
            // Formatting and parsing back yields a Number. For example, 3.14159 becomes "3.14" and
            // then 3.14, and 2.0 becomes "2" and then a Long, so the JSON shows 2 with no
            // fraction.
            return new com.google.gson.JsonPrimitive(formatter.parse(formatter.format(value)));
        } catch (ParseException e) {
            return new com.google.gson.JsonPrimitive(value);
        }
    }
}
