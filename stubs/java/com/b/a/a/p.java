// Stand-in for a JSON reply handler over loopj's JsonHttpResponseHandler (shrunk name com.b.a.a.p): hands on to loopj
// 1.4.6 and routes its callbacks (on the looper of the thread that made the handler) to the a(...) methods
// handlers override; each does nothing unless overridden.
package com.b.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class p extends JsonHttpResponseHandler {

    // 2xx with a JSON object body
    public void a(JSONObject response) {
    }

    // failure with a JSON object body
    public void a(int statusCode, JSONObject errorResponse) {
    }

    // failure without a JSON object body: no connection (status 0), a body that is not a JSON object
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        a(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        a(statusCode, headers, response.toString(), new JSONException("Response is not a JSON object"));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (errorResponse != null) {
            a(statusCode, errorResponse);
        } else {
            a(statusCode, headers, null, throwable);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        a(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        a(statusCode, headers, responseString, throwable);
    }
}
