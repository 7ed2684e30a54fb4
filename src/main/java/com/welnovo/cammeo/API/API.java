/*
 * Wraps the API server's GET endpoints. Each public call builds a query string and passes it to
 * get, which blocks while it reads and parses the whole reply. Any failure becomes an empty
 * JSONObject, so the response parsers see missing keys and keep their defaults instead of
 * receiving null.
 */
package com.welnovo.cammeo.API;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.welnovo.cammeo.API.Responses.GetBannersResponse;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Client of the API server: HTTP GET requests under the base URL, answered with JSON.
 */
public class API
{
    private String url;

    public API(String url)
    {
        this.url = url;
    }

    private JSONObject get(String call, String query)
    {
        try (InputStream in = new URL(url+call+"?"+query).openStream())
        {
            // The "\\A" delimiter makes next() return the whole stream as one token; an empty body
            // throws there and is caught like any other error.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        catch (Exception ex)
        {
            Log.e("CammeoAPI",call+": "+ex.getMessage());
            return new JSONObject();
        }
    }

    public GetBannersResponse GetBanners(int user_id, int countries_groups_id)
    {
        return new GetBannersResponse().ParseJSON(get("get_banners","user_id="+user_id+"&countries_groups_id="+countries_groups_id));
    }

    /**
     * The parameter order is banner_id then user_id, the reverse of LogBannerClick. The reply is
     * discarded.
     */
    public void LogBannerView(int banner_id, int user_id)
    {
        get("log_banner_view","user_id="+user_id+"&banner_id="+banner_id);
    }

    public void LogBannerClick(int user_id, int banner_id, int countries_groups_id)
    {
        get("log_banner_click","user_id="+user_id+"&banner_id="+banner_id+"&countries_groups_id="+countries_groups_id);
    }

    /**
     * Returns null on a network error, and also when BitmapFactory cannot decode the bytes.
     */
    public static Bitmap loadImageFromWebOperations(String url)
    {
        try (InputStream in = new URL(url).openStream())
        {
            return BitmapFactory.decodeStream(in);
        }
        catch (Exception ex)
        {
            Log.e("CammeoAPI","loadImageFromWebOperations: "+ex.getMessage());
            return null;
        }
    }
}
