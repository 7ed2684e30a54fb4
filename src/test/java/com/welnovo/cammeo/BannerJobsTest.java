/*
 * Runs ActivityMap against a local HTTP server that answers get_banners from a CSV file and
 * records each logged call as "call query". The assertions check the order of view logs, banner
 * durations and reloads on resume, the click log and the opened web page, and how the my-location
 * button is placed relative to the banner and destination panel.
 */
package com.welnovo.cammeo;

import static org.junit.Assert.*;
import static com.welnovo.cammeo.RunActivityMap.await;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welnovo.cammeo.API.API;
import com.welnovo.cammeo.AppClasses.GlobalApplicationClass;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BannerJobsTest
{
    private ApiServer server;
    private ActivityController<ActivityMap> controller;
    private ActivityMap map;

    /**
     * Port 0 lets the OS pick a free port. The api field is replaced before the activity is built,
     * because setup() runs onResume, which requests banners at once. The user is always 7.
     */
    private void start(int group) throws Exception
    {
        server = new ApiServer(0);
        ((GlobalApplicationClass)RuntimeEnvironment.getApplication()).api = new API(server.base());
        controller = RunActivityMap.start(7, group);
        map = controller.get();
    }

    /**
     * Returns the rule value for verb: an anchor view id, RelativeLayout.TRUE, or 0 when the rule
     * is unset.
     */
    private int myLocationRule(int verb)
    {
        return ((RelativeLayout.LayoutParams)map.imgMyLocation.getLayoutParams()).getRules()[verb];
    }

    @After
    public void stop()
    {
        // Pausing first clears RUNNING before the server goes away; stop(0) closes the server
        // without waiting.
        controller.pause();
        server.server.stop(0);
    }

    @Test
    public void showsEachBannerForItsSecondsInTurn() throws Exception
    {
        start(1);
        long started = System.currentTimeMillis();
        // Polls up to 200 × 50 ms = 10 s for the banner request plus four view logs. Group 1 is
        // expected to show banners 11, 12 and 13, then 11 again, taking at least 3 s.
        await(() -> server.calls.size() >= 5, 200);
        assertTrue(System.currentTimeMillis() - started >= 3000);
        String view = "log_banner_view user_id=7&banner_id=";
        assertEquals(List.of("get_banners user_id=7&countries_groups_id=1", view + 11, view + 12, view + 13, view + 11), server.calls);
        assertNotNull(((ImageView)map.findViewById(R.id.imgPickupBanner)).getDrawable());
        // While the banner is shown, the location button is expected to sit above it.
        assertEquals(R.id.imgPickupBanner, myLocationRule(RelativeLayout.ABOVE));
        controller.pause();
        // The group is changed while paused, so the banner 21 view log proves that resume reloads
        // with the new id.
        Thread.sleep(2000);
        map.getAvailableCarsResponse.currentGroup.countries_groups_id = 2;
        controller.resume();
        await(() -> server.calls.contains(view + 21), 100);
        assertTrue(server.calls.contains(view + 21));
    }

    @Test
    public void leavesBannerHiddenWhenGroupHasNone() throws Exception
    {
        // Group 3 has no banners, so only the get_banners call is expected.
        start(3);
        await(() -> !server.calls.isEmpty(), 100);
        // A condition that is never true just idles for 10 × 50 ms, so late work would have time
        // to show up before the checks.
        await(() -> false, 10);
        assertFalse(map.mapBottomBanner.isVisible());
        assertEquals(1, server.calls.size());
        // With no banner, the location button is expected to fall back to the bottom of the
        // parent.
        assertEquals(RelativeLayout.TRUE, myLocationRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void clickLogsAndOpensShownBanner() throws Exception
    {
        start(2);
        View banner = map.findViewById(R.id.imgPickupBanner);
        // This first click comes before any banner is shown; the expected calls contain only one
        // click log, so it must log nothing.
        banner.performClick();
        await(() -> server.calls.size() >= 2, 100);
        // The second click follows the view log of banner 21 and is expected to log a click and
        // start ActivityWebView.
        banner.performClick();
        await(() -> shadowOf(map).peekNextStartedActivity() != null, 100);
        assertEquals(List.of("get_banners user_id=7&countries_groups_id=2", "log_banner_view user_id=7&banner_id=21",
                "log_banner_click user_id=7&banner_id=21&countries_groups_id=2"), server.calls);
        // Builds the web screen from the intent the map started and runs its full lifecycle.
        ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, shadowOf(map).getNextStartedActivity()).setup().get();
        assertEquals("Welcome|10% off your first ride", web.getTitle() + "|" + web.getActionBar().getSubtitle());
        WebView page = (WebView)((ViewGroup)web.findViewById(android.R.id.content)).getChildAt(0);
        // The server prefixes its base URL to the CSV path, so the expected URL is base() +
        // "promo/welcome".
        assertEquals(server.base() + "promo/welcome", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void destinationPanelForcesBannerHidden() throws Exception
    {
        // Group 3 loads no banners, so visibility is driven by the calls below.
        start(3);
        map.mapBottomBanner.setBannerVisibility(View.VISIBLE);
        map.mapBottomBanner.setMyLocationMargins();
        assertEquals(R.id.imgPickupBanner, myLocationRule(RelativeLayout.ABOVE));
        map.findViewById(R.id.layoutMapDestinationRoot).setVisibility(View.VISIBLE);
        // With the destination panel visible, a request to show the banner is expected to be
        // refused, and the location button is expected to move above the panel.
        map.mapBottomBanner.setBannerVisibility(View.VISIBLE);
        assertFalse(map.mapBottomBanner.isVisible());
        assertEquals(R.id.layoutMapDestinationRoot, myLocationRule(RelativeLayout.ABOVE));
    }
}
