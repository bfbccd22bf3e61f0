// Stand-in for the Facebook SDK's AppEventsLogger (shrunk name com.facebook.a.a_2). The ad service can't be reached
// from here: activating app-event logging does nothing.
package com.facebook.a;

import android.content.Context;

public final class a_2 {

    // activateApp
    public static void a(Context context) {
    }
}
