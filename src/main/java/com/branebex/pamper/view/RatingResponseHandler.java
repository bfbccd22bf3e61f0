/*
 * Both overrides have empty bodies, so whatever reply reaches this handler, nothing in
 * ServiceRatingDialog changes.
 */
package com.branebex.pamper.view;

import com.b.a.a.p;

import org.json.JSONObject;

final class RatingResponseHandler extends p {
    final ServiceRatingDialog owner;

    RatingResponseHandler(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void a(JSONObject response) {
    }

    @Override
    public final void a(int statusCode, JSONObject errorResponse) {
    }
}
