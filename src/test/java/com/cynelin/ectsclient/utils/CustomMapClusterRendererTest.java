package com.cynelin.ectsclient.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.cynelin.ectsclient.models.MyItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomMapClusterRendererTest {

    @Test
    public void eachRenderedMarkerIsHandedToItsItemWithTitleAndSnippet() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleMap map = new GoogleMap(new View(activity));
        ClusterManager<MyItem> manager = new ClusterManager<>(activity, map);
        MyItem truck = new MyItem(new LatLng(-1.29, 36.82), "KCA 101A", "Nairobi", 0);
        MyItem lock = new MyItem(new LatLng(-4.04, 39.67), "LK-2001", "Mombasa", 1);
        manager.addItem(truck);
        manager.addItem(lock);
        manager.setRenderer(new CustomMapClusterRenderer(activity, map, manager));
        manager.cluster();

        long end = System.currentTimeMillis() + 10_000;
        while ((truck.getMarker() == null || lock.getMarker() == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(truck.getMarker());
        assertEquals("KCA 101A", truck.getMarker().getTitle());
        assertEquals("Nairobi", truck.getMarker().getSnippet());
        assertEquals("LK-2001", lock.getMarker().getTitle());
        assertEquals("Mombasa", lock.getMarker().getSnippet());
    }
}
