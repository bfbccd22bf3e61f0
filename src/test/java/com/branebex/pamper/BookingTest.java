/*
 * Robolectric tests of browsing and booking a nails service against PamperServer. They cover the
 * category list with its cached images, the service detail with its pager, colour swatches and
 * sliding panel, and booking a time slot. Helpers chain the screens as a user would: main-screen
 * grid to the nails list, the list to the manicure, and the Book button to booking. Each helper
 * builds the next activity from the intent the previous one started. Backend.await polls wherever
 * a reply or an image load is asynchronous.
 */
package com.branebex.pamper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branebex.pamper.UI.CustomViewPager;
import com.branebex.pamper.backend.PamperServer;
import com.branebex.pamper.model.Order;
import com.branebex.pamper.model.Product;
import com.branebex.pamper.view.*;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A category's services, a service's detail, booking. Nails: a manicure (3 colours), a pedicure.
 * Native graphics: the detail's pages load cached images through ImageDecoder, which legacy mode can't on SDK 35.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingTest {

    @Before
    public void start() {
        Backend.start();
        // Each test starts with post code 94103 saved through MainScreenTest.prefs. Tests that
        // need a signed-in user call signIn themselves.
        MainScreenTest.prefs("94103", null);
    }

    /** The nails list, opened from the main screen. */
    static ProductCategorySublistActivity nails() {
        // Grid position 0 is the nails category, whose list holds the manicure and the pedicure.
        MainActivity main = MainScreenTest.main();
        ((GridView) main.findViewById(R.id.gvCategories)).performItemClick(null, 0, 0);
        return Robolectric.buildActivity(ProductCategorySublistActivity.class,
                MainScreenTest.opened(main, ProductCategorySublistActivity.class)).setup().get();
    }

    /** The manicure's detail, opened from the nails list once the professionals are in. */
    static ProductListingActivity manicure() {
        ProductCategorySublistActivity list = nails();
        // The detail's featured-professional section reads upcomingAppointments, so the click
        // waits until it is loaded. An empty response hides that section, as tested below.
        Backend.await(() -> ((PamperApplication) list.getApplication()).upcomingAppointments != null);
        ((ListView) list.findViewById(R.id.lvSublist)).performItemClick(null, 0, 0);
        return Robolectric.buildActivity(ProductListingActivity.class,
                MainScreenTest.opened(list, ProductListingActivity.class)).setup().get();
    }

    /** The manicure's booking screen for a signed-in user, its time slots loaded. */
    static BookingPaymentActivity booking() {
        ProductListingActivity detail = manicure();
        detail.findViewById(R.id.btnBook).performClick();
        BookingPaymentActivity booking = Robolectric.buildActivity(BookingPaymentActivity.class,
                MainScreenTest.opened(detail, BookingPaymentActivity.class)).setup().get();
        ListView slots = booking.findViewById(R.id.rvTimeSlots);
        // Slots come from an asynchronous reply, so this waits until at least one row is listed.
        Backend.await(() -> slots.getAdapter().getCount() > 0);
        return booking;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int swatch(ProductListingActivity detail, int index) {
        // Draws a swatch into an 8×8 bitmap and returns its centre pixel at (4, 4). Swatch views
        // are looked up by id index + 1, so index 0 reads id 1.
        Bitmap drawn = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Drawable swatch = ((ImageView) detail.findViewById(index + 1)).getDrawable();
        swatch.setBounds(0, 0, 8, 8);
        swatch.draw(new Canvas(drawn));
        return drawn.getPixel(4, 4);
    }

    static void swipe(View view, float x, float y, float toX, float toY, long millis) {
        // Sends down at the start, a move halfway at millis/2, and a move and up at the end. For
        // example, 200,100 to 20,100 over 60 ms passes 110,100 at 30 ms. The duration sets the
        // speed, which separates a drag from a flick.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis / 2, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    static int margin(View panel) {
        // The panel must sit in a RelativeLayout; its bottom margin is where the test reads the
        // panel's position.
        return ((RelativeLayout.LayoutParams) panel.getLayoutParams()).bottomMargin;
    }

    @Test
    public void categoryListsItsServicesWithImagesAndOpensOne() throws Exception {
        ProductCategorySublistActivity list = nails();
        ListView services = list.findViewById(R.id.lvSublist);
        ListAdapter rows = services.getAdapter();
        assertEquals(2, rows.getCount());
        View row = rows.getView(1, null, services);
        assertEquals("Gel Pedicure", ((TextView) row.findViewById(R.id.tvNameHistoryAppointments)).getText().toString());
        ImageView image = row.findViewById(R.id.ivSublist);
        // Waits until the row's image is both cached as this file and shown in the ImageView.
        File cached = new File(list.getCacheDir(), "http:localhost:18089imagesred.png");
        Backend.await(() -> cached.exists() && image.getDrawable() != null);
        services.performItemClick(row, 1, 1);
        Product opened = (Product) MainScreenTest.opened(list, ProductListingActivity.class).getSerializableExtra("product");
        assertEquals("NAIL-PEDI", opened.sku);
        // A service without a picture, in the row the pedicure had
        ((ArrayAdapter) rows).addAll(Product.parseList(new JSONArray().put(new JSONObject().put("name_raw", "Bare"))));
        // Passing the old row as convertView checks that a reused row drops its previous picture
        // and keeps its name visible.
        rows.getView(2, row, services);
        assertNull(image.getDrawable());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvNameHistoryAppointments).getVisibility());
    }

    @Test
    public void detailShowsTheServiceAndItsPanelMoves() throws Exception {
        ProductListingActivity detail = manicure();
        assertEquals("$35", text(detail, R.id.tvPriceFormattedListing));
        assertEquals("45 mins", text(detail, R.id.tvTimeListing));
        assertEquals("Shaping, cuticle care and a polish of your choice.", text(detail, R.id.tvDescriptionListing));
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.llColorsRow1)).getChildCount());
        CustomViewPager pager = detail.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.llPrep)).getChildCount());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.tlAddons)).getChildCount());
        assertTrue(text(detail, R.id.tvCancellation).startsWith("Cancel free"));
        // A pattern is matched so the test does not depend on which of the two professionals is
        // featured.
        assertTrue(text(detail, R.id.tvFeaturedProName).matches("Ana|Maya"));

        // A 180 px leftward swipe in 60 ms moves the pager to page 1. The current page's swatch
        // turns white while the others show white_hint_text.
        swipe(pager, 200, 100, 20, 100, 60);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(detail.getColor(R.color.white), swatch(detail, 1));
        assertEquals(detail.getColor(R.color.white_hint_text), swatch(detail, 0));

        // The panel's handle is the strip above the Book button; up is hidden, 148dp less than the screen (mdpi)
        View panel = detail.findViewById(R.id.rlTopSliding);
        // y is 80 px above the panel's bottom edge, on its handle; peek is the margin before any
        // drag.
        int peek = margin(panel), y = panel.getHeight() - 80;
        // A slow 40 px drag over 1000 ms moves the panel with the finger, raising the margin by
        // exactly 40.
        swipe(panel, 5, y, 5, y - 40, 1000);
        assertEquals(peek + 40, margin(panel));
        // A fast 100 px flick in 40 ms starts an animation instead. Sampling it at 0 and 1000 ms
        // runs it to its end without waiting.
        swipe(panel, 5, y, 5, y - 100, 40);
        panel.getAnimation().getTransformation(0, new Transformation());
        panel.getAnimation().getTransformation(1000, new Transformation());
        // At mdpi one dp is one pixel, so screenHeightDp - 148 is the margin in pixels. The colour
        // row is hidden once the panel is up.
        assertEquals(detail.getResources().getConfiguration().screenHeightDp - 148, margin(panel));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.rlColors).getVisibility());
        // No professional to feature: the section is hidden
        ((PamperApplication) detail.getApplication()).upcomingAppointments = new JSONObject().put("response", new JSONArray());
        // Built again from the same intent, the detail sees the empty list and hides the featured
        // section.
        ProductListingActivity none = Robolectric.buildActivity(ProductListingActivity.class, detail.getIntent()).setup().get();
        assertEquals(View.GONE, none.findViewById(R.id.rlFeaturedProfessional).getVisibility());
    }

    @Test
    public void bookOpensSignInWhenSignedOutElseTheTimeSlots() {
        ProductListingActivity signedOut = manicure();
        // When signed out, Book leads to the first sign-in screen instead of booking.
        signedOut.findViewById(R.id.btnBook).performClick();
        MainScreenTest.opened(signedOut, SignInActivity1.class);
        MainScreenTest.signIn("94103");
        BookingPaymentActivity booking = booking();
        ListView slots = booking.findViewById(R.id.rvTimeSlots);
        // The booking title is the service name in capitals, and the first slot starts checked.
        assertEquals("CLASSIC MANICURE", text(booking, R.id.tvBookingService));
        assertTrue(((CheckedTextView) slots.getAdapter().getView(0, null, slots)).isChecked());
    }

    @Test
    public void pickedSlotIsBookedAndListedAsUpcoming() throws Exception {
        String token = MainScreenTest.signIn("94103");
        BookingPaymentActivity booking = booking();
        ListView slots = booking.findViewById(R.id.rvTimeSlots);
        View second = slots.getAdapter().getView(1, null, slots);
        // Clicking the second slot checks it and unchecks the first, so only one slot is picked at
        // a time.
        second.performClick();
        assertTrue(((CheckedTextView) slots.getAdapter().getView(1, null, slots)).isChecked());
        assertFalse(((CheckedTextView) slots.getAdapter().getView(0, null, slots)).isChecked());
        booking.findViewById(R.id.btnBookAppointment).performClick();
        // Booking waits for its reply; the screen then starts the appointments screen, which shows
        // the order is stored.
        Backend.await(() -> shadowOf(booking).peekNextStartedActivity() != null);
        JSONObject booked = PamperServer.user(token).getJSONArray("appointments").getJSONObject(0);
        assertEquals("NAIL-MANI", booked.getString("sku"));
        // The booked hour is the text of the slot that was clicked.
        assertEquals(((TextView) second).getText().toString(), booked.getString("hour"));

        AppointmentsActivity appointments = Robolectric.buildActivity(AppointmentsActivity.class,
                MainScreenTest.opened(booking, AppointmentsActivity.class)).setup().get();
        ListView upcoming = appointments.findViewById(R.id.lvUpcomingHistory);
        Backend.await(() -> upcoming.getAdapter() != null && upcoming.getAdapter().getCount() == 1);
        assertEquals(booked.getString("id"), ((Order) upcoming.getAdapter().getItem(0)).id);
    }

    @Test
    public void supportMenuItemOpensTheSupportDialog() {
        ProductListingActivity detail = manicure();
        shadowOf(detail).clickMenuItem(R.id.action_call_support);
        // Fragment transactions are committed later; executing them now makes the dialog findable
        // by its tag.
        detail.getFragmentManager().executePendingTransactions();
        assertTrue(detail.getFragmentManager().findFragmentByTag("call_support") instanceof CallSupportDialog);
    }
}
