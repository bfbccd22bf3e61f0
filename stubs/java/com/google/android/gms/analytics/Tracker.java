// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics.Tracker). No analytics service here:
// the tracker keeps the hits it is sent, each with the fields set before it.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<String, String>();
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(fields);
        sent.putAll(hit);
        hits.add(sent);
    }
}
