/*
 * Robolectric shadow of Geocoder that answers from a fixed table of six places instead of a real
 * service. Reverse lookups match coordinates to within 0.001 degrees, and name lookups match
 * street text. Both build Address objects through one helper, and at(i) gives a GPS fix on any
 * row, so tests can move the map or the device to exactly one known place.
 */
package com.branebex.pamper;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder in tests: a few places whose lines are street / "City, ST 12345" / country,
 * and one whose full text is in line 0.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    // street, city, state, "ST 12345", country, latitude, longitude
    static final String[][] PLACES = {
        {"1 Market St", "San Francisco", "California", "CA 94103", "US", "37.79", "-122.39"},
        {"350 5th Ave", "New York", "New York", "NY 10001", "US", "40.75", "-73.98"},
        {"1 Desert Rd", "Baker", "Nevada", "NV 99999", "US", "35.26", "-116.07"},
        {"Golden Gate Park", "San Francisco", "California", "CA 94117", "US", "37.77", "-122.48"},
        {"10 Downing St", "London", "England", "SW1A 2AA", "GB", "51.50", "-0.13"},
        {"1 Main St, Springfield, IL 62701, USA", "Springfield", "Illinois", "IL 62701", "US", "39.80", "-89.64"},
    };

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (String[] p : PLACES) {
            // Both latitude and longitude must lie within 0.001 of a row. The rows are far apart,
            // so a fix from at(i) matches only row i.
            if (Math.abs(Double.parseDouble(p[5]) - latitude) < 0.001 && Math.abs(Double.parseDouble(p[6]) - longitude) < 0.001) found.add(address(p));
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (String[] p : PLACES) {
            // Both sides are lowercased with Locale.US, so matching ignores case without depending
            // on the default locale.
            String street = p[0].toLowerCase(Locale.US), query = name.toLowerCase(Locale.US);
            // A row matches if the query contains its whole street or the street starts with the
            // query. For example "350 5th" is a prefix of "350 5th ave". The size check runs
            // before each add, so a maxResults of 0 returns nothing.
            if (found.size() < maxResults && (query.contains(street) || street.startsWith(query))) found.add(address(p));
        }
        return found;
    }

    private static Address address(String[] p) {
        Address a = new Address(Locale.US);
        // Only a street beginning with digits and a space gets a street number, e.g. "350".
        // "Golden Gate Park" gets none.
        if (p[0].matches("\\d+ .*")) a.setSubThoroughfare(p[0].split(" ")[0]);
        a.setAddressLine(0, p[0]);
        // A street already containing a comma holds the full address text, so it gets no city and
        // country lines.
        if (!p[0].contains(",")) {
            a.setAddressLine(1, p[1] + ", " + p[3]);
            // Any country code other than US is written as "UK".
            a.setAddressLine(2, p[4].equals("US") ? "USA" : "UK");
        }
        a.setLocality(p[1]);
        a.setAdminArea(p[2]);
        // The post code is everything after the first space of the "ST 12345" field, so "ST 12345"
        // gives "12345".
        a.setPostalCode(p[3].substring(p[3].indexOf(' ') + 1));
        a.setCountryCode(p[4]);
        a.setLatitude(Double.parseDouble(p[5]));
        a.setLongitude(Double.parseDouble(p[6]));
        return a;
    }

    /** A device fix at place i. */
    static Location at(int i) {
        Location location = new Location("gps");
        location.setLatitude(Double.parseDouble(PLACES[i][5]));
        location.setLongitude(Double.parseDouble(PLACES[i][6]));
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
