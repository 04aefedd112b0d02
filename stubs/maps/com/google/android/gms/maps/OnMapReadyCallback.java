// Stand-in for Google Play services Maps (no tiles drawn): keeps the map's state only.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
