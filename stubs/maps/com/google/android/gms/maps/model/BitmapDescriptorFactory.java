// Stand-in for Google Play services Maps (no tiles drawn): keeps the map's state only.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Keeps a copy, as the map keeps its own image: callers recycle their bitmap afterwards. A null
     * image (a failed download) gives a descriptor without one.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            return new BitmapDescriptor(null);
        }
        Bitmap.Config config = image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888;
        return new BitmapDescriptor(image.copy(config, false));
    }
}
