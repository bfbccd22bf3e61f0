/*
 * Receives the appointments reply for AppointmentsActivity. The JSON success overload stores it on
 * both the screen and the application's pastAppointments, then asks the screen to redraw. The two
 * failure overloads stop the refresh spinner and report.
 */
package com.branebex.pamper.view;

import com.b.a.a.p;
import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Keeps the appointments reply on the screen and the application, then shows it.
 */
final class AppointmentsResponseHandler extends p {
    final AppointmentsActivity activity;

    AppointmentsResponseHandler(AppointmentsActivity appointmentsActivity) {
        this.activity = appointmentsActivity;
    }

    @Override
    public final void a(JSONObject response) {
        this.activity.appointmentsResponse = response;
        this.activity.app.pastAppointments = response;
        this.activity.showAppointments();
    }

    @Override
    public final void a(int statusCode, JSONObject errorResponse) {
        // Stops the pull-to-refresh spinner, which otherwise keeps turning after a failed load.
        this.activity.refreshLayout.setRefreshing(false);
        new ErrorReporter(this.activity, "Orders List View", statusCode, ErrorReporter.messageOf(this.activity, errorResponse), true);
    }

    @Override
    public final void a(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        this.activity.refreshLayout.setRefreshing(false);
        // There is no error body here, so the default message is shown and the report counts as
        // local.
        new ErrorReporter(this.activity, "Orders List View", statusCode, this.activity.getString(R.string.default_error_message), false);
    }
}
