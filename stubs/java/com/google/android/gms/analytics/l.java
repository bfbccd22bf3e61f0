// Stand-in for Google Analytics' HitBuilders.ScreenViewBuilder (shrunk name com.google.android.gms.analytics.l).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class l {

    // build
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        return hit;
    }
}
