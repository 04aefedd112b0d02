/*
 * Holds one JSON record whose keys, such as SEAL_ID and SERIAL_NUMBER, Gson maps onto private
 * fields through @SerializedName, so the Java field names do not appear in the JSON. Gson fills an
 * instance through the no-argument constructor and reflection. Hand-written code can instead use
 * the nineteen-argument constructor or the setters, and the getters return the stored values
 * unchanged. No field is checked or converted, so dates stay as raw text and any key absent from
 * the JSON leaves its field null.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceModel {

    @SerializedName("SEAL_ID")
    @Expose
    private Integer sEALID;
    /**
     * Declared as Object, so Gson stores whatever JSON value arrives: a string stays a String, a
     * number becomes a Double by default (5 arrives as 5.0), and an object or array becomes a map
     * or list.
     */
    @SerializedName("SEAL_VERSION")
    @Expose
    private Object sEALVERSION;
    /**
     * Kept as the text received, and nothing here parses or checks the format, so callers that
     * compare or sort dates must parse them first.
     */
    @SerializedName("SEAL_DATE_CREATED")
    @Expose
    private String sEALDATECREATED;
    @SerializedName("SEAL_DATE_UPDATED")
    @Expose
    private String sEALDATEUPDATED;
    @SerializedName("SERIAL_NUMBER")
    @Expose
    private String sERIALNUMBER;
    @SerializedName("SERIAL_STAMP")
    @Expose
    private Object sERIALSTAMP;
    @SerializedName("SEAL_STATUS")
    @Expose
    private String sEALSTATUS;
    @SerializedName("SEAL_UPDATED_BY_USER_ID")
    @Expose
    private Integer sEALUPDATEDBYUSERID;
    @SerializedName("SEAL_CREATED_BY_USER_ID")
    @Expose
    private Integer sEALCREATEDBYUSERID;
    /**
     * This key mixes lower and upper case, unlike its neighbours. The JSON must match it exactly,
     * or Gson leaves the field null.
     */
    @SerializedName("sealOwner_PARTY_INFO_ID")
    @Expose
    private Integer sealOwnerPARTYINFOID;
    /**
     * Integer rather than boolean, so 1 or 0 reads back as that number. A JSON true or false here
     * makes Gson fail the whole parse with JsonSyntaxException.
     */
    @SerializedName("IS_ACTIVE")
    @Expose
    private Integer iSACTIVE;
    @SerializedName("SEAL_TYPE")
    @Expose
    private Integer sEALTYPE;
    @SerializedName("SEAL_TYPE_2")
    @Expose
    private String sEALTYPE2;
    @SerializedName("SIM_NO")
    @Expose
    private String sIMNO;
    @SerializedName("STAKEHOLDER_ID")
    @Expose
    private Integer sTAKEHOLDERID;
    @SerializedName("CONFIGURATION")
    @Expose
    private String cONFIGURATION;
    @SerializedName("OPERATION_MODE")
    @Expose
    private Integer oPERATIONMODE;
    @SerializedName("RA_ID")
    @Expose
    private Integer rAID;
    @SerializedName("PUBLISH")
    @Expose
    private Integer pUBLISH;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DeviceModel() {
    }

    /**
     * Assigns the arguments in declaration order. Neighbouring parameters often share a type, so
     * swapping the eighth and ninth arguments (the two Integer user ids) compiles without warning
     * and silently stores each value in the other's field.
     */
    public DeviceModel(Integer sEALID, Object sEALVERSION, String sEALDATECREATED, String sEALDATEUPDATED, String sERIALNUMBER, Object sERIALSTAMP, String sEALSTATUS, Integer sEALUPDATEDBYUSERID, Integer sEALCREATEDBYUSERID, Integer sealOwnerPARTYINFOID, Integer iSACTIVE, Integer sEALTYPE, String sEALTYPE2, String sIMNO, Integer sTAKEHOLDERID, String cONFIGURATION, Integer oPERATIONMODE, Integer rAID, Integer pUBLISH) {
        super();
        this.sEALID = sEALID;
        this.sEALVERSION = sEALVERSION;
        this.sEALDATECREATED = sEALDATECREATED;
        this.sEALDATEUPDATED = sEALDATEUPDATED;
        this.sERIALNUMBER = sERIALNUMBER;
        this.sERIALSTAMP = sERIALSTAMP;
        this.sEALSTATUS = sEALSTATUS;
        this.sEALUPDATEDBYUSERID = sEALUPDATEDBYUSERID;
        this.sEALCREATEDBYUSERID = sEALCREATEDBYUSERID;
        this.sealOwnerPARTYINFOID = sealOwnerPARTYINFOID;
        this.iSACTIVE = iSACTIVE;
        this.sEALTYPE = sEALTYPE;
        this.sEALTYPE2 = sEALTYPE2;
        this.sIMNO = sIMNO;
        this.sTAKEHOLDERID = sTAKEHOLDERID;
        this.cONFIGURATION = cONFIGURATION;
        this.oPERATIONMODE = oPERATIONMODE;
        this.rAID = rAID;
        this.pUBLISH = pUBLISH;
    }

    /**
     * Returns the boxed value, which is null whenever the key was missing. Assigning the result to
     * an int unboxes it and throws NullPointerException in that case.
     */
    public Integer getSEALID() {
        return sEALID;
    }

    /**
     * Stores the argument as given, null included, with no range or format check.
     */
    public void setSEALID(Integer sEALID) {
        this.sEALID = sEALID;
    }

    public Object getSEALVERSION() {
        return sEALVERSION;
    }

    public void setSEALVERSION(Object sEALVERSION) {
        this.sEALVERSION = sEALVERSION;
    }

    public String getSEALDATECREATED() {
        return sEALDATECREATED;
    }

    public void setSEALDATECREATED(String sEALDATECREATED) {
        this.sEALDATECREATED = sEALDATECREATED;
    }

    public String getSEALDATEUPDATED() {
        return sEALDATEUPDATED;
    }

    public void setSEALDATEUPDATED(String sEALDATEUPDATED) {
        this.sEALDATEUPDATED = sEALDATEUPDATED;
    }

    public String getSERIALNUMBER() {
        return sERIALNUMBER;
    }

    public void setSERIALNUMBER(String sERIALNUMBER) {
        this.sERIALNUMBER = sERIALNUMBER;
    }

    public Object getSERIALSTAMP() {
        return sERIALSTAMP;
    }

    public void setSERIALSTAMP(Object sERIALSTAMP) {
        this.sERIALSTAMP = sERIALSTAMP;
    }

    public String getSEALSTATUS() {
        return sEALSTATUS;
    }

    public void setSEALSTATUS(String sEALSTATUS) {
        this.sEALSTATUS = sEALSTATUS;
    }

    public Integer getSEALUPDATEDBYUSERID() {
        return sEALUPDATEDBYUSERID;
    }

    public void setSEALUPDATEDBYUSERID(Integer sEALUPDATEDBYUSERID) {
        this.sEALUPDATEDBYUSERID = sEALUPDATEDBYUSERID;
    }

    public Integer getSEALCREATEDBYUSERID() {
        return sEALCREATEDBYUSERID;
    }

    public void setSEALCREATEDBYUSERID(Integer sEALCREATEDBYUSERID) {
        this.sEALCREATEDBYUSERID = sEALCREATEDBYUSERID;
    }

    public Integer getSealOwnerPARTYINFOID() {
        return sealOwnerPARTYINFOID;
    }

    public void setSealOwnerPARTYINFOID(Integer sealOwnerPARTYINFOID) {
        this.sealOwnerPARTYINFOID = sealOwnerPARTYINFOID;
    }

    public Integer getISACTIVE() {
        return iSACTIVE;
    }

    public void setISACTIVE(Integer iSACTIVE) {
        this.iSACTIVE = iSACTIVE;
    }

    public Integer getSEALTYPE() {
        return sEALTYPE;
    }

    public void setSEALTYPE(Integer sEALTYPE) {
        this.sEALTYPE = sEALTYPE;
    }

    public String getSEALTYPE2() {
        return sEALTYPE2;
    }

    public void setSEALTYPE2(String sEALTYPE2) {
        this.sEALTYPE2 = sEALTYPE2;
    }

    public String getSIMNO() {
        return sIMNO;
    }

    public void setSIMNO(String sIMNO) {
        this.sIMNO = sIMNO;
    }

    public Integer getSTAKEHOLDERID() {
        return sTAKEHOLDERID;
    }

    public void setSTAKEHOLDERID(Integer sTAKEHOLDERID) {
        this.sTAKEHOLDERID = sTAKEHOLDERID;
    }

    public String getCONFIGURATION() {
        return cONFIGURATION;
    }

    public void setCONFIGURATION(String cONFIGURATION) {
        this.cONFIGURATION = cONFIGURATION;
    }

    public Integer getOPERATIONMODE() {
        return oPERATIONMODE;
    }

    public void setOPERATIONMODE(Integer oPERATIONMODE) {
        this.oPERATIONMODE = oPERATIONMODE;
    }

    public Integer getRAID() {
        return rAID;
    }

    public void setRAID(Integer rAID) {
        this.rAID = rAID;
    }

    public Integer getPUBLISH() {
        return pUBLISH;
    }

    public void setPUBLISH(Integer pUBLISH) {
        this.pUBLISH = pUBLISH;
    }

}
