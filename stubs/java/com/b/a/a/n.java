// Stand-in for a byte reply handler over loopj's AsyncHttpResponseHandler (shrunk name com.b.a.a.n): hands on to
// loopj 1.4.6; its callbacks come on the looper of the thread that made the handler.
package com.b.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class n extends AsyncHttpResponseHandler {

    // 2xx
    public abstract void a(int statusCode, Header[] headers, byte[] responseBody);

    // failure (status 0 without a connection)
    public abstract void a(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable);

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        a(statusCode, headers, responseBody);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        a(statusCode, headers, responseBody, throwable);
    }
}
