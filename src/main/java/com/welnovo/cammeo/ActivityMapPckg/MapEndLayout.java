/*
 * Gives the map screen read access to the destination panel's visibility.
 */
package com.welnovo.cammeo.ActivityMapPckg;

import android.view.View;

import com.welnovo.cammeo.ActivityMap;
import com.welnovo.cammeo.R;

/**
 * Destination panel at the bottom of the map.
 */
public class MapEndLayout
{
    private View layoutMapDestinationRoot;

    public MapEndLayout(ActivityMap activity)
    {
        // The view is looked up once, so the activity's layout must already be set; a missing id
        // leaves null here and isVisible would then throw.
        this.layoutMapDestinationRoot = activity.findViewById(R.id.layoutMapDestinationRoot);
    }

    public boolean isVisible()
    {
        // INVISIBLE and GONE both count as not visible.
        return layoutMapDestinationRoot.getVisibility() == View.VISIBLE;
    }
}
