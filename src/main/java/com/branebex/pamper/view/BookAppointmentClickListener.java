package com.branebex.pamper.view;

import android.view.View;

import com.branebex.pamper.model.TimeSlot;
import com.branebex.pamper.session.ApiClient;

// Book button click listener: reserves the selected time slot
final class BookAppointmentClickListener implements View.OnClickListener {
	final BookingPaymentActivity	activity;
	
	BookAppointmentClickListener(BookingPaymentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View button) {
		TimeSlot slot;
		
		// One booking at a time; the handler enables the button again on failure
		button.setEnabled(false);
		// selectedPosition must be a valid index into timeSlots, or this throws.
		slot = (TimeSlot) this.activity.timeSlots.get(this.activity.timeAdapter.selectedPosition);
		// The service's sku and the slot id go out with the stored token.
		new ApiClient(this.activity).bookAppointment(this.activity.authToken,
				this.activity.product.sku, slot.id, new BookingResponseHandler(this.activity));
	}
}
