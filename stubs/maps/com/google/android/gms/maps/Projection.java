// Stand-in for Google Play services Maps (no tiles drawn): keeps the map's state only.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Web Mercator at the camera's zoom, seen straight down (tilt and bearing ignored). A snapshot of
 * the camera and map size when it was made, so it can be read from any thread.
 */
public final class Projection {
    private static final double MAX_LATITUDE = 85.05112878;

    private final double targetX, targetY, worldPx, originX, originY;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height, int[] padding) {
        this.width = width;
        this.height = height;
        targetX = x(camera.target.longitude);
        targetY = y(camera.target.latitude);
        worldPx = 256 * Math.pow(2, camera.zoom);
        // The camera target sits at the centre of the area left inside the map's padding.
        originX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        originY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude) - targetX;
        dx -= Math.floor(dx + 0.5); // the shorter way round the world
        return new Point((int) Math.round(originX + dx * worldPx),
                (int) Math.round(originY + (y(location.latitude) - targetY) * worldPx));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitude(targetY + (point.y - originY) / worldPx),
                longitude(targetX + (point.x - originX) / worldPx));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        double west = nearLeft.longitude, east = farRight.longitude;
        if (width >= worldPx) { // the whole world's width is in view
            west = -180;
            east = Math.nextDown(180.0);
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(nearLeft.latitude, west),
                new LatLng(farRight.latitude, east));
        return new VisibleRegion(bounds);
    }

    /** Longitude to a world fraction, 0 at -180 and 1 at 180. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to a world fraction, 0 at the top and 1 at the bottom. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }
}
