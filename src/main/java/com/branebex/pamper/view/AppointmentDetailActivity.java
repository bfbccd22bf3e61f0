/*
 * Shows one Order read from the launching Intent: onCreate pulls the serialized Order from the
 * "appointmentDetail" extra, looks up every view and copies the Order's preformatted strings into
 * them, hiding the professional's name and photo when those are empty. The status text is colored
 * by status code, and the rate button is shown only for status 3 with no client rating yet.
 * onResume sends the user back to MainActivity when no Order arrived, then reports a screen view
 * named "Orders Single View" when Google Play services are available. showCallSupportDialog and
 * showRatingDialog are package-private methods that open the two dialogs.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.UI.ImageBorderTransform;
import com.branebex.pamper.model.Order;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * This activity will display the details of a single Order.
 * It expects to be started with an extra called `appointmentDetail` that contains the Order
 * object we wish to display.
 */
public class AppointmentDetailActivity extends android.support.v7.app.AppCompatActivity {
    private Toolbar toolbar;
    private TextView statusView, nameView, timeView, addressView, addressInfoView, professionalNameView,
        receiptProductView, receiptLabelView, priceView, addonsView, subtotalView, taxesView, tipView, transportView,
        creditsView, cardInfoView, totalChargesLabelView, totalChargesView;
    private ImageView professionalPhotoView;
    private Button callSupportButton, rateServiceButton;

    /**
     * Set once in onCreate from the intent extra and may be null, which both onCreate and onResume
     * check; showRatingDialog passes it on to the rating dialog.
     */
    Order appointment;

    /**
     * Application-wide analytics tracker fetched in onCreate; onResume uses it, which works
     * because the lifecycle runs onCreate first.
     */
    private Tracker t;

    // Shows the dialog for contacting customer support
    void showCallSupportDialog() {
        // The tag "call_support" identifies this dialog in the fragment manager.
        new CallSupportDialog().show(getFragmentManager(), "call_support");
    }

