/*
 * Carries one JSON record keyed by names such as DRIVER_ID and FULL_NAME, which Gson maps onto the
 * private fields through @SerializedName. Instances come either from Gson, through the no-argument
 * constructor, or from the fourteen-argument constructor. After that they are read and changed
 * only through plain getters and setters, which neither check nor convert values.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriversModel {

    @SerializedName("DRIVER_ID")
    @Expose
    private Integer dRIVERID;
    @SerializedName("DATE_CREATED")
    @Expose
    private String dATECREATED;
    /**
     * Held as a String, so Gson turns a JSON number here into its text (12 becomes "12") rather
     * than rejecting it.
     */
    @SerializedName("CREATED_BY")
    @Expose
    private String cREATEDBY;
    @SerializedName("FULL_NAME")
    @Expose
    private String fULLNAME;
    @SerializedName("LICENSE_NUMBER")
    @Expose
    private String lICENSENUMBER;
    @SerializedName("EMAIL")
    @Expose
    private String eMAIL;
    @SerializedName("TELEPHONE")
    @Expose
    private String tELEPHONE;
    /**
     * For an Integer field, a JSON value with a fraction such as 3.5, or non-numeric text, makes
     * Gson throw JsonSyntaxException for the whole record rather than leave this field null.
     */
    @SerializedName("TRUCK_ID")
    @Expose
    private Integer tRUCKID;
    @SerializedName("ORGANISATION")
    @Expose
    private String oRGANISATION;
    @SerializedName("STAKEHOLDER_ID")
    @Expose
    private Integer sTAKEHOLDERID;
    @SerializedName("RA_ID")
    @Expose
    private Integer rAID;
    /**
     * These two keys come after the ids here, but Gson matches keys by name, so their position in
     * the JSON text does not matter.
     */
    @SerializedName("DATE_UPDATED")
    @Expose
    private String dATEUPDATED;
    @SerializedName("UPDATED_BY")
    @Expose
    private String uPDATEDBY;
    @SerializedName("PUBLISH")
    @Expose
    private Integer pUBLISH;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DriversModel() {
    }

    /**
     * Takes its parameters by position. dATECREATED, cREATEDBY, fULLNAME and the String parameters
     * after them can be swapped without a compile error, so arguments must follow this signature
     * exactly.
     */
    public DriversModel(Integer dRIVERID, String dATECREATED, String cREATEDBY, String fULLNAME, String lICENSENUMBER, String eMAIL, String tELEPHONE, Integer tRUCKID, String oRGANISATION, Integer sTAKEHOLDERID, Integer rAID, String dATEUPDATED, String uPDATEDBY, Integer pUBLISH) {
        super();
        this.dRIVERID = dRIVERID;
        this.dATECREATED = dATECREATED;
        this.cREATEDBY = cREATEDBY;
        this.fULLNAME = fULLNAME;
        this.lICENSENUMBER = lICENSENUMBER;
        this.eMAIL = eMAIL;
        this.tELEPHONE = tELEPHONE;
        this.tRUCKID = tRUCKID;
        this.oRGANISATION = oRGANISATION;
        this.sTAKEHOLDERID = sTAKEHOLDERID;
        this.rAID = rAID;
        this.dATEUPDATED = dATEUPDATED;
        this.uPDATEDBY = uPDATEDBY;
        this.pUBLISH = pUBLISH;
    }

    /**
     * Returns the stored Integer, which is null if DRIVER_ID was absent, so unboxing it to int
     * needs a null check first.
     */
    public Integer getDRIVERID() {
        return dRIVERID;
    }

    /**
     * Replaces the value with no check. The model holds no derived state, so its setters may be
     * called in any order.
     */
    public void setDRIVERID(Integer dRIVERID) {
        this.dRIVERID = dRIVERID;
    }

    public String getDATECREATED() {
        return dATECREATED;
    }

    public void setDATECREATED(String dATECREATED) {
        this.dATECREATED = dATECREATED;
    }

    public String getCREATEDBY() {
        return cREATEDBY;
    }

    public void setCREATEDBY(String cREATEDBY) {
        this.cREATEDBY = cREATEDBY;
    }

    public String getFULLNAME() {
        return fULLNAME;
    }

    public void setFULLNAME(String fULLNAME) {
        this.fULLNAME = fULLNAME;
    }

    public String getLICENSENUMBER() {
        return lICENSENUMBER;
    }

    public void setLICENSENUMBER(String lICENSENUMBER) {
        this.lICENSENUMBER = lICENSENUMBER;
    }

    public String getEMAIL() {
        return eMAIL;
    }

    public void setEMAIL(String eMAIL) {
        this.eMAIL = eMAIL;
    }

    public String getTELEPHONE() {
        return tELEPHONE;
    }

    public void setTELEPHONE(String tELEPHONE) {
        this.tELEPHONE = tELEPHONE;
    }

    public Integer getTRUCKID() {
        return tRUCKID;
    }

    public void setTRUCKID(Integer tRUCKID) {
        this.tRUCKID = tRUCKID;
    }

    public String getORGANISATION() {
        return oRGANISATION;
    }

    public void setORGANISATION(String oRGANISATION) {
        this.oRGANISATION = oRGANISATION;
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

    public String getDATEUPDATED() {
        return dATEUPDATED;
    }

    public void setDATEUPDATED(String dATEUPDATED) {
        this.dATEUPDATED = dATEUPDATED;
    }

    public String getUPDATEDBY() {
        return uPDATEDBY;
    }

    public void setUPDATEDBY(String uPDATEDBY) {
        this.uPDATEDBY = uPDATEDBY;
    }

    public Integer getPUBLISH() {
        return pUBLISH;
    }

    public void setPUBLISH(Integer pUBLISH) {
        this.pUBLISH = pUBLISH;
    }

}
