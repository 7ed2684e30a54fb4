/*
 * Drives the image banner at the bottom of the map screen and keeps the my-location button placed
 * either above it or in the bottom corner. LoadBanners fetches the banner list and downloads every
 * bitmap in the BackgroundWorker's first runnable; its second runnable shows the banner and starts
 * a single rotation thread. That thread, the click handler and setBannerVisibility share
 * getBannerResponse, current_banner and current_banner_index. Hiding the banner therefore both
 * ends the rotation and drops the loaded list. A click logs the click for the current banner and
 * then opens its link in ActivityWebView.
 */
package com.welnovo.cammeo.ActivityMapPckg;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welnovo.cammeo.API.API;
import com.welnovo.cammeo.API.Classes.Banner;
import com.welnovo.cammeo.API.Responses.GetBannersResponse;
import com.welnovo.cammeo.ActivityMap;
import com.welnovo.cammeo.ActivityWebView;
import com.welnovo.cammeo.AppClasses.BackgroundWorker;
import com.welnovo.cammeo.R;

public class MapBottomBanner
{
    private ImageView imgBanner;
    private ActivityMap map;
    private GetBannersResponse getBannerResponse;
    private int current_banner_index = 0;
    private Banner current_banner;
    /**
     * Holds the rotation thread while it runs; startBannerLoop starts a new one only when this is
     * null, and the thread clears it on exit.
     */
    private Thread bannerThread = null;

    public MapBottomBanner(ActivityMap activity)
    {
        this.map = activity;
        this.imgBanner = map.findViewById(R.id.imgPickupBanner);
        // Needs imgBanner assigned on the line above; starting hidden also places the my-location
        // button in the bottom corner.
        this.setBannerVisibility(View.GONE);
        this.imgBanner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (current_banner != null)
                {
                    new BackgroundWorker(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the group id from map.getAvailableCarsResponse.currentGroup,
                            // which must already be set when the banner is clicked.
                            map.globalApplicationClass.api.LogBannerClick(map.globalApplicationClass.userResponse.user.id, current_banner.id,
                                    map.getAvailableCarsResponse.currentGroup.countries_groups_id);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            map.startActivity(new Intent(map, ActivityWebView.class)
                                    .putExtra("title1", current_banner.title1)
                                    .putExtra("title2", current_banner.title2)
                                    .putExtra("type", 5)
                                    .putExtra("url", current_banner.click_action_url));
                        }
                    }, map);
                }
            }
        });
    }

    public boolean isVisible()
    {
        return imgBanner != null && imgBanner.getVisibility() == View.VISIBLE;
    }

    public void setMyLocationMargins()
    {
        RelativeLayout.LayoutParams locationParam = new RelativeLayout.LayoutParams(map.globalApplicationClass.dpToPx(48), map.globalApplicationClass.dpToPx(48));
        // Sizes the button 48 dp square, but the margins are raw pixels; an INVISIBLE banner
        // matches neither branch, so the button gets no placement rules.
        if (imgBanner.getVisibility() == View.VISIBLE)
        {
            locationParam.addRule(RelativeLayout.ABOVE,R.id.imgPickupBanner);
            locationParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            locationParam.setMargins(0,0,32,0);
        }
        else if (imgBanner.getVisibility() == View.GONE)
        {
            locationParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            locationParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            locationParam.setMargins(0,0,32,32);
        }
        map.imgMyLocation.setLayoutParams(locationParam);
    }

    public void LoadBanners(final int countries_groups_id)
    {
        new BackgroundWorker(new Runnable() {
            @Override
            public void run() {
                getBannerResponse = map.globalApplicationClass.api.GetBanners(map.globalApplicationClass.userResponse.user.id,countries_groups_id);
                if (getBannerResponse.response.equals("ok"))
                {
                    // Every bitmap is downloaded before the second runnable runs, so the banner
                    // appears only once all images are loaded.
                    for (int i = 0;i<=getBannerResponse.banners.size()-1;i++)
                    {
                        getBannerResponse.banners.get(i).bmp = API.loadImageFromWebOperations(getBannerResponse.banners.get(i).banner_url);
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Any response other than "ok", or one with no banners, leaves the banner hidden.
                if (getBannerResponse.response.equals("ok") && !getBannerResponse.banners.isEmpty()) {
                    setBannerVisibility(View.VISIBLE);
                    startBannerLoop();
                }
            }
        }, map);
    }

    private void startBannerLoop()
    {
         if (bannerThread == null)
         {
             bannerThread = new Thread(new Runnable() {
                 @Override
                 public void run() {
                     // Re-checked after each sleep, so hiding the banner or the map stopping ends
                     // the rotation at the next turn; any exception thrown inside the loop also
                     // ends it.
                     while (imgBanner.getVisibility() == View.VISIBLE && map.RUNNING)
                     {
                         try
                         {
                             // The modulo keeps the index inside the list even if its size changed
                             // since the last turn.
                             current_banner = getBannerResponse.banners.get(current_banner_index % getBannerResponse.banners.size());
                             map.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                     imgBanner.setImageBitmap(current_banner.bmp);
                                 }
                             });
                             map.globalApplicationClass.api.LogBannerView(current_banner.id,map.globalApplicationClass.userResponse.user.id);
                             // Advances the index cyclically: with three banners it goes 0, 1, 2,
                             // then back to 0.
                             if (current_banner_index < getBannerResponse.banners.size()- 1) current_banner_index++;
                             else current_banner_index = 0;
                             // Multiplying by 1000L makes the product a long, so a 5-second banner
                             // sleeps 5000 ms without int overflow on large values.
                             Thread.sleep(current_banner.duration_sec * 1000L);
                             // a single banner is shown once, no rotation needed
                             if (getBannerResponse.banners.size() == 1) break;
                         }
                         catch (Exception ex) { break; }
                     }
                     // Cleared on every exit path so a later LoadBanners can start a fresh
                     // rotation.
                     bannerThread = null;
                 }
             });
             bannerThread.start();
         }
    }

    public void setBannerVisibility(int visibility)
    {
        RelativeLayout.LayoutParams locationParam = new RelativeLayout.LayoutParams(map.globalApplicationClass.dpToPx(48), map.globalApplicationClass.dpToPx(48));
        if (imgBanner == null)
            imgBanner = map.findViewById(R.id.imgPickupBanner);
        // While the destination layout is shown, the banner is forced hidden whatever was asked,
        // and the loaded list is kept because the null assignment sits only in the else branch.
        if (map.mapEndLayout.isVisible())
        {
            locationParam.addRule(RelativeLayout.ABOVE,R.id.layoutMapDestinationRoot);
            locationParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            locationParam.setMargins(0,0,32,16);
            imgBanner.setVisibility(View.GONE);
        }
        else
        {
            if (visibility == View.VISIBLE)
            {
                locationParam.addRule(RelativeLayout.ABOVE,R.id.imgPickupBanner);
                locationParam.addRule(RelativeLayout.ALIGN_PARENT_END);
                locationParam.setMargins(0,0,32,0);
            }
            else if (visibility == View.GONE)
            {
                locationParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                locationParam.addRule(RelativeLayout.ALIGN_PARENT_END);
                locationParam.setMargins(0,0,32,32);
                // Hiding discards the loaded banners, so showing them again takes a new
                // LoadBanners call.
                getBannerResponse = null;
            }
            imgBanner.setVisibility(visibility);
        }
        map.imgMyLocation.setLayoutParams(locationParam);
    }
}
