// Stand-in for Play services' GooglePlayServicesUtil (shrunk name com.google.android.gms.common.e). The stand-ins
// are always there, so Play services count as available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class e {

    // isGooglePlayServicesAvailable
    public static int a(Context context) {
        return ConnectionResult.SUCCESS;
    }

    // getErrorDialog
    public static Dialog a(int errorCode, Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (error " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
