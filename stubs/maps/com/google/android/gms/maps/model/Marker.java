// Stand-in for Google Play services Maps (no tiles drawn): keeps the map's state only.
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A marker on a map; remove() takes it off. Equal only to itself. Nothing is drawn, so its icon, turn and visibility are not kept. */
public final class Marker {
    private final Collection<Marker> map;
    private volatile LatLng position;
    private final String title;
    private String snippet;
    private boolean infoWindowShown;

    /** Stand-in only: made by GoogleMap.addMarker, which passes the map's marker list. */
    public Marker(Collection<Marker> map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latlng) {
        position = latlng;
    }

    public void setRotation(float rotation) {
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor iconDescriptor) {
    }

    public void setVisible(boolean visible) {
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        map.remove(this);
        infoWindowShown = false;
    }
}
