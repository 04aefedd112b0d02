/*
 * Holds one route record parsed from JSON by Gson, with each field bound to a fixed upper-case key
 * through @SerializedName and plain getters and setters that do no checking. Gson can fill an
 * instance through the no-argument constructor and field reflection, and other code can build one
 * in a single call with the all-fields constructor. Numeric keys use boxed Integer fields, so a
 * key missing from the payload leaves its field null rather than zero. Coordinates, dates and most
 * descriptors stay strings exactly as received.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripRouteModel {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("MCGP_HEX")
    @Expose
    private String mCGPHEX;
    @SerializedName("UTC_DATE_DB")
    @Expose
    private String uTCDATEDB;
    @SerializedName("DATE_RECEIVED")
    @Expose
    private String dATERECEIVED;
    /**
     * Latitude and longitude are held as text, so nothing here checks their range or number
     * format. A caller that needs degrees has to parse them, for example turning "-1.2921" into
     * -1.2921 with Double.parseDouble, and a null or non-numeric value throws at that point.
     */
    @SerializedName("LATITUDE")
    @Expose
    private String lATITUDE;
    @SerializedName("LONGITUDE")
    @Expose
    private String lONGITUDE;
    @SerializedName("GP1_INPUT1")
    @Expose
    private Integer gP1INPUT1;
    /**
     * Gson reads this key as a whole number. A payload value such as 12 fits, while a fractional
     * one such as 12.5 makes the parse fail rather than being rounded.
     */
    @SerializedName("GROUND_SPEED")
    @Expose
    private Integer gROUNDSPEED;
    @SerializedName("SPEED_DIRECTION")
    @Expose
    private String sPEEDDIRECTION;
    @SerializedName("UNIT_ID")
    @Expose
    private String uNITID;
    @SerializedName("LOCATION_NAME")
    @Expose
    private String lOCATIONNAME;
    @SerializedName("TRIP_ID")
    @Expose
    private Integer tRIPID;
    @SerializedName("UNITS_MODE_OPERATION")
    @Expose
    private String uNITSMODEOPERATION;
    @SerializedName("VEHICLE_REG")
    @Expose
    private String vEHICLEREG;
    @SerializedName("UNIT_TYPE")
    @Expose
    private String uNITTYPE;
    @SerializedName("TRIP_UNIT_TYPE")
    @Expose
    private String tRIPUNITTYPE;
    @SerializedName("LOCK_SERIAL")
    @Expose
    private String lOCKSERIAL;

    public TripRouteModel() {
    }

    /**
     * Arguments are assigned by position in field order, and many neighbours share a type.
     * Swapping LATITUDE and LONGITUDE, or two of the String descriptors, therefore compiles
     * without complaint and stores wrong data.
     */
    public TripRouteModel(Integer iD, String mCGPHEX, String uTCDATEDB, String dATERECEIVED, String lATITUDE, String lONGITUDE, Integer gP1INPUT1, Integer gROUNDSPEED, String sPEEDDIRECTION, String uNITID, String lOCATIONNAME, Integer tRIPID, String uNITSMODEOPERATION, String vEHICLEREG, String uNITTYPE, String tRIPUNITTYPE, String lOCKSERIAL) {
        this.iD = iD;
        this.mCGPHEX = mCGPHEX;
        this.uTCDATEDB = uTCDATEDB;
        this.dATERECEIVED = dATERECEIVED;
        this.lATITUDE = lATITUDE;
        this.lONGITUDE = lONGITUDE;
        this.gP1INPUT1 = gP1INPUT1;
        this.gROUNDSPEED = gROUNDSPEED;
        this.sPEEDDIRECTION = sPEEDDIRECTION;
        this.uNITID = uNITID;
        this.lOCATIONNAME = lOCATIONNAME;
        this.tRIPID = tRIPID;
        this.uNITSMODEOPERATION = uNITSMODEOPERATION;
        this.vEHICLEREG = vEHICLEREG;
        this.uNITTYPE = uNITTYPE;
        this.tRIPUNITTYPE = tRIPUNITTYPE;
        this.lOCKSERIAL = lOCKSERIAL;
    }

    /**
     * Returns the boxed value, which is null when the payload had no ID. Assigning it straight to
     * an int unboxes it and throws NullPointerException in that case, and every Integer getter
     * here behaves the same way.
     */
    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getMCGPHEX() {
        return mCGPHEX;
    }

    public void setMCGPHEX(String mCGPHEX) {
        this.mCGPHEX = mCGPHEX;
    }

    public String getUTCDATEDB() {
        return uTCDATEDB;
    }

    public void setUTCDATEDB(String uTCDATEDB) {
        this.uTCDATEDB = uTCDATEDB;
    }

    public String getDATERECEIVED() {
        return dATERECEIVED;
    }

    public void setDATERECEIVED(String dATERECEIVED) {
        this.dATERECEIVED = dATERECEIVED;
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

    public Integer getGP1INPUT1() {
        return gP1INPUT1;
    }

    public void setGP1INPUT1(Integer gP1INPUT1) {
        this.gP1INPUT1 = gP1INPUT1;
    }

    public Integer getGROUNDSPEED() {
        return gROUNDSPEED;
    }

    public void setGROUNDSPEED(Integer gROUNDSPEED) {
        this.gROUNDSPEED = gROUNDSPEED;
    }

    public String getSPEEDDIRECTION() {
        return sPEEDDIRECTION;
    }

    public void setSPEEDDIRECTION(String sPEEDDIRECTION) {
        this.sPEEDDIRECTION = sPEEDDIRECTION;
    }

    public String getUNITID() {
        return uNITID;
    }

    public void setUNITID(String uNITID) {
        this.uNITID = uNITID;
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

    public void setTRIPID(Integer tRIPID) {
        this.tRIPID = tRIPID;
    }

    public String getUNITSMODEOPERATION() {
        return uNITSMODEOPERATION;
    }

    public void setUNITSMODEOPERATION(String uNITSMODEOPERATION) {
        this.uNITSMODEOPERATION = uNITSMODEOPERATION;
    }

    public String getVEHICLEREG() {
        return vEHICLEREG;
    }

    public void setVEHICLEREG(String vEHICLEREG) {
        this.vEHICLEREG = vEHICLEREG;
    }

    public String getUNITTYPE() {
        return uNITTYPE;
    }

    public void setUNITTYPE(String uNITTYPE) {
        this.uNITTYPE = uNITTYPE;
    }

    public String getTRIPUNITTYPE() {
        return tRIPUNITTYPE;
    }

    public void setTRIPUNITTYPE(String tRIPUNITTYPE) {
        this.tRIPUNITTYPE = tRIPUNITTYPE;
    }

    public String getLOCKSERIAL() {
        return lOCKSERIAL;
    }

    /**
     * Setters store the given reference as is, accept null and touch no other field.
     */
    public void setLOCKSERIAL(String lOCKSERIAL) {
        this.lOCKSERIAL = lOCKSERIAL;
    }

}