    // Shows the dialog for rating the service of this appointment
    void showRatingDialog() {
        // The rating dialog receives the whole Order in serialized form plus a screen name that
        // matches the name this activity reports to analytics.
        Bundle args = new Bundle();
        args.putSerializable("appointmentData", appointment);
        args.putString("parentScreen", "Orders Single View");
        ServiceRatingDialog dialog = new ServiceRatingDialog();
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "service_rating");
    }

    @Override protected void onResume() {
        super.onResume();

        // There is no return after finish(), so the analytics step below still runs on this call
        // even while the activity is closing.
        if (appointment == null) {
            Intent i = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the current task before MainActivity
            // starts, so this screen and anything beneath it are not left on the back stack.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }

        int googleservice = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        // 0 is ConnectionResult.SUCCESS; any other code is shown to the user as the Play services
        // error dialog for that code, and no screen view is sent.
        if (googleservice == 0) {
            t.set("&cd", "Orders Single View");
            t.send(new HitBuilders.ScreenViewBuilder().build());
        } else {
            GooglePlayServicesUtil.getErrorDialog(googleservice, this).show();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);

        t = ((PamperApplication) getApplication()).getAnalyticsTracker();

        // The extra must hold a Serializable Order for this cast to succeed; a missing extra
        // yields null.
        appointment = (Order) getIntent().getSerializableExtra("appointmentDetail");

        toolbar = (Toolbar) findViewById(R.id.tbAppointmentDetail);
        toolbar.setNavigationIcon(R.drawable.ic_up);
        setSupportActionBar(toolbar);

        // Show the up arrow in the action bar
        getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        statusView = (TextView) findViewById(R.id.tvStatus);
        nameView = (TextView) findViewById(R.id.tvNameAppointmentDetail);
        timeView = (TextView) findViewById(R.id.tvFormattedTimeAppointmentDetail);
        addressView = (TextView) findViewById(R.id.tvAddressAppointmentDetail);
        addressInfoView = (TextView) findViewById(R.id.tvAddressInfo);
        professionalNameView = (TextView) findViewById(R.id.tvServiceProfessionalName);
        professionalPhotoView = (ImageView) findViewById(R.id.ivServiceProfessionalPhoto);
        receiptProductView = (TextView) findViewById(R.id.tvProductNameReceipt);
        receiptLabelView = (TextView) findViewById(R.id.tvReceiptLabel);
        priceView = (TextView) findViewById(R.id.tvProductPrice);
        addonsView = (TextView) findViewById(R.id.tvProductAddons);
        subtotalView = (TextView) findViewById(R.id.tvSubtotal);
        taxesView = (TextView) findViewById(R.id.tvTaxes);

        tipView = (TextView) findViewById(R.id.tvTip);
        transportView = (TextView) findViewById(R.id.tvAppointmentsTransport);

        creditsView = (TextView) findViewById(R.id.tvCredits);
        cardInfoView = (TextView) findViewById(R.id.tvCardInfo);

        totalChargesLabelView = (TextView) findViewById(R.id.tvTotalChargesLabel);
        totalChargesView = (TextView) findViewById(R.id.tvTotalCharges);

        callSupportButton = (Button) findViewById(R.id.btnCallCustomerSupport);
        rateServiceButton = (Button) findViewById(R.id.btnRateService);

        // Without an Order nothing is filled in; onResume then returns to the main screen.
        if (appointment == null) return;

        statusView.setText(appointment.statusText);
        nameView.setText(appointment.serviceName);
        nameView.setTypeface(null, Typeface.BOLD);
        timeView.setText(appointment.formattedTime);
        addressInfoView.setText(appointment.addressInfo);
        addressView.setText(appointment.addressFull);

        // TextUtils.isEmpty is true for both null and "", and either case hides the sentence
        // instead of showing a blank name.
        if (!TextUtils.isEmpty(appointment.professionalFirstName)) {
            professionalNameView.setText("Your service professional is " + appointment.professionalFirstName + ".");
            professionalNameView.setTypeface(null, Typeface.BOLD);
        } else {
            professionalNameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(appointment.professionalPhotoUrl)) {
            // Picasso loads the image asynchronously into the view, applying ImageBorderTransform
            // (built with 0 and white) to the loaded bitmap; the null argument means no load
            // callback.
            ImageBorderTransform transform = new ImageBorderTransform(0, Color.WHITE);
            com.squareup.picasso.Picasso.with(this).load(appointment.professionalPhotoUrl).transform(transform).into(professionalPhotoView, null);
        } else {
            professionalPhotoView.setVisibility(View.GONE);
        }

        receiptProductView.setText(appointment.serviceName);
        receiptLabelView.setTypeface(null, Typeface.BOLD);
        // A literal ".00" is appended, so a servicePriceFormatted of "45" is shown as "45.00".
        priceView.setText(appointment.servicePriceFormatted + ".00");
        addonsView.setText(appointment.addonFormatted);
        subtotalView.setText(appointment.subTotalFormatted);
        taxesView.setText(appointment.taxFormatted);
        tipView.setText(appointment.tipFormatted);
        transportView.setText(appointment.transportFormatted);
        creditsView.setText(appointment.creditFormatted);

        // Support for apple pay
        if (appointment.paymentLast4.equals("0000")) {
            // Matching orders show the word ApplePay in place of a brand and card ending.
            cardInfoView.setText("ApplePay");
        } else {
            cardInfoView.setText(appointment.paymentBrand + " ending in " + appointment.paymentLast4);
        }

        totalChargesLabelView.setTypeface(null, Typeface.BOLD);
        totalChargesView.setText(appointment.chargedFormatted);
        totalChargesView.setTypeface(null, Typeface.BOLD);

        int status = appointment.statusCode;

        // Set the color of the status view based on the appointment status
        if (status == 1) {
            // Codes 1, then 2 or 3, then 4 or 5 map to yellow, green and red; any other code keeps
            // the text color set in the layout.
            statusView.setTextColor(getResources().getColor(R.color.appointments_yellow));
        }
        if ((status == 2) || (status == 3)) {
            statusView.setTextColor(getResources().getColor(R.color.green));
        }
        if ((status == 4) || (status == 5)) {
            statusView.setTextColor(getResources().getColor(R.color.appointments_red));
        }

        callSupportButton.setTypeface(null, Typeface.BOLD);
        callSupportButton.setOnClickListener(new CallSupportClickListener(this));
        rateServiceButton.setTypeface(null, Typeface.BOLD);
        rateServiceButton.setOnClickListener(new AppointmentRateClickListener(this));
        // INVISIBLE keeps the button's layout space; for example, status 3 with hasClientRating
        // false shows it, while status 3 with a rating, or status 2, leaves it hidden.
        rateServiceButton.setVisibility(View.INVISIBLE);

        boolean hasRating = appointment.hasClientRating;
        if ((status == 3) && !(hasRating)) {
            rateServiceButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here lets Calligraphy apply its font handling to views this
        // activity inflates; it has to happen before onCreate inflates the layout.
        super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase));
    }
}
