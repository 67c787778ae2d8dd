package kudo.mobile.app.rest;

import com.google.gson.JsonElement;

import java.text.DecimalFormat;
import java.text.ParseException;

public final class DoubleSerializer implements com.google.gson.p {

    // Serializes doubles rounded to at most two fraction digits.
    @Override
    public JsonElement a(Object src, com.google.gson.o context) {
        // Format and parse round to at most two fraction digits, so 3.14159 becomes 3.14. A whole
        // result comes back as a Long.
        Double value = (Double) src;
        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(2);
        try {
            return new com.google.gson.n(formatter.parse(formatter.format(value)));
        } catch (ParseException e) {
            return new com.google.gson.n(value);
        }
    }
}
