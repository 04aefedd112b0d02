package com.cynelin.ectsclient.utils;

import android.content.Context;

import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.MyItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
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
    private BitmapDescriptor vehicleIcon;
    private BitmapDescriptor lockIcon;

    public CustomMapClusterRenderer(Context context, GoogleMap map, ClusterManager<MyItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(MyItem item, MarkerOptions markerOptions) {
        markerOptions.title(item.getmTitle()).snippet(item.getmSnippet()).icon(iconFor(item.getCaller()));
    }

    @Override
    protected void onClusterItemRendered(MyItem item, Marker marker) {
        item.setMarker(marker);
    }

    /** Each icon is drawn once and shared by every marker of its kind. */
    private BitmapDescriptor iconFor(int caller) {
        if (caller == 0) {
            if (vehicleIcon == null) {
                vehicleIcon = AlertMarkerPicker.drawableMarker(context, R.drawable.blue_truck, 0);
            }
            return vehicleIcon;
        }
        if (lockIcon == null) {
            lockIcon = AlertMarkerPicker.drawableMarker(context, R.drawable.lock_blue, 0);
        }
        return lockIcon;
    }
}
