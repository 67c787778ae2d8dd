package kudo.mobile.app.wallet.dialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;

public final class DoubleSerializer implements JsonSerializer
{

	@Override
	public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context)
	{
		// src must be a Double, or the cast throws ClassCastException.
		return toRoundedJson(((Double) src));
	}

	/**
	 * Rounds the number to at most two fraction digits; falls back to the raw value if the
	 * formatted text cannot be parsed back.
	 */
	private static JsonElement toRoundedJson(Double number)
	{
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);

		try
		{
			// For example, 3.14159 formats as "3.14" and parses back to 3.14. A whole value such
			// as 5.0 parses back as a Long, so it is written as 5.
			return new JsonPrimitive(df.parse(df.format(number)));
		}
		catch (ParseException e)
		{
			return new JsonPrimitive(number);
		}
	}
}
