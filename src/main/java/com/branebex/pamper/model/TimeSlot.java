/*
 * Time slot records, one per reply entry, in order. The id is what the booking request sends as
 * slot_id.
 */
package com.branebex.pamper.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A bookable time, as the time slots reply lists them. */
public final class TimeSlot {
    public String id;
    public String time;

    public static ArrayList parseList(JSONArray array) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            TimeSlot slot = new TimeSlot();
            // Missing keys become empty strings, not null.
            slot.id = json.optString("id");
            slot.time = json.optString("time");
            list.add(slot);
        }
        return list;
    }
}
