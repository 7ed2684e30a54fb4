/*
 * Provides the helpers the banner tests share, plus a manual run that keeps the app alive while
 * the log is printed.
 */
package com.welnovo.cammeo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import stubs.ApiServer;

/**
 * Starts the app with Robolectric as its host and the stand-in server on 8080.
 */
@RunWith(RobolectricTestRunner.class)
public class RunActivityMap
{
    /**
     * setup() drives the activity through create, start, resume and visible, so onResume's banner
     * load begins before this returns.
     */
    static ActivityController<ActivityMap> start(int user_id, int countries_groups_id)
    {
        return Robolectric.buildActivity(ActivityMap.class, new Intent().putExtra("user_id", user_id).putExtra("countries_groups_id", countries_groups_id)).setup();
    }

    /**
     * Each try sleeps 50 ms and then idles the main looper, which is what runs the runOnUiThread
     * posts. On timeout it returns without failing, so callers assert afterwards; for example, 100
     * tries waits at most 5 s.
     */
    static void await(BooleanSupplier done, int tries) throws InterruptedException
    {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The -Duser_id, -Dcountries_groups_id and -Dseconds system properties set the run, defaulting
     * to 0, 0 and 15; 15 seconds gives 300 tries of 50 ms. The api field is not replaced here, so
     * requests go to the api_url resource.
     */
    @Test
    public void run() throws Exception
    {
        // Sends Android log output, including the CammeoAPI errors, to standard output.
        ShadowLog.stream = System.out;
        ApiServer server = new ApiServer(8080);
        start(Integer.getInteger("user_id", 0), Integer.getInteger("countries_groups_id", 0));
        await(() -> false, 20 * Integer.getInteger("seconds", 15));
        server.server.stop(0);
    }
}
