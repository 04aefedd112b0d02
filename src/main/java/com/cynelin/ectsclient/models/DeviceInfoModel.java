/*
 * Holds one record decoded from JSON by Gson. Each field's @SerializedName key ties a payload key,
 * such as SEAL_ID or SIM_NO, to a Java field. Gson sets the fields by reflection after the no-args
 * constructor runs, bypassing the setters. Values are kept as received, with no checks or
 * conversion, and every field can be null. Two fields are typed Object, so their runtime type
 * follows the JSON value. Unlike AssetVehicleModel, accessor names capitalize the whole field
 * name, as in getSEALID.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoModel {

    @SerializedName("SEAL_ID")
    @Expose
    private Integer sEALID;
    /**
     * Typed Object, so Gson picks the runtime type from the JSON. A number such as 3 arrives as
     * Double 3.0, a string as a String, an object as a map and an array as a list. Callers must
     * check the type before casting.
     */
    @SerializedName("SEAL_VERSION")
    @Expose
    private Object sEALVERSION;
    @SerializedName("SEAL_DATE_CREATED")
    @Expose
    private String sEALDATECREATED;
    @SerializedName("SEAL_DATE_UPDATED")
    @Expose
    private String sEALDATEUPDATED;
    @SerializedName("SERIAL_NUMBER")
    @Expose
    private String sERIALNUMBER;
    /**
     * Handled like SEAL_VERSION. When serialized, Gson writes it by its runtime type, so a map
     * becomes a JSON object again.
     */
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
     * This key mixes lower and upper case, and Gson matches it case-sensitively, so
     * SEALOWNER_PARTY_INFO_ID in a payload would leave this field null.
     */
    @SerializedName("sealOwner_PARTY_INFO_ID")
    @Expose
    private Integer sealOwnerPARTYINFOID;
    @SerializedName("IS_ACTIVE")
    @Expose
    private Integer iSACTIVE;
    @SerializedName("SEAL_TYPE")
    @Expose
    private Integer sEALTYPE;
    /**
     * SEAL_TYPE above is an Integer while this is a String. A JSON number under SEAL_TYPE_2
     * therefore becomes text such as "2", and the two values need different comparisons.
     */
    @SerializedName("SEAL_TYPE_2")
    @Expose
    private String sEALTYPE2;
    /**
     * A String, so leading zeros in the value survive; a JSON number here would be stored as its
     * text form.
     */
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
    @SerializedName("ORGANIZATION_NAME")
    @Expose
    private String oRGANIZATIONNAME;

    /**
     *
     * No args constructor for use in serialization
     *
     */
    public DeviceInfoModel() {
    }

    /**
     * Parameters follow the field order and are stored without checks. The two Object parameters
     * accept any value, for example an Integer, which Gson later writes as a JSON number because
     * it uses the runtime type.
     */
    public DeviceInfoModel(Integer sEALID, Object sEALVERSION, String sEALDATECREATED, String sEALDATEUPDATED, String sERIALNUMBER, Object sERIALSTAMP, String sEALSTATUS, Integer sEALUPDATEDBYUSERID, Integer sEALCREATEDBYUSERID, Integer sealOwnerPARTYINFOID, Integer iSACTIVE, Integer sEALTYPE, String sEALTYPE2, String sIMNO, Integer sTAKEHOLDERID, String cONFIGURATION, Integer oPERATIONMODE, Integer rAID, Integer pUBLISH, String oRGANIZATIONNAME) {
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
        this.oRGANIZATIONNAME = oRGANIZATIONNAME;
    }

    public Integer getSEALID() {
        return sEALID;
    }

    public void setSEALID(Integer sEALID) {
        this.sEALID = sEALID;
    }

    public Object getSEALVERSION() {
        // Returns the stored object itself. When it is a map or list built by Gson, changes made
        // through the returned value alter this model too.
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

    /**
     * Returns the status text as received, or null when SEAL_STATUS was absent.
     */
    public String getSEALSTATUS() { return sEALSTATUS; }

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

    /**
     * May be null when IS_ACTIVE was missing; compare with equals rather than unboxing directly.
     */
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

    /**
     * The RA_ID, PUBLISH and STAKEHOLDER_ID keys also appear in AssetVehicleModel, but each class
     * parses them into its own independent fields.
     */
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

    public String getORGANIZATIONNAME() {
        return oRGANIZATIONNAME;
    }

    public void setORGANIZATIONNAME(String oRGANIZATIONNAME) {
        this.oRGANIZATIONNAME = oRGANIZATIONNAME;
    }

}
