package com.cynelin.ectsclient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.cynelin.ectsclient.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Picks an alert's map marker from its type and name, drawn from the app's own drawables: lock
 * alerts show the unlocked padlock, the other kinds (as AlertPicker tells them apart) the alert
 * drawable in a colour of their own.
 */
public class AlertMarkerPicker {

    private final String kind;
    private final Context context;

    public AlertMarkerPicker(String alertType, String alertName, Context context) {
        this.kind = AlertPicker.kindOf(alertType, alertName);
        this.context = context;
    }

    public BitmapDescriptor getMarker() {
        switch (kind) {
            case "lock":
                return drawableMarker(context, R.drawable.unlocked, 0);
            case "overspeed":
                return drawableMarker(context, R.drawable.alert, 0xFFD80027);
            case "idling":
                return drawableMarker(context, R.drawable.alert, 0xFFFFA726);
            case "stoppage":
                return drawableMarker(context, R.drawable.alert, 0xFF1E88E5);
            case "geofence":
                return drawableMarker(context, R.drawable.alert, 0xFF8E24AA);
            case "battery":
                return drawableMarker(context, R.drawable.alert, 0xFF757575);
            default:
                return drawableMarker(context, R.drawable.alert, 0);
        }
    }

    /**
     * Draws the drawable stretched into a 40x60 px marker icon, as the detail screens'
     * vectorToBitmap does, tinted unless tint is 0. The drawable is mutated first, so the tint
     * stays off other users of the same resource (such as the alert placeholder in the lists).
     */
    static BitmapDescriptor drawableMarker(Context context, int drawableId, int tint) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null).mutate();
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        if (tint != 0) {
            DrawableCompat.setTint(drawable, tint);
        }
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
