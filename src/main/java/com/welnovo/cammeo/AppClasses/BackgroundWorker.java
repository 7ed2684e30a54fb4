/*
 * Lets screens do blocking work, such as API calls, without freezing the UI and then update views
 * safely.
 */
package com.welnovo.cammeo.AppClasses;

import android.app.Activity;

/**
 * Runs {@code background} off the UI thread, then {@code then} on the activity's UI thread.
 * Starts when constructed.
 */
public class BackgroundWorker
{
    public BackgroundWorker(final Runnable background, final Runnable then, final Activity activity)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                background.run();
                // then is posted only if background returns normally; an exception ends the thread
                // and then never runs.
                activity.runOnUiThread(then);
            }
        }).start();
    }
}
