/*
 * Represents one alert record from JSON, holding position, timing, notification and assignment
 * data under keys such as ALERT_TYPE, LATITUDE and USERS_NOTIFIED. Gson creates instances through
 * the no-argument constructor and writes each field by reflection according to its @SerializedName
 * key. It uses the same mapping in reverse when it serializes an instance, leaving out null fields
 * unless serializeNulls is enabled. The twenty-seven-argument constructor and the setters give
 * hand-written code the same fields, and the getters return them unchanged. Coordinates, dates and
 * user lists all stay as raw strings, so callers must interpret them.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FleetAlertDetailedModel {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("DATE_CREATED")
    @Expose
    private String dATECREATED;
    @SerializedName("DATE_DISPENSED")
    @Expose
    private String dATEDISPENSED;
    /**
     * UNIT_ID is a String, while the other ids in this class are Integer. A numeric JSON value
     * here therefore arrives as text (42 becomes "42"), and the caller must convert it before any
     * numeric use.
     */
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
    @SerializedName("ALERT_FLAG")
    @Expose
    private Integer aLERTFLAG;
    /**
     * Latitude and longitude are kept as strings, so the text is preserved exactly as received.
     * Code doing distance or map work must parse them, for example with Double.parseDouble, and
     * handle NumberFormatException or null.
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
    /**
     * The three time counts are Integers, and this class records no unit for them. Gson accepts a
     * quoted numeric string such as "30" as 30 but rejects 30.5 with JsonSyntaxException.
     */
    @SerializedName("IDLING_TIME")
    @Expose
    private Integer iDLINGTIME;
    @SerializedName("STOPPAGE_TIME")
    @Expose
    private Integer sTOPPAGETIME;
    @SerializedName("POI_VISIT_TIME")
    @Expose
    private Integer pOIVISITTIME;
    @SerializedName("GEOFENCE_ID")
    @Expose
    private Integer gEOFENCEID;
    /**
     * Lists of users or numbers arrive as a single String, not a JSON array. If the JSON sends an
     * array here, Gson throws, because it will not convert an array to a String.
     */
    @SerializedName("USERS_NOTIFIED")
    @Expose
    private String uSERSNOTIFIED;
    @SerializedName("TRIP_ID")
    @Expose
    private Integer tRIPID;
    /**
     * Flags such as IS_VIEWED and IS_ASSIGNED are Integers, so each may be null, 0, 1 or any other
     * number the JSON holds. Nothing here limits them to two values.
     */
    @SerializedName("IS_VIEWED")
    @Expose
    private Integer iSVIEWED;
    @SerializedName("IS_ASSIGNED")
    @Expose
    private Integer iSASSIGNED;
    @SerializedName("USERS_ASSIGNED")
    @Expose
    private String uSERSASSIGNED;
    @SerializedName("ASSIGNED_BY")
    @Expose
    private Integer aSSIGNEDBY;
    @SerializedName("SMS_NOTIFICATIONS_NEEDED")
    @Expose
    private Integer sMSNOTIFICATIONSNEEDED;
    @SerializedName("SMS_NOTIFIED_NUMBERS")
    @Expose
    private String sMSNOTIFIEDNUMBERS;
    @SerializedName("STAKEHOLDER_ID")
    @Expose
    private Integer sTAKEHOLDERID;
    @SerializedName("RA_ID")
    @Expose
    private Integer rAID;
    @SerializedName("TYPE")
    @Expose
    private Integer tYPE;
    @SerializedName("PUBLISH")
    @Expose
    private Integer pUBLISH;

    /**
     * No args constructor for use in serialization
     * 
     */
    public FleetAlertDetailedModel() {
    }

    /**
     * Takes twenty-seven arguments in field order. Runs of same-typed parameters make silent
     * mistakes easy: swapping lATITUDE and lONGITUDE, the ninth and tenth arguments, compiles and
     * stores each coordinate in the other's field.
     */
    public FleetAlertDetailedModel(Integer iD, String dATECREATED, String dATEDISPENSED, String uNITID, String vEHICLEREG, String aLERTTYPE, String aLERTNAME, Integer aLERTFLAG, String lATITUDE, String lONGITUDE, String lOCATIONNAME, Integer iDLINGTIME, Integer sTOPPAGETIME, Integer pOIVISITTIME, Integer gEOFENCEID, String uSERSNOTIFIED, Integer tRIPID, Integer iSVIEWED, Integer iSASSIGNED, String uSERSASSIGNED, Integer aSSIGNEDBY, Integer sMSNOTIFICATIONSNEEDED, String sMSNOTIFIEDNUMBERS, Integer sTAKEHOLDERID, Integer rAID, Integer tYPE, Integer pUBLISH) {
        super();
        this.iD = iD;
        this.dATECREATED = dATECREATED;
        this.dATEDISPENSED = dATEDISPENSED;
        this.uNITID = uNITID;
        this.vEHICLEREG = vEHICLEREG;
        this.aLERTTYPE = aLERTTYPE;
        this.aLERTNAME = aLERTNAME;
        this.aLERTFLAG = aLERTFLAG;
        this.lATITUDE = lATITUDE;
        this.lONGITUDE = lONGITUDE;
        this.lOCATIONNAME = lOCATIONNAME;
        this.iDLINGTIME = iDLINGTIME;
        this.sTOPPAGETIME = sTOPPAGETIME;
        this.pOIVISITTIME = pOIVISITTIME;
        this.gEOFENCEID = gEOFENCEID;
        this.uSERSNOTIFIED = uSERSNOTIFIED;
        this.tRIPID = tRIPID;
        this.iSVIEWED = iSVIEWED;
        this.iSASSIGNED = iSASSIGNED;
        this.uSERSASSIGNED = uSERSASSIGNED;
        this.aSSIGNEDBY = aSSIGNEDBY;
        this.sMSNOTIFICATIONSNEEDED = sMSNOTIFICATIONSNEEDED;
        this.sMSNOTIFIEDNUMBERS = sMSNOTIFIEDNUMBERS;
        this.sTAKEHOLDERID = sTAKEHOLDERID;
        this.rAID = rAID;
        this.tYPE = tYPE;
        this.pUBLISH = pUBLISH;
    }

    /**
     * Returns null when ID was absent from the JSON or never set. Comparing two returned Integers
     * with == compares references, so equal values above 127 can compare as different.
     */
    public Integer getID() {
        return iD;
    }

    /**
     * Overwrites the field without validation. No other field depends on it, so setters may be
     * called in any order.
     */
    public void setID(Integer iD) {
        this.iD = iD;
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

    public Integer getALERTFLAG() {
        return aLERTFLAG;
    }

    public void setALERTFLAG(Integer aLERTFLAG) {
        this.aLERTFLAG = aLERTFLAG;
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

    public Integer getIDLINGTIME() {
        return iDLINGTIME;
    }

    public void setIDLINGTIME(Integer iDLINGTIME) {
        this.iDLINGTIME = iDLINGTIME;
    }

    public Integer getSTOPPAGETIME() {
        return sTOPPAGETIME;
    }

    public void setSTOPPAGETIME(Integer sTOPPAGETIME) {
        this.sTOPPAGETIME = sTOPPAGETIME;
    }

    public Integer getPOIVISITTIME() {
        return pOIVISITTIME;
    }

    public void setPOIVISITTIME(Integer pOIVISITTIME) {
        this.pOIVISITTIME = pOIVISITTIME;
    }

    public Integer getGEOFENCEID() {
        return gEOFENCEID;
    }

    public void setGEOFENCEID(Integer gEOFENCEID) {
        this.gEOFENCEID = gEOFENCEID;
    }

    public String getUSERSNOTIFIED() {
        return uSERSNOTIFIED;
    }

    public void setUSERSNOTIFIED(String uSERSNOTIFIED) {
        this.uSERSNOTIFIED = uSERSNOTIFIED;
    }

    public Integer getTRIPID() {
        return tRIPID;
    }

    public void setTRIPID(Integer tRIPID) {
        this.tRIPID = tRIPID;
    }

    public Integer getISVIEWED() {
        return iSVIEWED;
    }

    public void setISVIEWED(Integer iSVIEWED) {
        this.iSVIEWED = iSVIEWED;
    }

    public Integer getISASSIGNED() {
        return iSASSIGNED;
    }

    public void setISASSIGNED(Integer iSASSIGNED) {
        this.iSASSIGNED = iSASSIGNED;
    }

    public String getUSERSASSIGNED() {
        return uSERSASSIGNED;
    }

    public void setUSERSASSIGNED(String uSERSASSIGNED) {
        this.uSERSASSIGNED = uSERSASSIGNED;
    }

    public Integer getASSIGNEDBY() {
        return aSSIGNEDBY;
    }

    public void setASSIGNEDBY(Integer aSSIGNEDBY) {
        this.aSSIGNEDBY = aSSIGNEDBY;
    }

    /**
     * Returns a boxed Integer. In a condition such as getSMSNOTIFICATIONSNEEDED() == 1, a null
     * value is unboxed and throws NullPointerException.
     */
    public Integer getSMSNOTIFICATIONSNEEDED() {
        return sMSNOTIFICATIONSNEEDED;
    }

    public void setSMSNOTIFICATIONSNEEDED(Integer sMSNOTIFICATIONSNEEDED) {
        this.sMSNOTIFICATIONSNEEDED = sMSNOTIFICATIONSNEEDED;
    }

    public String getSMSNOTIFIEDNUMBERS() {
        return sMSNOTIFIEDNUMBERS;
    }

    public void setSMSNOTIFIEDNUMBERS(String sMSNOTIFIEDNUMBERS) {
        this.sMSNOTIFIEDNUMBERS = sMSNOTIFIEDNUMBERS;
    }

    public Integer getSTAKEHOLDERID() {
        return sTAKEHOLDERID;
    }

    public void setSTAKEHOLDERID(Integer sTAKEHOLDERID) {
        this.sTAKEHOLDERID = sTAKEHOLDERID;
    }

    public Integer getRAID() {
        return rAID;
    }

    public void setRAID(Integer rAID) {
        this.rAID = rAID;
    }

    public Integer getTYPE() {
        return tYPE;
    }

    public void setTYPE(Integer tYPE) {
        this.tYPE = tYPE;
    }

    public Integer getPUBLISH() {
        return pUBLISH;
    }

    public void setPUBLISH(Integer pUBLISH) {
        this.pUBLISH = pUBLISH;
    }

}
