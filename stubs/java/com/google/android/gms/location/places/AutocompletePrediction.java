/*
 * Stand-in for play-services-places' AutocompletePrediction (play-services-places is not served
 * here): one suggestion for the text typed, with the id that getPlaceById looks up.
 */
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.data.Freezable;

public interface AutocompletePrediction extends Freezable<AutocompletePrediction> {

    /** The whole description; the matched parts carry the style when it isn't null. */
    CharSequence getFullText(CharacterStyle matchStyle);

    /** The main part of the description, usually the place's name. */
    CharSequence getPrimaryText(CharacterStyle matchStyle);

    String getPlaceId();
}
