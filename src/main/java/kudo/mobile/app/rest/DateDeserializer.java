/*
 * Gson deserializer for Date fields. It reads the JSON primitive as a string and parses it with
 * DateParser, trying a date-time pattern first and a date-only pattern second. Blank strings
 * become null, and a string matching neither pattern is reported as JsonParseException.
 */
package kudo.mobile.app.rest;

import android.content.Context;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

public final class DateDeserializer implements com.google.gson.JsonDeserializer {

    private final DateParser dateParser;

    public DateDeserializer(Context context) {
        dateParser = new DateParser(context);
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) throws com.google.gson.JsonParseException {
        return parseDate(json);
    }

    private Date parseDate(final JsonElement json) throws com.google.gson.JsonParseException {
        try {
            // Objects and arrays are not primitives, so getAsJsonPrimitive throws for them before
            // any parsing.
            return parseDate(json.getAsJsonPrimitive().getAsString());
        } catch (ParseException e) {
            throw new com.google.gson.JsonParseException(e.getMessage(), e);
        }
    }

    private Date parseDate(final String dateString) throws ParseException {
        if (dateString != null && dateString.trim().length() > 0) {
            try {
                // A value with a time of day must match "yyyy-MM-dd HH:mm:ss". Otherwise the
                // date-only parse gives midnight in the default zone, and if that also fails, its
                // ParseException propagates.
                return dateParser.parse(dateString, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException p) {
                return dateParser.parse(dateString, "yyyy-MM-dd");
            }
        } else {
            return null;
        }
    }
}
