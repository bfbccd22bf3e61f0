package com.branebex.pamper.session;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.branebex.pamper.R;
import com.branebex.pamper.view.PamperApplication;
import com.google.android.gms.analytics.HitBuilders;

import org.json.JSONObject;

/**
 * Shows the message (a dialog on a screen, a Toast elsewhere) and sends it as an analytics event
 * under the screen's name; fromServer tells a server's refusal from a local failure.
 */
public final class ErrorReporter {

    /** The server's "error" text, or the default message where it is missing, null or empty. */
    public static String messageOf(Context context, JSONObject errorResponse) {
        // isNull also catches a JSON null, which optString would turn into the text "null".
        String error = errorResponse == null || errorResponse.isNull("error") ? "" : errorResponse.optString("error");
        return error.isEmpty() ? context.getString(R.string.default_error_message) : error;
    }

    /**
     * All the work happens in the constructor; callers never keep the instance.
     */
    public ErrorReporter(Context context, String screen, int statusCode, String message, boolean fromServer) {
        // A dialog needs an Activity window, so other contexts get a Toast.
        if (context instanceof Activity) {
            new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
        ((PamperApplication) context.getApplicationContext()).getAnalyticsTracker().send(
                new HitBuilders.EventBuilder().setCategory(fromServer ? "serverError" : "appError")
                        .setAction(screen).setLabel(statusCode + " " + message).build());
    }
}
