/*
 * Fills one priced service option from a JSON object, reading the quote fields from its nested
 * "price" object and the rate fields from the top level, then picking a local image by id.
 * ParseJSON changes and returns the same instance, so it can be chained right after construction.
 */
package com.welnovo.cammeo.API.Classes;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.welnovo.cammeo.R;

import org.json.JSONObject;

@SuppressWarnings("CanBeFinal")
public class CalculatePriceServiceType
{
    public int id;
    public String name;
    public int img_resource;
    public String icon_url;
    public boolean discount_applied = false;
    public double price,price_max,price_min,price_per_minute,start_trip,price_w_discount,price_w_discount_max,price_per_km,price_start;
    public String currency;
    public Drawable drawable;
    public boolean pricing_details_available = false;
    public boolean price_is_fix;

    public CalculatePriceServiceType ParseJSON(JSONObject current)
    {
        // Keys are read in order, and any missing or mistyped key ends the run at that point.
        // Fields before it keep their parsed values and those after keep their defaults: a missing
        // "eta", for example, leaves pricing_details_available false, img_resource 0 and icon_url
        // null.
        try {
            id = current.getInt("id");
            name = current.getString("service_name");
            price = current.getJSONObject("price").getDouble("price");
            price_max = current.getJSONObject("price").getDouble("price_max");
            price_is_fix = current.getJSONObject("price").getBoolean("price_is_fix");
            currency = current.getString("currency");
            price_min = current.getDouble("price_min");
            price_per_minute = current.getDouble("price_per_minute");
            price_start = current.getDouble("start_price");
            start_trip = current.getDouble("start_trip");
            price_per_km = current.getDouble("price_per_km");
            discount_applied = current.getJSONObject("price").getBoolean("discount_applied");
            price_w_discount = current.getJSONObject("price").getDouble("price_w_discount");
            price_w_discount_max = current.getJSONObject("price").getDouble("price_w_discount_max");
            eta = current.getJSONObject("price").getString("eta");
            // Only the integer 1 counts as available; 0 or any other number gives false.
            pricing_details_available = current.getInt("pricing_details_available") == 1;
            // Ids 1, 2, 3 and 5 each get their own image; any other id, such as 4, falls back to
            // the same image as id 1.
            switch (id)
            {
                case 1:
                    img_resource = R.drawable.dacia;
                    break;
                case 2:
                    img_resource = R.drawable.talisman;
                    break;
                case 3:
                    img_resource = R.drawable.baby;
                    break;
                case 5:
                    img_resource = R.drawable.kombi;
                    break;
                default:
                    img_resource = R.drawable.dacia;
                    break;
            }
            icon_url = current.getString("icon_url");
        }
        catch (Exception ex)
        {
            Log.e("CammeoAPI","CalculatePriceServiceType: "+ex.getMessage());
        }

        return this;
    }

    public String eta;

}
