/*
 * Appointment record built from one entry of the appointments reply. It is Serializable, so a
 * whole order can ride in an intent extra to the detail screen. Every field is copied flat from
 * one key of the entry.
 */
package com.branebex.pamper.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** An appointment with its receipt, as the appointments reply lists it; travels in intents. */
public final class Order implements Serializable {
    public String id;
    public String serviceName;
    public String hour;
    public String date;
    public String formattedTime;
    public int statusCode;
    public String statusText;
    public boolean hasClientRating;
    public String addressInfo;
    public String addressFull;
    public String professionalFirstName;
    public String professionalPhotoUrl;
    /**
     * The money fields stay as the server's preformatted strings; nothing here does arithmetic on
     * them.
     */
    public String servicePriceFormatted;
    public String addonFormatted;
    public String subTotalFormatted;
    public String taxFormatted;
    public String tipFormatted;
    public String transportFormatted;
    public String creditFormatted;
    public String paymentBrand;
    /**
     * Only the card's brand and its last four digits are kept.
     */
    public String paymentLast4;
    public String chargedFormatted;

    /**
     * Package-private, so code outside this package gets orders only through parseList. Missing
     * keys do not throw: the opt readers leave strings empty, statusCode 0 and hasClientRating
     * false.
     */
    Order(JSONObject json) {
        id = json.optString("id");
        serviceName = json.optString("service_name");
        hour = json.optString("hour");
        date = json.optString("date");
        formattedTime = json.optString("formatted_time");
        statusCode = json.optInt("status_code");
        statusText = json.optString("status_text");
        hasClientRating = json.optBoolean("has_client_rating");
        addressInfo = json.optString("address_info");
        addressFull = json.optString("address_full");
        professionalFirstName = json.optString("professional_first_name");
        professionalPhotoUrl = json.optString("professional_photo_url");
        servicePriceFormatted = json.optString("service_price_formatted");
        addonFormatted = json.optString("addon_formatted");
        subTotalFormatted = json.optString("sub_total_formatted");
        taxFormatted = json.optString("tax_formatted");
        tipFormatted = json.optString("tip_formatted");
        transportFormatted = json.optString("transport_formatted");
        creditFormatted = json.optString("credit_formatted");
        paymentBrand = json.optString("payment_brand");
        paymentLast4 = json.optString("payment_last4");
        chargedFormatted = json.optString("charged_formatted");
    }

    /**
     * Keeps the array's order, one Order per entry; each entry has to be a JSON object, since the
     * constructor reads from it directly.
     */
    public static ArrayList parseList(JSONArray array) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(new Order(array.optJSONObject(i)));
        }
        return list;
    }
}
