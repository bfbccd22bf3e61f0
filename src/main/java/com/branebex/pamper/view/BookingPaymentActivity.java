/*
 * Booking screen. onCreate reads the token and post code from the prefs and the Product from the
 * intent, then requests time slots. Tapping a slot records its position on the adapter, and the
 * Book button's listener reserves the entry of timeSlots at that position.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.adapter.OnTimeSelectedListener;
import com.branebex.pamper.adapter.TimePickerAdapter;
import com.branebex.pamper.model.Product;
import com.branebex.pamper.session.ApiClient;

import java.util.ArrayList;

/**
 * Booking: the chosen service ("product", "categoryLabel") and its time slots for the user's post
 * code; Book reserves the selected slot. No payment is taken here.
 */
public class BookingPaymentActivity extends android.support.v7.app.AppCompatActivity implements OnTimeSelectedListener {

	Product product;
	String authToken;
	/**
	 * Shared by reference with timeAdapter, so filling this list is what the adapter shows.
	 */
	ArrayList timeSlots = new ArrayList();
	TimePickerAdapter timeAdapter;
	Button bookButton;

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_payment);
		SharedPreferences prefs = getSharedPreferences(getString(R.string.prefs_filename), MODE_PRIVATE);
		authToken = prefs.getString(getString(R.string.auth_token), "");
		// The "product" extra is required, since product.name below throws without it. With
		// priceFormatted "£30" and time 45, the details line reads the category label, then "£30",
		// then "45 mins", joined by dots.
		product = (Product) getIntent().getSerializableExtra("product");
		((TextView) findViewById(R.id.tvBookingService)).setText(product.name);
		((TextView) findViewById(R.id.tvBookingDetails)).setText(getIntent().getStringExtra("categoryLabel")
				+ " · " + product.priceFormatted + " · " + product.time + " mins");
		timeAdapter = new TimePickerAdapter(this, timeSlots, this);
		((RecyclerView) findViewById(R.id.rvTimeSlots)).setAdapter(timeAdapter);
		// Enabled once the slots have arrived
		bookButton = (Button) findViewById(R.id.btnBookAppointment);
		bookButton.setEnabled(false);
		bookButton.setOnClickListener(new BookAppointmentClickListener(this));
		new ApiClient(this).fetchTimeSlots(authToken, product.sku,
				prefs.getString(getString(R.string.pref_post_code_user), ""), new TimeSlotsResponseHandler(this));
	}

	@Override
	public void onTimeSelected (int position) {
		// notifyDataSetChanged rebinds every row, so each one is redrawn against the new
		// selectedPosition.
		timeAdapter.selectedPosition = position;
		timeAdapter.notifyDataSetChanged();
	}

	@Override
	protected void attachBaseContext (Context newBase) {
		// Wraps the base context before the activity uses it, so inflation on this screen goes
		// through the wrapper.
		super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase));
	}
}
