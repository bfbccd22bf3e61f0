// Stand-in for Google Analytics' Tracker (shrunk name com.google.android.gms.analytics.s). No analytics service
// here: the tracker keeps the hits it is sent, each with the fields set before it.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class s {
    private final Map<String, String> fields = new HashMap<String, String>();
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    // set
    public void a(String key, String value) {
        fields.put(key, value);
    }

    // send
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(fields);
        sent.putAll(hit);
        hits.add(sent);
    }
}
