/*
 * Unit tests of the JSON model parsers and of the image saver, run under Robolectric for an
 * Android context. Products, addons and orders are parsed from literal JSON, checking defaults for
 * absent fields and how addon codes are resolved.
 */
package com.branebex.pamper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.branebex.pamper.UI.ImageSaver;
import com.branebex.pamper.model.Addon;
import com.branebex.pamper.model.Order;
import com.branebex.pamper.model.Product;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void parseKeepsAddonOrderDropsUnknownCodesAndToleratesMissingFields() throws Exception {
        // The first product has every field. The second has only a sku, to show the defaults for
        // missing fields.
        ArrayList products = Product.parseList(new JSONArray("[{\"sku\":\"NAIL-MANI\",\"time\":45,"
                + "\"colors\":[\"#E91E63\"],\"prep\":[\"table\"],\"addons\":[\"paraffin\",\"gone\",\"nail_art\"]},"
                + "{\"sku\":\"HAIR-UPDO\"}]"));
        Product full = (Product) products.get(0);
        Product bare = (Product) products.get(1);
        assertEquals(45, full.time);
        assertEquals(Arrays.asList("#E91E63"), full.hexArray);
        // Missing arrays stay null, while a missing description becomes the empty string.
        assertNull(bare.prepArray);
        assertNull(bare.hexArray);
        assertEquals("", bare.description);

        JSONObject addons = new JSONObject("{\"nail_art\":{\"name\":\"Nail Art\"},"
                + "\"paraffin\":{\"name\":\"Paraffin Wax\",\"price_formatted\":\"$15\"}}");
        // Codes resolve in product order, so "paraffin" comes first. "gone" has no entry in the
        // addon map and is dropped, leaving 2 of 3.
        ArrayList picked = Addon.parseList(full.addonCodes, addons);
        assertEquals(2, picked.size());
        assertEquals("$15", ((Addon) picked.get(0)).priceFormatted);
        assertEquals("Nail Art", ((Addon) picked.get(1)).name);
        // A product without addons yields an empty list, not null.
        assertTrue(Addon.parseList(bare.addonCodes, addons).isEmpty());

        Order order = (Order) Order.parseList(new JSONArray("[{\"id\":\"7\",\"status_code\":3}]")).get(0);
        assertEquals(3, order.statusCode);
        // An order without rating fields counts as unrated, with an empty professional name.
        assertFalse(order.hasClientRating);
        assertEquals("", order.professionalFirstName);
    }

    @Test
    public void imageSaverWritesTheCacheFileTheAdaptersRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageSaver.save(context, new byte[] {1, 2, 3}, "saved.png");
        // The bytes must land unchanged in the cache directory under the given name, which is
        // where the adapters read them.
        assertArrayEquals(new byte[] {1, 2, 3},
                Files.readAllBytes(new File(context.getCacheDir(), "saved.png").toPath()));
    }
}
