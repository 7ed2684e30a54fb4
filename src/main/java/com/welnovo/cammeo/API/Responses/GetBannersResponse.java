/*
 * Parses the get_banners reply into a list of Banner objects and a status string.
 */
package com.welnovo.cammeo.API.Responses;

import android.util.Log;

import com.welnovo.cammeo.API.Classes.Banner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Answer of get_banners, filled from a JSON object by ParseJSON.
 */
public class GetBannersResponse
{
    /**
     * Stays "error" unless parsing reaches the "response" key, which is read last.
     */
    public String response = "error";
    public ArrayList<Banner> banners = new ArrayList<>();

    public GetBannersResponse ParseJSON(JSONObject current)
    {
        try {
            // A missing "banners" array skips both the list and the status, so the empty object
            // from a failed request gives no banners and "error". Calling ParseJSON again appends
            // to the same list.
            JSONArray array = current.getJSONArray("banners");
            for (int i = 0;i<array.length();i++)
            {
                banners.add(new Banner().ParseJSON(array.getJSONObject(i)));
            }
            response = current.getString("response");
        }
        catch (Exception ex)
        {
            Log.e("CammeoAPI","GetBannersResponse: "+ex.getMessage());
        }

        return this;
    }
}
