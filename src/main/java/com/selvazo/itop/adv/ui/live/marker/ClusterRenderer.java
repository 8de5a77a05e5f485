/*
 * Cluster renderer that gives each single driver marker its own icon; groups of markers keep the
 * library's default look.
 */
package com.selvazo.itop.adv.ui.live.marker;

import android.content.Context;

import com.selvazo.itop.adv.ui.live.model.MarkerList;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws each driver with the icon its MarkerList carries.
 */
public class ClusterRenderer extends DefaultClusterRenderer<MarkerList> {

    public ClusterRenderer(Context context, GoogleMap map, ClusterManager<MarkerList> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(MarkerList item, MarkerOptions markerOptions) {
        // The icon is set before the marker is added to the map, so the default icon never appears
        // first.
        markerOptions.icon(item.getIcon());
    }
}
