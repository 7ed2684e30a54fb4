/*
 * Creates the API client once per process from the api_url resource and shares it, with the user,
 * through getApplication().
 */
package com.welnovo.cammeo.AppClasses;

import android.app.Application;

import com.welnovo.cammeo.API.API;
import com.welnovo.cammeo.API.Responses.UserResponse;
import com.welnovo.cammeo.R;

/**
 * The application: holds the API client and the signed-in user for every screen.
 */
public class GlobalApplicationClass extends Application
{
    public API api;
    public UserResponse userResponse = new UserResponse();

    @Override
    public void onCreate()
    {
        super.onCreate();
        // api stays null until Application.onCreate runs; any code may replace it later, as the
        // tests do with a local server.
        api = new API(getString(R.string.api_url));
    }

    public int dpToPx(int dp)
    {
        // Rounds to the nearest pixel: at density 2.625, 16 dp gives 42.0 → 42 and 10 dp gives
        // 26.25 → 26.
        return Math.round(dp*getResources().getDisplayMetrics().density);
    }
}
