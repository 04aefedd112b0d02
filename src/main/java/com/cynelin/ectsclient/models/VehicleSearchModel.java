/*
 * Carries the truck head id, registration number and seal of a vehicle search result, mapped to
 * JSON keys by Gson in the same field-based way as the vehicle record.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleSearchModel {
    /**
     * Boxed Integer, so a missing or null id stays null. Unboxing it into an int then throws
     * NullPointerException.
     */
    @SerializedName("TRUCK_HEAD_INFO_ID")
    @Expose
    private Integer truckHeadInfoId;

    @SerializedName("REG_NO")
    @Expose
    private String regNo;

    @SerializedName("SEAL")
    @Expose
    private String seal;

    public VehicleSearchModel() {
    }

    public VehicleSearchModel(Integer truckHeadInfoId, String regNo, String seal) {
        super();
        this.truckHeadInfoId = truckHeadInfoId;
        this.regNo = regNo;
        this.seal = seal;
    }

    public Integer getTRUCKHEADINFOID() {
        return truckHeadInfoId;
    }

    public void setTRUCKHEADINFOID(Integer truckHeadInfoId) {
        this.truckHeadInfoId = truckHeadInfoId;
    }

    public String getREGNO() {
        return regNo;
    }

    public void setREGNO(String regNo) {
        this.regNo = regNo;
    }

    public String getSEAL() {
        return seal;
    }

    public void setSEAL(String seal) {
        this.seal = seal;
    }

}
