// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents.AppEventsLogger). The ad service can't be
// reached from here: activating app-event logging does nothing.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
