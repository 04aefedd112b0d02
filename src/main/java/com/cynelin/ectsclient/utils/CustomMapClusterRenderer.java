package com.cynelin.ectsclient.utils;

import android.content.Context;

import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.MyItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * MapPanel's renderer. A single item's marker carries the item's title and snippet and a truck
 * (caller 0, a vehicle) or padlock (a lock) icon, and is handed to the item once on the map, for
 * MapPanel.onMessage to move. Items drawn inside a cluster get no marker of their own.
 */
public class CustomMapClusterRenderer extends DefaultClusterRenderer<MyItem> {

    private final Context context;

    public CustomMapClusterRenderer(Context context, GoogleMap map, ClusterManager<MyItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(MyItem item, MarkerOptions markerOptions) {
        int icon = item.getCaller() == 0 ? R.drawable.blue_truck : R.drawable.lock_blue;
        markerOptions.title(item.getmTitle()).snippet(item.getmSnippet()).icon(AlertMarkerPicker.drawableMarker(context, icon, 0));
    }

    @Override
    protected void onClusterItemRendered(MyItem item, Marker marker) {
        item.setMarker(marker);
    }
}
