// Stand-in for Play services' AutocompletePredictionBuffer
// (com.google.android.gms.location.places.AutocompletePredictionBuffer): the suggestions of one query and its status.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;

public final class AutocompletePredictionBuffer implements Result, Iterable<AutocompletePrediction> {
    private final ArrayList<AutocompletePrediction> predictions;
    private final Status status;

    AutocompletePredictionBuffer(ArrayList<AutocompletePrediction> predictions, boolean success) {
        this.predictions = predictions;
        this.status = new Status(success);
    }

    public Status getStatus() {
        return status;
    }

    public void release() {
        predictions.clear();
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }
}
