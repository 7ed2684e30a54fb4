/*
 * On create, puts the user id from the intent into the application-wide UserResponse and the group
 * id into this screen's GetAvailableCarsResponse, then wraps the destination panel and bottom
 * banner views in helper objects. Every resume sets RUNNING and reloads banners for the current
 * group, and every pause clears RUNNING.
 */
package com.welnovo.cammeo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.welnovo.cammeo.API.Responses.GetAvailableCarsResponse;
import com.welnovo.cammeo.ActivityMapPckg.MapBottomBanner;
import com.welnovo.cammeo.ActivityMapPckg.MapEndLayout;
import com.welnovo.cammeo.AppClasses.GlobalApplicationClass;

/**
 * The map screen, started with the int extras "user_id" and "countries_groups_id".
 */
public class ActivityMap extends Activity
{
    public GlobalApplicationClass globalApplicationClass;
    public GetAvailableCarsResponse getAvailableCarsResponse = new GetAvailableCarsResponse();
    public ImageView imgMyLocation;
    public MapEndLayout mapEndLayout;
    public MapBottomBanner mapBottomBanner;
    /**
     * Written on the UI thread; volatile makes each write visible to other threads without
     * locking.
     */
    public volatile boolean RUNNING;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        globalApplicationClass = (GlobalApplicationClass)getApplication();
        // A missing extra gives 0.
        globalApplicationClass.userResponse.user.id = getIntent().getIntExtra("user_id",0);
        getAvailableCarsResponse.currentGroup.countries_groups_id = getIntent().getIntExtra("countries_groups_id",0);
        // setContentView must come first, since this lookup and both helper constructors search
        // the inflated layout.
        imgMyLocation = findViewById(R.id.imgMyLocation);
        mapEndLayout = new MapEndLayout(this);
        mapBottomBanner = new MapBottomBanner(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        RUNNING = true;
        // The group is read on each resume, not only in onCreate, so a group id changed while
        // paused applies to the next load.
        mapBottomBanner.LoadBanners(getAvailableCarsResponse.currentGroup.countries_groups_id);
    }

    @Override
    protected void onPause()
    {
        // Cleared before super.onPause so the flag is already false while the pause proceeds.
        RUNNING = false;
        super.onPause();
    }
}
