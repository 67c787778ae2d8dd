/*
 * Stand-in for play-services-places' AutocompletePredictionBuffer (play-services-places is not
 * served here): the predictions for one query and the status of the lookup.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public class AutocompletePredictionBuffer extends ResultBuffer<AutocompletePrediction> {

    AutocompletePredictionBuffer(Status status, List<AutocompletePrediction> predictions) {
        super(status, predictions);
    }
}
