/*
 * Service record parsed from the services reply, Serializable so it can travel in intent extras,
 * as the booking screen reads it. Scalars use the opt readers, and the three list fields go
 * through strings.
 */
package com.branebex.pamper.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A service of a category, as the services reply lists it; travels in intents. */
public final class Product implements Serializable {
    public String sku;
    public String name;
    public String nameRaw;
    public String description;
    public String priceFormatted;
    public int time;
    public boolean showColors;
    public ArrayList hexArray;
    public String imagesJson;
    public ArrayList prepArray;
    public ArrayList addonCodes;

    Product(JSONObject json) {
        sku = json.optString("sku");
        name = json.optString("name");
        nameRaw = json.optString("name_raw");
        description = json.optString("description");
        priceFormatted = json.optString("price_formatted");
        time = json.optInt("time");
        showColors = json.optBoolean("show_colors");
        // The list fields stay null when their key is absent, so null and empty mean different
        // things; Addon.parseList already treats null codes as no add-ons.
        hexArray = strings(json.optJSONArray("colors"));
        // images is kept as a string and is not parsed here.
        imagesJson = json.optString("images");
        prepArray = strings(json.optJSONArray("prep"));
        addonCodes = strings(json.optJSONArray("addons"));
    }

    public static ArrayList parseList(JSONArray array) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(new Product(array.optJSONObject(i)));
        }
        return list;
    }

    /** The strings of the array, or null without one. */
    static ArrayList strings(JSONArray array) {
        if (array == null) return null;
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
