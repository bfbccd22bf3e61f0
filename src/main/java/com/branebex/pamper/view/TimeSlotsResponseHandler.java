/*
 * Fills BookingPaymentActivity's time slots from the reply's response array and refreshes the slot
 * list. It enables booking only when at least one slot exists. Error replies go to ErrorReporter
 * under "Booking View".
 */
package com.branebex.pamper.view;

import com.branebex.pamper.R;
import com.branebex.pamper.model.TimeSlot;
import com.branebex.pamper.session.ErrorReporter;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// Time slots HTTP service handlers
final class TimeSlotsResponseHandler extends com.b.a.a.p {
	final BookingPaymentActivity	activity;
	
	TimeSlotsResponseHandler(BookingPaymentActivity activity) {
		super();
		this.activity = activity;
	}
	
	// When the HTTP response is OK: 1xx, 2xx
	@Override
	public final void a(JSONObject response) {
		try {
			// addAll appends, so slots from an earlier reply stay in the list. A parse failure
			// adds nothing, but the list is still refreshed below.
			this.activity.timeSlots.addAll(TimeSlot.parseList(response.getJSONArray("response")));
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		this.activity.timeAdapter.notifyDataSetChanged();
		// Counts every slot held, not only this reply's; an empty list disables booking.
		this.activity.bookButton.setEnabled(!this.activity.timeSlots.isEmpty());
	}
	
	// When the HTTP response fails: 3xx, 4xx, 5xx, 0
	@Override
	public final void a(int statusCode, JSONObject errorResponse) {
		new ErrorReporter(this.activity, "Booking View", statusCode, ErrorReporter.messageOf(this.activity, errorResponse), true);
	}
	
	// A connection exception occurred
	@Override
	public final void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		new ErrorReporter(this.activity, "Booking View", statusCode,
				this.activity.getString(R.string.default_error_message), false);
	}
}
