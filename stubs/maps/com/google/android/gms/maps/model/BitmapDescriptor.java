// Stand-in for Google Play services Maps (no tiles drawn): keeps the map's state only.
package com.google.android.gms.maps.model;

/** An icon for a marker; nothing is drawn, so it holds no image. */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
