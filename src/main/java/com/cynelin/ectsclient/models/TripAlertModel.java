/*
 * Holds one trip alert as Gson maps it from upper-case JSON keys, keeping three numeric values as
 * Integer and the rest, dates and coordinates included, as Strings. @SerializedName binds each
 * field to its key, so the Java field names never appear in the JSON.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripAlertModel {

    /**
     * The three Integer fields are boxed, so a missing or null key leaves them null, and unboxing
     * one into an int then throws NullPointerException; Gson accepts a quoted "12" here but throws
     * JsonSyntaxException for a fraction such as 1.5 or a value outside int range.
     */
    @SerializedName("EACH_TOTAL")
    @Expose
    private Integer eACHTOTAL;
    @SerializedName("DATE_CREATED")
    @Expose
    private String dATECREATED;
    @SerializedName("DATE_DISPENSED")
    @Expose
    private String dATEDISPENSED;
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("UNIT_ID")
    @Expose
    private String uNITID;
    @SerializedName("VEHICLE_REG")
    @Expose
    private String vEHICLEREG;
    @SerializedName("ALERT_TYPE")
    @Expose
    private String aLERTTYPE;
    @SerializedName("ALERT_NAME")
    @Expose
    private String aLERTNAME;
    /**
     * Coordinates are text here, so any numeric use needs parsing by the caller.
     */
    @SerializedName("LATITUDE")
    @Expose
    private String lATITUDE;
    @SerializedName("LONGITUDE")
    @Expose
    private String lONGITUDE;
    @SerializedName("LOCATION_NAME")
    @Expose
    private String lOCATIONNAME;
    @SerializedName("TRIP_ID")
    @Expose
    private Integer tRIPID;

    public TripAlertModel() {
    }

    /**
     * Twelve parameters in field order, with Integers in positions one, four and twelve; swapping
     * any two adjacent String arguments still compiles.
     */
    public TripAlertModel(Integer eACHTOTAL, String dATECREATED, String dATEDISPENSED, Integer iD, String uNITID, String vEHICLEREG, String aLERTTYPE, String aLERTNAME, String lATITUDE, String lONGITUDE, String lOCATIONNAME, Integer tRIPID) {
        super();
        this.eACHTOTAL = eACHTOTAL;
        this.dATECREATED = dATECREATED;
        this.dATEDISPENSED = dATEDISPENSED;
        this.iD = iD;
        this.uNITID = uNITID;
        this.vEHICLEREG = vEHICLEREG;
        this.aLERTTYPE = aLERTTYPE;
        this.aLERTNAME = aLERTNAME;
        this.lATITUDE = lATITUDE;
        this.lONGITUDE = lONGITUDE;
        this.lOCATIONNAME = lOCATIONNAME;
        this.tRIPID = tRIPID;
    }

    public Integer getEACHTOTAL() {
        return eACHTOTAL;
    }

    public void setEACHTOTAL(Integer eACHTOTAL) {
        this.eACHTOTAL = eACHTOTAL;
    }

    public String getDATECREATED() {
        return dATECREATED;
    }

    public void setDATECREATED(String dATECREATED) {
        this.dATECREATED = dATECREATED;
    }

    public String getDATEDISPENSED() {
        return dATEDISPENSED;
    }

    public void setDATEDISPENSED(String dATEDISPENSED) {
        this.dATEDISPENSED = dATEDISPENSED;
    }

    /**
     * Returns a boxed Integer, so compare IDs with equals rather than ==, because two equal values
     * outside -128 to 127 are usually different objects.
     */
    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getUNITID() {
        return uNITID;
    }

    public void setUNITID(String uNITID) {
        this.uNITID = uNITID;
    }

    public String getVEHICLEREG() {
        return vEHICLEREG;
    }

    public void setVEHICLEREG(String vEHICLEREG) {
        this.vEHICLEREG = vEHICLEREG;
    }

    public String getALERTTYPE() {
        return aLERTTYPE;
    }

    public void setALERTTYPE(String aLERTTYPE) {
        this.aLERTTYPE = aLERTTYPE;
    }

    public String getALERTNAME() {
        return aLERTNAME;
    }

    public void setALERTNAME(String aLERTNAME) {
        this.aLERTNAME = aLERTNAME;
    }

    public String getLATITUDE() {
        return lATITUDE;
    }

    public void setLATITUDE(String lATITUDE) {
        this.lATITUDE = lATITUDE;
    }

    public String getLONGITUDE() {
        return lONGITUDE;
    }

    public void setLONGITUDE(String lONGITUDE) {
        this.lONGITUDE = lONGITUDE;
    }

    public String getLOCATIONNAME() {
        return lOCATIONNAME;
    }

    public void setLOCATIONNAME(String lOCATIONNAME) {
        this.lOCATIONNAME = lOCATIONNAME;
    }

    public Integer getTRIPID() {
        return tRIPID;
    }

    /**
     * Accepts null, and Gson then leaves TRIP_ID out when serialising unless serializeNulls is
     * enabled.
     */
    public void setTRIPID(Integer tRIPID) {
        this.tRIPID = tRIPID;
    }

}
