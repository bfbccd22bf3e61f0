/*
 * Thin wrapper over one static async HTTP client shared by all instances, so building a new
 * ApiClient for each call costs only a string lookup. Each method joins a path to the configured
 * base URL, packs its arguments into request parameters and issues a GET or POST. The handler
 * passed in gets the reply. Reads use GET, while changes and the code exchange use POST.
 * fetchImage alone takes a full URL.
 */
package com.branebex.pamper.session;

import android.content.Context;

import com.branebex.pamper.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The app's server calls. Replies arrive on the caller's looper through the given handler; the
 * token goes as the parameter auth_token, and null parameters are not sent.
 */
public final class ApiClient {
    // Each call gets its own context over the shared one: calls run at once (a rating and its tip), and
    // one call's connection in a shared context could be read by another after its release.
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
                HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
                Context context) {
            // The new BasicHttpContext takes the shared one as its parent, so attributes set there
            // are still readable, while anything a request writes stays in its own child.
            return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest,
                    contentType, responseHandler, context);
        }
    };
    private final String baseUrl;

    public ApiClient(Context context) {
        // Paths are appended by plain concatenation, so the api_url resource must end with its
        // separator.
        this.baseUrl = context.getString(R.string.api_url);
    }

    /**
     * Unlike most calls, services goes without auth_token, as do code, verify and professionals.
     */
    public final void fetchServices(String postCode, com.b.a.a.p handler) {
        client.get(baseUrl + "services", params("post_code", postCode), handler);
    }

    public final void requestCode(String mobileNumber, com.b.a.a.p handler) {
        client.post(baseUrl + "code", params("mobile_number", mobileNumber), handler);
    }

    public final void verifyCode(String mobileNumber, String code, com.b.a.a.p handler) {
        client.post(baseUrl + "verify", params("mobile_number", mobileNumber, "code", code), handler);
    }

    public final void getUser(String token, com.b.a.a.p handler) {
        client.get(baseUrl + "user", params("auth_token", token), handler);
    }

    public final void updateUser(String token, String firstName, String lastName, String email,
            String postCode, com.b.a.a.p handler) {
        client.post(baseUrl + "user", params("auth_token", token, "first_name", firstName,
                "last_name", lastName, "email_address", email, "post_code", postCode), handler);
    }

    public final void updateAddress(String token, String address1, String city, String state,
            String postCode, com.b.a.a.p handler) {
        client.post(baseUrl + "address", params("auth_token", token, "address1", address1,
                "city", city, "state", state, "post_code", postCode), handler);
    }

    public final void getAppointments(String token, com.b.a.a.p handler) {
        client.get(baseUrl + "appointments", params("auth_token", token), handler);
    }

    public final void fetchCredits(String token, com.b.a.a.p handler) {
        client.get(baseUrl + "credits", params("auth_token", token), handler);
    }

    /**
     * Takes an absolute URL and a plain AsyncHttpResponseHandler, with no base URL and no
     * parameters, so it can fetch image bytes from any host.
     */
    public final void fetchImage(String url, AsyncHttpResponseHandler handler) {
        client.get(url, handler);
    }

    public final void fetchProfessionals(com.b.a.a.p handler) {
        client.get(baseUrl + "professionals", handler);
    }

    public final void fetchTimeSlots(String token, String sku, String postCode, com.b.a.a.p handler) {
        client.get(baseUrl + "timeslots", params("auth_token", token, "sku", sku, "post_code", postCode),
                handler);
    }

    public final void bookAppointment(String token, String sku, String slotId, com.b.a.a.p handler) {
        client.post(baseUrl + "appointments", params("auth_token", token, "sku", sku, "slot_id", slotId),
                handler);
    }

    public final void rateAppointment(String token, String appointmentId, int rating, String reason,
            com.b.a.a.p handler) {
        // Numbers become strings before they go into params, which takes only strings.
        client.post(baseUrl + "rating", params("auth_token", token, "appointment_id", appointmentId,
                "rating", String.valueOf(rating), "reason", reason), handler);
    }

    public final void tipAppointment(String token, String appointmentId, int tipInCents, com.b.a.a.p handler) {
        // The tip is sent in whole cents, so a tip of 5.50 is passed as 550.
        client.post(baseUrl + "tip", params("auth_token", token, "appointment_id", appointmentId,
                "tip_in_cents", String.valueOf(tipInCents)), handler);
    }

    // Name and value pairs; RequestParams leaves out the null values.
    private static RequestParams params(String... pairs) {
        // pairs must hold an even count in name, value order; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name. For ("sku", "A1", "post_code", x), i
        // takes 0 then 2, putting sku=A1 and post_code=x.
        RequestParams params = new RequestParams();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }
}
