/*
 * Extends p and overrides its three a methods for PromotionsActivity. The JSON one writes
 * response.available_credits into the screen's credits text through the available_credits format
 * string. The other two pass a status code to ErrorReporter under the screen name Promotions View.
 */
package com.branebex.pamper.view;

import com.b.a.a.p;
import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's available credits from the server's reply.
 */
final class PromotionsCreditHandler extends p {
    final PromotionsActivity activity;

    PromotionsCreditHandler(PromotionsActivity promotionsActivity) {
        this.activity = promotionsActivity;
    }

    @Override
    public final void a(JSONObject response) {
        // If either key is missing, the error is printed and the text keeps what it showed before.
        try {
            this.activity.availableCreditsText.setText(this.activity.getString(R.string.available_credits,
                    response.getJSONObject("response").getString("available_credits")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void a(int statusCode, JSONObject errorResponse) {
        new ErrorReporter(this.activity, "Promotions View", statusCode, ErrorReporter.messageOf(this.activity, errorResponse), true);
    }

    @Override
    public final void a(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        // Unlike the overload above, this one never reads the reply body and uses the default
        // error message instead.
        new ErrorReporter(this.activity, "Promotions View", statusCode, this.activity.getString(R.string.default_error_message), false);
    }
}
