/*
 * Holds one SIM record decoded from JSON by Gson, with each field bound to an upper-case key
 * through @SerializedName and filled reflectively after the no-argument constructor. It adds no
 * logic: the all-arguments constructor and the getter/setter pairs read and write the same fields
 * without validation. Numeric keys become Integer, while the dates and the phone number stay as
 * text.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimsModel {

    @SerializedName("SIM_ID")
    @Expose
    private Integer simId;
    @SerializedName("SIM_DATE_CREATED")
    @Expose
    private String simDateCreated;
    @SerializedName("SIM_DATE_UPDATED")
    @Expose
    private String simDateUpdated;
    @SerializedName("SIM_CREATED_BY_USER_ID")
    @Expose
    private Integer simCreatedByUserId;
    @SerializedName("SIM_UPDATED_BY_USER_ID")
    @Expose
    private Integer simUpdatedByUserId;
    @SerializedName("PHONE_NUMBER")
    @Expose
    private String phoneNumber;
    /**
     * PIN and PUK are Integer, so any leading zeros are lost: a JSON string "0123" is parsed to
     * 123, and converting it back to text gives "123". A missing key leaves null, and a
     * non-numeric value makes Gson throw JsonSyntaxException for the whole record.
     */
    @SerializedName("PIN")
    @Expose
    private Integer pin;
    @SerializedName("PUK")
    @Expose
    private Integer puk;
    /**
     * ICCID is typed Object, so its runtime type follows the JSON: a string stays a String, a
     * number becomes a Double and null stays null. Callers of getICCID must check the type before
     * casting.
     */
    @SerializedName("ICCID")
    @Expose
    private Object iccid;
    @SerializedName("SIM_STATUS")
    @Expose
    private String simStatus;
    /**
     * IS_ACTIVE and PUBLISH are decoded as Integer values rather than booleans. They stay null
     * when absent, so unboxing them without a null check throws NullPointerException.
     */
    @SerializedName("IS_ACTIVE")
    @Expose
    private Integer isActive;
    @SerializedName("STAKEHOLDER_ID")
    @Expose
    private Integer stakeholderId;
    @SerializedName("RA_ID")
    @Expose
    private Integer raId;
    @SerializedName("PUBLISH")
    @Expose
    private Integer publish;

    /**
     * No args constructor for use in serialization
     *
     */
    public SimsModel() {
    }

    /**
     * Fields are assigned in parameter order. The two user IDs, pin and puk, and the four trailing
     * Integers are adjacent arguments of the same type, so a swapped pair compiles and yields
     * wrong data.
     */
    public SimsModel(Integer simId, String simDateCreated, String simDateUpdated, Integer simCreatedByUserId, Integer simUpdatedByUserId, String phoneNumber, Integer pin, Integer puk, Object iccid, String simStatus, Integer isActive, Integer stakeholderId, Integer raId, Integer publish) {
        super();
        this.simId = simId;
        this.simDateCreated = simDateCreated;
        this.simDateUpdated = simDateUpdated;
        this.simCreatedByUserId = simCreatedByUserId;
        this.simUpdatedByUserId = simUpdatedByUserId;
        this.phoneNumber = phoneNumber;
        this.pin = pin;
        this.puk = puk;
        this.iccid = iccid;
        this.simStatus = simStatus;
        this.isActive = isActive;
        this.stakeholderId = stakeholderId;
        this.raId = raId;
        this.publish = publish;
    }

    public Integer getSIMID() {
        return simId;
    }

    public void setSIMID(Integer simId) {
        this.simId = simId;
    }

    public String getSIMDATECREATED() {
        return simDateCreated;
    }

    public void setSIMDATECREATED(String simDateCreated) {
        this.simDateCreated = simDateCreated;
    }

    public String getSIMDATEUPDATED() {
        return simDateUpdated;
    }

    public void setSIMDATEUPDATED(String simDateUpdated) {
        this.simDateUpdated = simDateUpdated;
    }

    public Integer getSIMCREATEDBYUSERID() {
        return simCreatedByUserId;
    }

    public void setSIMCREATEDBYUSERID(Integer simCreatedByUserId) {
        this.simCreatedByUserId = simCreatedByUserId;
    }

    public Integer getSIMUPDATEDBYUSERID() {
        return simUpdatedByUserId;
    }

    public void setSIMUPDATEDBYUSERID(Integer simUpdatedByUserId) {
        this.simUpdatedByUserId = simUpdatedByUserId;
    }

    public String getPHONENUMBER() {
        return phoneNumber;
    }

    public void setPHONENUMBER(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Integer getPIN() {
        return pin;
    }

    public void setPIN(Integer pin) {
        this.pin = pin;
    }

    public Integer getPUK() {
        return puk;
    }

    public void setPUK(Integer puk) {
        this.puk = puk;
    }

    public Object getICCID() {
        return iccid;
    }

    public void setICCID(Object iccid) {
        this.iccid = iccid;
    }

    public String getSIMSTATUS() {
        return simStatus;
    }

    public void setSIMSTATUS(String simStatus) {
        this.simStatus = simStatus;
    }

    public Integer getISACTIVE() {
        return isActive;
    }

    public void setISACTIVE(Integer isActive) {
        this.isActive = isActive;
    }

    public Integer getSTAKEHOLDERID() {
        return stakeholderId;
    }

    public void setSTAKEHOLDERID(Integer stakeholderId) {
        this.stakeholderId = stakeholderId;
    }

    public Integer getRAID() {
        return raId;
    }

    public void setRAID(Integer raId) {
        this.raId = raId;
    }

    /**
     * Like every accessor here, this is named after the JSON key rather than the field, and Gson
     * ignores it when reading or writing.
     */
    public Integer getPUBLISH() {
        return publish;
    }

    public void setPUBLISH(Integer publish) {
        this.publish = publish;
    }

}
