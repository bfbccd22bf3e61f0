// Stand-in for Play services' AutocompletePredictionBuffer (shrunk name com.google.android.gms.location.places.b_2):
// the suggestions of one query and its status.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.t;

import java.util.ArrayList;
import java.util.Iterator;

public final class b_2 implements t, Iterable<a_2> {
    private final ArrayList<a_2> predictions;
    private final Status status;

    b_2(ArrayList<a_2> predictions, boolean success) {
        this.predictions = predictions;
        this.status = new Status(success);
    }

    // getStatus
    public Status b() {
        return status;
    }

    // release
    public void a() {
        predictions.clear();
    }

    @Override
    public Iterator<a_2> iterator() {
        return predictions.iterator();
    }
}
