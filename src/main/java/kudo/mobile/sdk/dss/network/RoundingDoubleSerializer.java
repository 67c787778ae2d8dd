/*
 * A Gson serializer that writes each Double rounded to at most two fraction digits.
 */
package kudo.mobile.sdk.dss.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;

public final class RoundingDoubleSerializer implements JsonSerializer<Double> {

  @Override
  public final JsonElement serialize(Double src, Type typeOfSrc,
      JsonSerializationContext context) {
    return roundToTwoDecimals(src);
  }

  private static JsonElement roundToTwoDecimals(Double value) {
    DecimalFormat decimalFormat = new DecimalFormat();
    decimalFormat.setMaximumFractionDigits(2);
    try {
      // Formatting and then parsing with the same default-locale DecimalFormat does the rounding.
      // 3.14159 becomes 3.14, and 2.0 comes back from parse as the Long 2, which is written
      // without a fraction.
      return new JsonPrimitive(decimalFormat.parse(decimalFormat.format(value)));
    } catch (ParseException e) {
      return new JsonPrimitive(value);
    }
  }
}
