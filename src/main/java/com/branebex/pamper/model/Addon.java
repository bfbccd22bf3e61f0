package com.branebex.pamper.model;

import java.util.ArrayList;

import org.json.JSONObject;

/** An add-on to a service, from the services reply's "Addons" keyed by code. */
public final class Addon {
    public String name;
    public String description;
    public String priceFormatted;

    /** The add-ons named by the codes, in the codes' order; codes not in addons are left out. */
    public static ArrayList parseList(ArrayList codes, JSONObject addons) {
        ArrayList list = new ArrayList();
        // Null codes give an empty list rather than null.
        if (codes == null) return list;
        for (Object code : codes) {
            // Codes must be Strings; one with no object in addons is skipped, so the list may be
            // shorter.
            JSONObject json = addons.optJSONObject((String) code);
            if (json == null) continue;
            Addon addon = new Addon();
            addon.name = json.optString("name");
            addon.description = json.optString("description");
            addon.priceFormatted = json.optString("price_formatted");
            list.add(addon);
        }
        return list;
    }
}
