/*
 * Checks how CalculatePriceServiceType.ParseJSON fills its fields from a price quote, both with
 * every key present and with the middle keys absent.
 */
package com.welnovo.cammeo.API.Classes;

import static org.junit.Assert.*;

import com.welnovo.cammeo.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatePriceServiceTypeTest
{
    /**
     * org.json accepts single-quoted strings. START ends in a comma so each test appends the
     * remaining keys and the closing brace.
     */
    private static final String START = "{'id':5,'service_name':'Kombi','price':{'price':12.5,'price_max':15,'price_is_fix':true,"
            + "'discount_applied':true,'price_w_discount':10,'price_w_discount_max':12,'eta':'5 min'},'currency':'EUR',";

    @Test
    public void parsesCompleteQuote() throws Exception
    {
        // Every key is present; service_name "Kombi" is expected to select R.drawable.kombi.
        CalculatePriceServiceType type = new CalculatePriceServiceType().ParseJSON(new JSONObject(START + "'price_min':8,"
                + "'price_per_minute':0.3,'start_price':2,'start_trip':1.5,'price_per_km':0.9,'pricing_details_available':1,'icon_url':'k.png'}"));
        assertEquals(12.5, type.price, 0);
        assertTrue(type.price_is_fix && type.discount_applied && type.pricing_details_available);
        assertEquals("5 min", type.eta);
        assertEquals(R.drawable.kombi, type.img_resource);
        assertEquals("k.png", type.icon_url);
    }

    @Test
    public void stopsAtFirstMissingKey() throws Exception
    {
        // price_min and the keys after it are absent, apart from icon_url. The expected result
        // keeps currency but leaves discount_applied false, img_resource 0 and icon_url null, even
        // though both discount_applied and icon_url appear in the JSON.
        CalculatePriceServiceType type = new CalculatePriceServiceType().ParseJSON(new JSONObject(START + "'icon_url':'k.png'}"));
        assertEquals("EUR", type.currency);
        assertFalse(type.discount_applied);
        assertEquals(0, type.img_resource);
        assertNull(type.icon_url);
    }
}
