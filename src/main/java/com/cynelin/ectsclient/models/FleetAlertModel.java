/*
 * Holds one fleet alert record as Gson reads it from JSON or writes it back, each field tied to an
 * upper-case JSON key through @SerializedName. The constructors and getter/setter pairs only store
 * and return the raw values, so any parsing of the date and coordinate text is left to callers.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FleetAlertModel {

    @SerializedName("EACH_TOTAL")
    @Expose
    private Integer eachTotal;
    /**
     * Both dates stay as the raw JSON text; no format is checked here, so parsing, and its failure
     * on null or odd input, happens in the caller.
     */
    @SerializedName("DATE_CREATED")
    @Expose
    private String dateCreated;
    @SerializedName("DATE_DISPENSED")
    @Expose
    private String dateDispensed;
    /**
     * This is a boxed Integer, as are EACH_TOTAL and TRIP_ID, so an absent or null key leaves null
     * here, and unboxing it into an int then throws NullPointerException.
     */
    @SerializedName("ID")
    @Expose
    private Integer id;
    @SerializedName("UNIT_ID")
    @Expose
    private String unitId;
    @SerializedName("VEHICLE_REG")
    @Expose
    private String vehicleReg;
    @SerializedName("ALERT_TYPE")
    @Expose
    private String alertType;
    @SerializedName("ALERT_NAME")
    @Expose
    private String alertName;
    /**
     * Coordinates are kept as strings; code needing numbers must parse them and handle null when
     * the key is absent.
     */
    @SerializedName("LATITUDE")
    @Expose
    private String latitude;
    @SerializedName("LONGITUDE")
    @Expose
    private String longitude;
    @SerializedName("LOCATION_NAME")
    @Expose
    private String locationName;
    @SerializedName("TRIP_ID")
    @Expose
    private Integer tripId;

    /**
     * No args constructor for use in serialization
     */
    public FleetAlertModel() {
    }

    /**
     * Arguments are positional and many share a type, so swapping two String or Integer arguments
     * compiles and silently stores values in the wrong fields.
     */
    public FleetAlertModel(Integer eachTotal, String dateCreated, String dateDispensed, Integer id, String unitId, String vehicleReg, String alertType, String alertName, String latitude, String longitude, String locationName, Integer tripId) {
        super();
        this.eachTotal = eachTotal;
        this.dateCreated = dateCreated;
        this.dateDispensed = dateDispensed;
        this.id = id;
        this.unitId = unitId;
        this.vehicleReg = vehicleReg;
        this.alertType = alertType;
        this.alertName = alertName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationName = locationName;
        this.tripId = tripId;
    }

    public Integer getEACHTOTAL() {
        return eachTotal;
    }

    public void setEACHTOTAL(Integer eachTotal) {
        this.eachTotal = eachTotal;
    }

    public String getDATECREATED() {
        return dateCreated;
    }

    public void setDATECREATED(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDATEDISPENSED() {
        return dateDispensed;
    }

    public void setDATEDISPENSED(String dateDispensed) {
        this.dateDispensed = dateDispensed;
    }

    public Integer getID() {
        return id;
    }

    public void setID(Integer id) {
        this.id = id;
    }

    public String getUNITID() {
        return unitId;
    }

    public void setUNITID(String unitId) {
        this.unitId = unitId;
    }

    public String getVEHICLEREG() {
        return vehicleReg;
    }

    public void setVEHICLEREG(String vehicleReg) {
        this.vehicleReg = vehicleReg;
    }

    public String getALERTTYPE() {
        return alertType;
    }

    public void setALERTTYPE(String alertType) {
        this.alertType = alertType;
    }

    public String getALERTNAME() {
        return alertName;
    }

    public void setALERTNAME(String alertName) {
        this.alertName = alertName;
    }

    public String getLATITUDE() {
        return latitude;
    }

    public void setLATITUDE(String latitude) {
        this.latitude = latitude;
    }

    public String getLONGITUDE() {
        return longitude;
    }

    public void setLONGITUDE(String longitude) {
        this.longitude = longitude;
    }

    public String getLOCATIONNAME() {
        return locationName;
    }

    public void setLOCATIONNAME(String locationName) {
        this.locationName = locationName;
    }

    public Integer getTRIPID() {
        return tripId;
    }

    public void setTRIPID(Integer tripId) {
        this.tripId = tripId;
    }

}
