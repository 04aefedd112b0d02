/*
 * Wraps one map point for the android-maps-utils clustering manager, which reads its location
 * through getPosition, the only ClusterItem method overridden here. Next to the fixed position it
 * carries whatever the chosen constructor takes: title and snippet, an int caller value, a
 * VehicleModel or LocksModel, a Bitmap, or an existing Marker with an optional url. Fields a
 * constructor does not take stay null or 0, so code reading getVehicleModel, getLocksModel,
 * getMarker or getUrl must allow for null.
 */
package com.cynelin.ectsclient.models;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterItem;

public class MyItem implements ClusterItem {

    /**
     * Final and set by every constructor, so an item's place in the clustering cannot change;
     * moving a point means building a new item.
     */
    private final LatLng mPosition;
    private String mTitle;
    private String mSnippet;
    private String url;
    private LocksModel locksModel;
    /**
     * Constructors that take no caller argument leave this at 0, the same value an explicit caller
     * of 0 would give.
     */
    private int caller;
    private Marker marker;
    private VehicleModel vehicleModel;
    private Bitmap bitmap;



    public MyItem(LatLng mPosition) {
        this.mPosition = mPosition;
    }

    public MyItem(LatLng mPosition,String mTitle,String mSnippet) {
        this.mPosition = mPosition;
        this.mTitle = mTitle;
        this.mSnippet = mSnippet;
    }

    /**
     * The only constructor that sets bitmap; like the next one it stores a VehicleModel and leaves
     * locksModel null.
     */
    public MyItem(LatLng mPosition,String mTitle,String mSnippet,int caller, VehicleModel vehicleModel, Bitmap bitmap) {
        this.mPosition = mPosition;
        this.mTitle = mTitle;
        this.mSnippet = mSnippet;
        this.caller=caller;
        this.vehicleModel=vehicleModel;
        this.bitmap=bitmap;
    }

    public MyItem(LatLng mPosition,String mTitle,String mSnippet,int caller, VehicleModel vehicleModel) {
        this.mPosition = mPosition;
        this.mTitle = mTitle;
        this.mSnippet = mSnippet;
        this.caller=caller;
        this.vehicleModel=vehicleModel;
    }

    /**
     * Stores a LocksModel and leaves vehicleModel null, so an item holds only one of the two
     * models unless a setter adds the other.
     */
    public MyItem(LatLng mPosition, String mTitle, String mSnippet, int caller, LocksModel locksModel) {
        this.mPosition = mPosition;
        this.mTitle = mTitle;
        this.mSnippet = mSnippet;
        this.caller=caller;
        this.locksModel=locksModel;
    }

    public VehicleModel getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(VehicleModel vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public LocksModel getLocksModel() {
        return locksModel;
    }

    public void setLocksModel(LocksModel locksModel) {
        this.locksModel = locksModel;
    }

    public MyItem(LatLng mPosition,String mTitle,String mSnippet,int caller) {
        this.mPosition = mPosition;
        this.mTitle = mTitle;
        this.mSnippet = mSnippet;
        this.caller=caller;
    }

    /**
     * Builds an item around a Marker that already exists; title and snippet stay null here, so
     * getmTitle and getmSnippet return null for such items.
     */
    public MyItem(LatLng mPosition, Marker marker,int caller,String url) {
        this.mPosition = mPosition;
        this.marker = marker;
        this.caller = caller;
        this.url=url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MyItem(LatLng mPosition, Marker marker,int caller) {
        this.mPosition = mPosition;
        this.marker = marker;
        this.caller = caller;
    }

    /**
     * Returns the Bitmap given to the six-argument constructor or to the setter, and null
     * otherwise.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    public int getCaller() {
        return caller;
    }

    public void setCaller(int caller) {
        this.caller = caller;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    /**
     * The clustering code calls this to place the item and to group it with nearby items; it
     * returns the same LatLng given at construction.
     */
    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmSnippet() {
        return mSnippet;
    }
}
