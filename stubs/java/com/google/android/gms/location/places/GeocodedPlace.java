/*
 * Part of the play-services-places stand-in (play-services-places is not served here): a place
 * found by the device's Geocoder, both as a prediction and as the place its id resolves to. The id
 * carries the place's position and name, so getPlaceById needs no lookup.
 */
package com.google.android.gms.location.places;

import android.location.Address;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

final class GeocodedPlace implements AutocompletePrediction, Place {
    private final LatLng latLng;
    private final String name;
    private final String fullText;

    GeocodedPlace(Address address) {
        latLng = new LatLng(address.getLatitude(), address.getLongitude());
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (lines.length() > 0) {
                lines.append(", ");
            }
            lines.append(address.getAddressLine(i));
        }
        fullText = lines.toString();
        name = address.getFeatureName() != null ? address.getFeatureName()
                : address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : fullText;
    }

    private GeocodedPlace(LatLng latLng, String name, String fullText) {
        this.latLng = latLng;
        this.name = name;
        this.fullText = fullText;
    }

    /** The place an id of getPlaceId names, or null if it isn't one. */
    static GeocodedPlace fromId(String placeId) {
        String[] parts = placeId.split("\\|", 4);
        if (parts.length != 4) {
            return null;
        }
        try {
            return new GeocodedPlace(new LatLng(Double.parseDouble(parts[0]),
                    Double.parseDouble(parts[1])), parts[2], parts[3]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return styled(fullText, matchStyle);
    }

    @Override
    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return styled(name, matchStyle);
    }

    /** The stand-in doesn't know which part matched: the style, if any, marks the whole text. */
    private static CharSequence styled(String text, CharacterStyle matchStyle) {
        if (matchStyle == null) {
            return text;
        }
        SpannableString styled = new SpannableString(text);
        styled.setSpan(CharacterStyle.wrap(matchStyle), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    @Override
    public String getPlaceId() {
        return String.format(Locale.US, "%f|%f|%s|%s", latLng.latitude, latLng.longitude,
                name.replace("|", " "), fullText);
    }

    @Override
    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public AutocompletePrediction freeze() {
        return this;
    }

    @Override
    public boolean isDataValid() {
        return true;
    }
}
