/*
 * Holds one user account record parsed from JSON by Gson, with each field bound to a payload key
 * through @SerializedName and plain getters and setters that hold no logic. An instance comes
 * either from Gson, through the no-argument constructor and reflection, or from the all-fields
 * constructor in one call. Numeric fields here are primitive int, so an absent key reads as 0 and
 * cannot be told apart from a sent 0. Text fields stay null when their key is missing.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("ORGANIZATION_NAME")
    @Expose
    private String oRGANIZATIONNAME;
    /**
     * Because the type is int, a payload without PARTY_INFO_ID leaves this at 0. For example, the
     * JSON object {"USER_ID":12} yields getUSERID() 12 and getPARTYINFOID() 0, so any check that
     * treats 0 as unset depends on the server never sending a real 0. A fractional or non-numeric
     * value fails the whole parse.
     */
    @SerializedName("PARTY_INFO_ID")
    @Expose
    private int pARTYINFOID;
    @SerializedName("ACCOUNT_MODE")
    @Expose
    private int aCCOUNTMODE;
    @SerializedName("ACCOUNT_STATUS")
    @Expose
    private String aCCOUNTSTATUS;
    @SerializedName("ACCOUNT_TYPE")
    @Expose
    private String aCCOUNTTYPE;
    @SerializedName("USER_ID")
    @Expose
    private int uSERID;
    @SerializedName("USERNAME")
    @Expose
    private String uSERNAME;
    @SerializedName("EMAIL")
    @Expose
    private String eMAIL;
    @SerializedName("STAKEHOLDER_ID")
    @Expose
    private int sTAKEHOLDERID;
    @SerializedName("RA_ID")
    @Expose
    private int rAID;
    @SerializedName("USER_TYPE")
    @Expose
    private int uSERTYPE;
    @SerializedName("USER_TYPE_2")
    @Expose
    private int uSERTYPE2;
    @SerializedName("ACTIVATED")
    @Expose
    private int aCTIVATED;
    /**
     * Each key string is compared with the payload character for character, this one included.
     * Editing any of them makes Gson skip that value and leave the field at its default without
     * raising an error.
     */
    @SerializedName("INNITIAL_LOGIN")
    @Expose
    private int iNNITIALLOGIN;
    @SerializedName("USER_GROUPS")
    @Expose
    private String uSERGROUPS;
    @SerializedName("FIRSTNAME")
    @Expose
    private String fIRSTNAME;
    @SerializedName("LASTNAME")
    @Expose
    private String lASTNAME;
    @SerializedName("SMS_TEL")
    @Expose
    private String sMSTEL;
    /**
     * Stored and returned as an opaque string, with no check here on its format or on whether it
     * is empty.
     */
    @SerializedName("FCM_DEVICE_TOKEN")
    @Expose
    private String fCMDEVICETOKEN;
    @SerializedName("LINKED_USER_ID")
    @Expose
    private int lINKEDUSERID;
    @SerializedName("LINKED_USER_TABLE_NAME")
    @Expose
    private String lINKEDUSERTABLENAME;

    /**
     * These last two keys are lower case, unlike the rest, and the match is case-sensitive. A
     * payload that sends PERMISSIONS instead would leave permissions null and accessType at 0.
     */
    @SerializedName("permissions")
    @Expose
    private String permissions;

    @SerializedName("access_type")
    @Expose
    private int accessType;


    public UserData() {
    }

    /**
     * Takes all twenty-three values in field order, and several runs of parameters share a type,
     * such as the six ints from sTAKEHOLDERID through iNNITIALLOGIN. A swapped argument therefore
     * compiles and lands in the wrong field.
     */
    public UserData(String oRGANIZATIONNAME, int pARTYINFOID, int aCCOUNTMODE, String aCCOUNTSTATUS, String aCCOUNTTYPE, int uSERID, String uSERNAME, String eMAIL, int sTAKEHOLDERID, int rAID, int uSERTYPE, int uSERTYPE2, int aCTIVATED, int iNNITIALLOGIN, String uSERGROUPS, String fIRSTNAME, String lASTNAME, String sMSTEL, String fCMDEVICETOKEN, int lINKEDUSERID, String lINKEDUSERTABLENAME, String permissions, int accessType) {
        this.oRGANIZATIONNAME = oRGANIZATIONNAME;
        this.pARTYINFOID = pARTYINFOID;
        this.aCCOUNTMODE = aCCOUNTMODE;
        this.aCCOUNTSTATUS = aCCOUNTSTATUS;
        this.aCCOUNTTYPE = aCCOUNTTYPE;
        this.uSERID = uSERID;
        this.uSERNAME = uSERNAME;
        this.eMAIL = eMAIL;
        this.sTAKEHOLDERID = sTAKEHOLDERID;
        this.rAID = rAID;
        this.uSERTYPE = uSERTYPE;
        this.uSERTYPE2 = uSERTYPE2;
        this.aCTIVATED = aCTIVATED;
        this.iNNITIALLOGIN = iNNITIALLOGIN;
        this.uSERGROUPS = uSERGROUPS;
        this.fIRSTNAME = fIRSTNAME;
        this.lASTNAME = lASTNAME;
        this.sMSTEL = sMSTEL;
        this.fCMDEVICETOKEN = fCMDEVICETOKEN;
        this.lINKEDUSERID = lINKEDUSERID;
        this.lINKEDUSERTABLENAME = lINKEDUSERTABLENAME;
        this.permissions = permissions;
        this.accessType = accessType;
    }

    public String getORGANIZATIONNAME() {
        return oRGANIZATIONNAME;
    }

    public void setORGANIZATIONNAME(String oRGANIZATIONNAME) {
        this.oRGANIZATIONNAME = oRGANIZATIONNAME;
    }

    public int getPARTYINFOID() {
        return pARTYINFOID;
    }

    public void setPARTYINFOID(int pARTYINFOID) {
        this.pARTYINFOID = pARTYINFOID;
    }

    public int getACCOUNTMODE() {
        return aCCOUNTMODE;
    }

    public void setACCOUNTMODE(int aCCOUNTMODE) {
        this.aCCOUNTMODE = aCCOUNTMODE;
    }

    public String getACCOUNTSTATUS() {
        return aCCOUNTSTATUS;
    }

    public void setACCOUNTSTATUS(String aCCOUNTSTATUS) {
        this.aCCOUNTSTATUS = aCCOUNTSTATUS;
    }

    public String getACCOUNTTYPE() {
        return aCCOUNTTYPE;
    }

    public void setACCOUNTTYPE(String aCCOUNTTYPE) {
        this.aCCOUNTTYPE = aCCOUNTTYPE;
    }

    public int getUSERID() {
        return uSERID;
    }

    public void setUSERID(int uSERID) {
        this.uSERID = uSERID;
    }

    public String getUSERNAME() {
        return uSERNAME;
    }

    public void setUSERNAME(String uSERNAME) {
        this.uSERNAME = uSERNAME;
    }

    public String getEMAIL() {
        return eMAIL;
    }

    public void setEMAIL(String eMAIL) {
        this.eMAIL = eMAIL;
    }

    public int getSTAKEHOLDERID() {
        return sTAKEHOLDERID;
    }

    public void setSTAKEHOLDERID(int sTAKEHOLDERID) {
        this.sTAKEHOLDERID = sTAKEHOLDERID;
    }

    public int getRAID() {
        return rAID;
    }

    public void setRAID(int rAID) {
        this.rAID = rAID;
    }

    public int getUSERTYPE() {
        return uSERTYPE;
    }

    public void setUSERTYPE(int uSERTYPE) {
        this.uSERTYPE = uSERTYPE;
    }

    public int getUSERTYPE2() {
        return uSERTYPE2;
    }

    public void setUSERTYPE2(int uSERTYPE2) {
        this.uSERTYPE2 = uSERTYPE2;
    }

    /**
     * Returns the raw int from the payload, and this class attaches no meaning to its values. A
     * missing key gives 0, the same as a sent 0.
     */
    public int getACTIVATED() {
        return aCTIVATED;
    }

    public void setACTIVATED(int aCTIVATED) {
        this.aCTIVATED = aCTIVATED;
    }

    public int getINNITIALLOGIN() {
        return iNNITIALLOGIN;
    }

    public void setINNITIALLOGIN(int iNNITIALLOGIN) {
        this.iNNITIALLOGIN = iNNITIALLOGIN;
    }

    public String getUSERGROUPS() {
        return uSERGROUPS;
    }

    public void setUSERGROUPS(String uSERGROUPS) {
        this.uSERGROUPS = uSERGROUPS;
    }

    public String getFIRSTNAME() {
        return fIRSTNAME;
    }

    public void setFIRSTNAME(String fIRSTNAME) {
        this.fIRSTNAME = fIRSTNAME;
    }

    public String getLASTNAME() {
        return lASTNAME;
    }

    public void setLASTNAME(String lASTNAME) {
        this.lASTNAME = lASTNAME;
    }

    public String getSMSTEL() {
        return sMSTEL;
    }

    public void setSMSTEL(String sMSTEL) {
        this.sMSTEL = sMSTEL;
    }

    public String getFCMDEVICETOKEN() {
        return fCMDEVICETOKEN;
    }

    public void setFCMDEVICETOKEN(String fCMDEVICETOKEN) {
        this.fCMDEVICETOKEN = fCMDEVICETOKEN;
    }

    public int getLINKEDUSERID() {
        return lINKEDUSERID;
    }

    public void setLINKEDUSERID(int lINKEDUSERID) {
        this.lINKEDUSERID = lINKEDUSERID;
    }

    public String getLINKEDUSERTABLENAME() {
        return lINKEDUSERTABLENAME;
    }

    public void setLINKEDUSERTABLENAME(String lINKEDUSERTABLENAME) {
        this.lINKEDUSERTABLENAME = lINKEDUSERTABLENAME;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public int getAccessType() {
        return accessType;
    }

    /**
     * Like every setter here, it only overwrites its own field. The int setters cannot clear a
     * value, only replace it with some number such as 0.
     */
    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

}
