// Stand-in for Google Play services Maps (no tiles drawn): keeps the map's state only.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class StreetViewPanorama {
    private LatLng position;

    StreetViewPanorama() {
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** Stand-in only: the last position set. */
    public LatLng getPosition() {
        return position;
    }
}
