/*
 * Holds one in-trip position record in the JSON shape Gson maps through @SerializedName keys:
 * position, time stamps, speed fields, and the unit, trip and vehicle identifiers. Values pass
 * through untouched, because the all-argument constructor and the getter/setter pairs store and
 * return exactly what was read, with no parsing, range checking or conversion. Every numeric field
 * is a boxed Integer, so a key that is absent from the JSON or given as null leaves that field
 * null instead of 0.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InTripModel {

    /**
     * Callers that unbox ID, GP1_INPUT1, GROUND_SPEED or any of the type fields into an int must
     * check for null first, or an absent key becomes a NullPointerException at that point.
     */
    @SerializedName("ID")
    @Expose
    private Integer id;
    @SerializedName("MCGP_HEX")
    @Expose
    private String mcgpHex;
    /**
     * UTC_DATE_DB and DATE_RECEIVED are two separate time stamps kept as raw text; neither is
     * parsed or compared with the other here.
     */
    @SerializedName("UTC_DATE_DB")
    @Expose
    private String utcDateDb;
    @SerializedName("DATE_RECEIVED")
    @Expose
    private String dateReceived;
    /**
     * Latitude and longitude arrive as text and must be parsed before any arithmetic, with null
     * handled when the key is missing.
     */
    @SerializedName("LATITUDE")
    @Expose
    private String latitude;
    @SerializedName("LONGITUDE")
    @Expose
    private String longitude;
    @SerializedName("GP1_INPUT1")
    @Expose
    private Integer gp1Input1;
    /**
     * Gson reads this with its integer handling, so a JSON value with a fractional part, or one
     * beyond the int range, makes the whole deserialization fail rather than being rounded.
     */
    @SerializedName("GROUND_SPEED")
    @Expose
    private Integer groundSpeed;
    @SerializedName("SPEED_DIRECTION")
    @Expose
    private String speedDirection;
    @SerializedName("UNIT_ID")
    @Expose
    private String unitId;
    @SerializedName("LOCATION_NAME")
    @Expose
    private String locationName;
    @SerializedName("TRIP_ID")
    @Expose
    private Integer tripId;
    /**
     * REG_NO and VEHICLE_REG come from separate keys and are never reconciled here; each keeps
     * whatever its own key held, including null.
     */
    @SerializedName("REG_NO")
    @Expose
    private String regNo;
    @SerializedName("VEHICLE_REG")
    @Expose
    private String vehicleReg;
    /**
     * The three type codes are opaque integers to this class, and nothing here limits them to a
     * set of values.
     */
    @SerializedName("UNIT_TYPE")
    @Expose
    private Integer unitType;
    @SerializedName("TRIP_UNIT_TYPE")
    @Expose
    private Integer tripUnitType;
    @SerializedName("VEHICLE_TYPE")
    @Expose
    private Integer vehicleType;

    /**
     * No args constructor for use in serialization
     *
     */
    public InTripModel() {
    }

    /**
     * This positional constructor takes seventeen arguments, many of the same type, in field
     * declaration order. Swapped String or Integer arguments still compile, so callers must follow
     * this order exactly.
     */
    public InTripModel(Integer id, String mcgpHex, String utcDateDb, String dateReceived, String latitude, String longitude, Integer gp1Input1, Integer groundSpeed, String speedDirection, String unitId, String locationName, Integer tripId, String regNo, String vehicleReg, Integer unitType, Integer tripUnitType, Integer vehicleType) {
        super();
        this.id = id;
        this.mcgpHex = mcgpHex;
        this.utcDateDb = utcDateDb;
        this.dateReceived = dateReceived;
        this.latitude = latitude;
        this.longitude = longitude;
        this.gp1Input1 = gp1Input1;
        this.groundSpeed = groundSpeed;
        this.speedDirection = speedDirection;
        this.unitId = unitId;
        this.locationName = locationName;
        this.tripId = tripId;
        this.regNo = regNo;
        this.vehicleReg = vehicleReg;
        this.unitType = unitType;
        this.tripUnitType = tripUnitType;
        this.vehicleType = vehicleType;
    }

    public Integer getID() {
        return id;
    }

    public void setID(Integer id) {
        this.id = id;
    }

    public String getMCGPHEX() {
        return mcgpHex;
    }

    public void setMCGPHEX(String mcgpHex) {
        this.mcgpHex = mcgpHex;
    }

    public String getUTCDATEDB() {
        return utcDateDb;
    }

    public void setUTCDATEDB(String utcDateDb) {
        this.utcDateDb = utcDateDb;
    }

    public String getDATERECEIVED() {
        return dateReceived;
    }

    public void setDATERECEIVED(String dateReceived) {
        this.dateReceived = dateReceived;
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

    public Integer getGP1INPUT1() {
        return gp1Input1;
    }

    public void setGP1INPUT1(Integer gp1Input1) {
        this.gp1Input1 = gp1Input1;
    }

    public Integer getGROUNDSPEED() {
        return groundSpeed;
    }

    public void setGROUNDSPEED(Integer groundSpeed) {
        this.groundSpeed = groundSpeed;
    }

    public String getSPEEDDIRECTION() {
        return speedDirection;
    }

    public void setSPEEDDIRECTION(String speedDirection) {
        this.speedDirection = speedDirection;
    }

    public String getUNITID() {
        return unitId;
    }

    public void setUNITID(String unitId) {
        this.unitId = unitId;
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

    public String getREGNO() {
        return regNo;
    }

    public void setREGNO(String regNo) {
        this.regNo = regNo;
    }

    public String getVEHICLEREG() {
        return vehicleReg;
    }

    public void setVEHICLEREG(String vehicleReg) {
        this.vehicleReg = vehicleReg;
    }

    public Integer getUNITTYPE() {
        return unitType;
    }

    public void setUNITTYPE(Integer unitType) {
        this.unitType = unitType;
    }

    public Integer getTRIPUNITTYPE() {
        return tripUnitType;
    }

    public void setTRIPUNITTYPE(Integer tripUnitType) {
        this.tripUnitType = tripUnitType;
    }

    public Integer getVEHICLETYPE() {
        return vehicleType;
    }

    public void setVEHICLETYPE(Integer vehicleType) {
        this.vehicleType = vehicleType;
    }
}
