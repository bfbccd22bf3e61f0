/*
 * Professional records for the professionals list, one per entry of the reply array, in order.
 */
package com.branebex.pamper.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A service professional, as the professionals reply lists them. */
public final class Professional {
    public String thumbnailUrl;
    public String firstName;
    public double averageRating;
    public String biography;

    public static ArrayList parseList(JSONArray array) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            Professional pro = new Professional();
            // Missing text keys become empty strings.
            pro.thumbnailUrl = json.optString("thumbnail_url");
            pro.firstName = json.optString("first_name");
            // The explicit 0 matters: optDouble without a fallback would give NaN for a missing or
            // non-numeric rating.
            pro.averageRating = json.optDouble("average_rating", 0);
            pro.biography = json.optString("biography");
            list.add(pro);
        }
        return list;
    }
}
