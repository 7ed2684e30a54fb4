/*
 * Copies one element of the get_banners "banners" array into public fields, and keeps the decoded
 * image in bmp once loaded.
 */
package com.welnovo.cammeo.API.Classes;

import android.graphics.Bitmap;
import android.util.Log;

import org.json.JSONObject;

/**
 * One promotion banner of the map screen, filled from a JSON object by ParseJSON.
 */
public class Banner
{
    public int id;
    public String title1,title2,banner_url,click_action_url;
    public int duration_sec;
    public Bitmap bmp;

    /**
     * Keys are read in order, and the first missing or wrongly typed key stops the parse: fields
     * read before it stay set and later ones keep 0 or null. It always returns this, so new
     * Banner().ParseJSON(...) can be chained.
     */
    public Banner ParseJSON(JSONObject current)
    {
        try {
            id = current.getInt("id");
            title1 = current.getString("title1");
            title2 = current.getString("title2");
            banner_url = current.getString("banner_url");
            click_action_url = current.getString("click_action_url");
            duration_sec = current.getInt("duration_sec");
        }
        catch (Exception ex)
        {
            Log.e("CammeoAPI","Banner: "+ex.getMessage());
        }

        return this;
    }
}
