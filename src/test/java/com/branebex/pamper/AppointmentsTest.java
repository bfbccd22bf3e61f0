/*
 * Robolectric tests of the appointments screens against the PamperServer backend. They cover
 * listing upcoming and past appointments, opening one's detail, calling support, and sending a
 * rating with a tip. Each test seeds the server through signIn and addAppointment, builds the
 * activity, and polls with Backend.await until the asynchronous replies have updated the views.
 * The helpers open the detail from the list as a user would, so the detail receives the intent the
 * list itself builds.
 */
package com.branebex.pamper;

import static com.branebex.pamper.MainScreenTest.opened;
import static com.branebex.pamper.MainScreenTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branebex.pamper.backend.PamperServer;
import com.branebex.pamper.view.*;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The appointments list, an appointment's detail, the support and rating dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

    @Before
    public void start() {
        Backend.start();
    }

    static ListView list(AppointmentsActivity screen, int count) {
        ListView list = screen.findViewById(R.id.lvUpcomingHistory);
        // Replies arrive asynchronously, so this polls until the adapter exists and holds exactly
        // count rows. A count of 0 waits for an empty list rather than a missing adapter.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** The detail of the only upcoming (status 1, 2) or past (3) appointment, opened from the list. */
    static AppointmentDetailActivity detail(int status) {
        // Statuses 1 and 2 are listed as upcoming. Status 3 appears only after switching to the
        // history tab, which is why the click below is needed.
        PamperServer.addAppointment(signIn("94103"), "NAIL-MANI", status, false);
        AppointmentsActivity screen = Robolectric.buildActivity(AppointmentsActivity.class).setup().get();
        if (status == 3) screen.findViewById(R.id.btnHistory).performClick();
        list(screen, 1).performItemClick(null, 0, 0);
        // The intent the list started is reused, so the detail gets exactly the extras the list
        // put in it.
        Intent intent = opened(screen, AppointmentDetailActivity.class);
        return Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
    }

    static Dialog dialogAfterClick(AppointmentDetailActivity screen, int button) {
        screen.findViewById(button).performClick();
        // Idling the main looper lets work still pending from the click run before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static String firstName(ListView list) {
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.tvNameAppointments)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsUpcomingThenHistoryRefreshesAndGoesHome() {
        String token = signIn("94103");
        AppointmentsActivity screen = Robolectric.buildActivity(AppointmentsActivity.class).setup().get();
        list(screen, 0);
        // An alpha of 1 on the empty-state image means there are no appointments; after the
        // refresh it drops to 0.
        assertEquals(1f, screen.findViewById(R.id.ivNoAppointments).getAlpha(), 0);

        PamperServer.addAppointment(token, "NAIL-MANI", 1, false);
        PamperServer.addAppointment(token, "HAIR-BLOW", 3, true);
        // Appointments added on the server appear only after a pull-to-refresh. The manicure
        // (status 1) shows under upcoming and the blowout (status 3) under history.
        MainScreenTest.pull(screen.findViewById(R.id.srlAppointmentsList));
        assertEquals("Classic Manicure", firstName(list(screen, 1)));
        assertEquals(0f, screen.findViewById(R.id.ivNoAppointments).getAlpha(), 0);
        screen.findViewById(R.id.btnHistory).performClick();
        assertEquals("Blowout", firstName(list(screen, 1)));

        screen.findViewById(R.id.btnAppointmentsBack).performClick();
        // Because assertEquals compares the whole flags value, CLEAR_TOP must be the only flag
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, opened(screen, MainActivity.class).getFlags());
        // The system back key also leads to MainActivity.
        screen.onBackPressed();
        opened(screen, MainActivity.class);
    }

    @Test
    public void appointmentOpensItsDetail() {
        AppointmentDetailActivity screen = detail(2);
        TextView status = screen.findViewById(R.id.tvStatus);
        // Status 2 reads "Confirmed" in green, and an upcoming appointment has no rate button.
        assertEquals("Confirmed", status.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.green), status.getCurrentTextColor());
        assertEquals("Your service professional is Ana.",
                ((TextView) screen.findViewById(R.id.tvServiceProfessionalName)).getText().toString());
        assertEquals("$35.00", ((TextView) screen.findViewById(R.id.tvProductPrice)).getText().toString());
        assertEquals("Visa ending in 4242", ((TextView) screen.findViewById(R.id.tvCardInfo)).getText().toString());
        assertFalse(screen.findViewById(R.id.btnRateService).isShown());
        SettingsTest.up(screen, AppointmentsActivity.class);
        // Opened without an appointment, it returns to the main screen
        AppointmentDetailActivity none = Robolectric.buildActivity(AppointmentDetailActivity.class).setup().get();
        assertTrue(none.isFinishing());
        opened(none, MainActivity.class);
    }

    @Test
    public void callSupportDialsAndCloses() {
        AppointmentDetailActivity screen = detail(1);
        Dialog dialog = dialogAfterClick(screen, R.id.btnCallCustomerSupport);
        dialog.findViewById(R.id.tvSupportNumber).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the support number as a tel: URI in the format shown.
        assertEquals("tel:(415) 555-0199", dial.getData().toString());
        dialog.findViewById(R.id.btnCloseSupport).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratingSendsStarsReasonAndTip() throws Exception {
        AppointmentDetailActivity screen = detail(3);
        assertTrue(screen.findViewById(R.id.btnRateService).isShown());
        Dialog dialog = dialogAfterClick(screen, R.id.btnRateService);
        RatingBar stars = dialog.findViewById(R.id.rbServiceRating);
        stars.setRating(5);
        // Five stars shows the five-star panel; dropping to three swaps in the four-or-less panel
        // with its reasons.
        assertTrue(dialog.findViewById(R.id.llFiveStars).isShown());
        stars.setRating(3);
        assertTrue(dialog.findViewById(R.id.llFourStarsOrLess).isShown());
        dialog.findViewById(R.id.rbReasonOther).performClick();
        EditText other = dialog.findViewById(R.id.etOtherReason);
        // Choosing Other expands its text field, and sending stays disabled until that field has
        // text.
        assertTrue(other.getLayoutParams().height > 0);
        assertFalse(dialog.findViewById(R.id.btnSendRating).isEnabled());
        other.setText("Too loud");
        dialog.findViewById(R.id.btnTip15).performClick();
        // The $15 button sets the tip. Moving the seek bar to 7 then replaces it with $3.50, which
        // the server records as 350 cents.
        assertEquals("Tip: $15.00", text(dialog, R.id.tvTipAmount));
        ((SeekBar) dialog.findViewById(R.id.sbTip)).setProgress(7);
        assertEquals("Tip: $3.50", text(dialog, R.id.tvTipAmount));

        dialog.findViewById(R.id.btnSendRating).performClick();
        assertFalse(dialog.isShowing());
        String token = screen.getSharedPreferences(screen.getString(R.string.prefs_filename), 0)
                .getString(screen.getString(R.string.auth_token), "");
        JSONObject order = PamperServer.user(token).getJSONArray("appointments").getJSONObject(0);
        // The rating is sent in the background, so this waits until the server's order shows both
        // the rating flag and a tip.
        Backend.await(() -> order.optBoolean("has_client_rating") && order.optInt("tip_in_cents") > 0);
        assertEquals(3, order.getInt("rating"));
        assertEquals("Too loud", order.getString("reason"));
        assertEquals(350, order.getInt("tip_in_cents"));
    }
}
