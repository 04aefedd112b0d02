/*
 * Opens a Street View panorama at the coordinates in the "lat" and "long" extras, using 0 for a
 * missing extra. The panorama is requested before location is set, but the position is applied
 * only inside the ready callback, which reads the field at the time it runs.
 */
package com.cynelin.ectsclient.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.cynelin.ectsclient.R;

public class StreetView extends AppCompatActivity {

    Intent intent;

    LatLng location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_street_view);

        setUpStreetView();

        intent = getIntent();

        location = new LatLng(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("long", 0));

    }

    //set up street view
    private void setUpStreetView() {

        // The cast expects the layout's streetviewpanorama fragment to be a
        // SupportStreetViewPanoramaFragment.
        SupportStreetViewPanoramaFragment panoramaFragment = (SupportStreetViewPanoramaFragment) getSupportFragmentManager().findFragmentById(R.id.streetviewpanorama);

        //once the panorama is ready, set its position
        panoramaFragment.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
            @Override
            public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                // Street View shows the panorama nearest to this point.
                panorama.setPosition(location);
            }
        });

    }

}
