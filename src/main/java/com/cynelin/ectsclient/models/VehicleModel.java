/*
 * Holds one vehicle record that Gson reads from or writes to JSON, with each field bound to its
 * upper-case JSON key through SerializedName. Gson sets the fields directly by reflection after
 * calling the no-argument constructor, so the getters and setters take no part in the JSON mapping
 * and only serve other code. Nothing is checked or converted: values stay exactly as parsed. The
 * class has no shared state beyond its fields and needs no call order.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleModel {
    /**
     * Every field carries Expose, so a Gson instance built to skip fields without it still reads
     * and writes all of them. A field added later without the annotation would be silently dropped
     * by such an instance.
     */
    @SerializedName("META_CAN_DECODED")
    @Expose
    private String metaCanDecoded;
    /**
     * A primitive int, so a missing key or a JSON null leaves it at 0, which cannot be told apart
     * from a real id of 0.
     */
    @SerializedName("ID")
    @Expose
    private int id;
    @SerializedName("TIME")
    @Expose
    private String time;
    @SerializedName("UNIT_ID")
    @Expose
    private String unitId;
    /**
     * Distance, battery level, speed, coordinates and fuel tank capacity are kept as text exactly
     * as received, so callers must parse them before any arithmetic. Parsing is not attempted
     * here.
     */
    @SerializedName("DISTANCE")
    @Expose
    private String distance;
    @SerializedName("BATTERY_LEVEL")
    @Expose
    private String batteryLevel;
    @SerializedName("CURRENT_LOCATION")
    @Expose
    private String currentLocation;
    @SerializedName("SPEED")
    @Expose
    private String speed;
    /**
     * The status and type fields are raw integer codes that this class does not interpret. If the
     * JSON sends text that is not a number for one of them, Gson throws while parsing instead of
     * storing a value.
     */
    @SerializedName("SEAL_STATUS")
    @Expose
    private int sealStatus;
    @SerializedName("UNIT_TYPE")
    @Expose
    private int unitType;
    @SerializedName("SEAL_STATUS_2")
    @Expose
    private int sealStatus2;
    @SerializedName("VEHICLE_TYPE")
    @Expose
    private int vehicleType;
    /**
     * Latitude and longitude are separate strings in the same order as the JSON keys. Nothing
     * pairs them or checks their range.
     */
    @SerializedName("LATITUDE")
    @Expose
    private String latitude;
    @SerializedName("LONGITUDE")
    @Expose
    private String longitude;
    @SerializedName("DRIVER")
    @Expose
    private String driver;
    @SerializedName("DRIVER_PHONE_NUMBER")
    @Expose
    private String driverPhoneNumber;
    @SerializedName("TRIP_STATUS")
    @Expose
    private int tripStatus;
    @SerializedName("IGNITION_STATUS")
    @Expose
    private int ignitionStatus;
    @SerializedName("SPEED_DIRECTION")
    @Expose
    private String speedDirection;
    @SerializedName("REG_NO")
    @Expose
    private String regNo;
    @SerializedName("ORGANIZATION_NAME")
    @Expose
    private String organizationName;
    @SerializedName("GPS_VALID_TIME")
    @Expose
    private String gpsValidTime;
    @SerializedName("DEVICE_DESCRIPTION")
    @Expose
    private String deviceDescription;
    @SerializedName("FUEL_TANK_CAPACITY")
    @Expose
    private String fuelTankCapacity;
    @SerializedName("CAMERA_ID")
    @Expose
    private String cameraId;

    /**
     * This is the constructor Gson uses. Every field starts at its default (null or 0) and keeps
     * it unless the matching key appears in the JSON.
     */
    public VehicleModel() {
    }

    /**
     * The 25 arguments follow the field order exactly. Many adjacent parameters are Strings (for
     * example latitude then longitude), so swapped arguments still compile and only show up as
     * wrong data.
     */
    public VehicleModel(String metaCanDecoded, int id, String time, String unitId, String distance, String batteryLevel, String currentLocation, String speed, int sealStatus, int unitType, int sealStatus2, int vehicleType, String latitude, String longitude, String driver, String driverPhoneNumber, int tripStatus, int ignitionStatus, String speedDirection, String regNo, String organizationName, String gpsValidTime, String deviceDescription, String fuelTankCapacity, String cameraId) {
        super();
        this.metaCanDecoded = metaCanDecoded;
        this.id = id;
        this.time = time;
        this.unitId = unitId;
        this.distance = distance;
        this.batteryLevel = batteryLevel;
        this.currentLocation = currentLocation;
        this.speed = speed;
        this.sealStatus = sealStatus;
        this.unitType = unitType;
        this.sealStatus2 = sealStatus2;
        this.vehicleType = vehicleType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.driver = driver;
        this.driverPhoneNumber = driverPhoneNumber;
        this.tripStatus = tripStatus;
        this.ignitionStatus = ignitionStatus;
        this.speedDirection = speedDirection;
        this.regNo = regNo;
        this.organizationName = organizationName;
        this.gpsValidTime = gpsValidTime;
        this.deviceDescription = deviceDescription;
        this.fuelTankCapacity = fuelTankCapacity;
        this.cameraId = cameraId;
    }

    /**
     * Accessor names copy the JSON key style rather than the field names. Because Gson works on
     * fields, renaming an accessor does not change the JSON, but renaming a SerializedName value
     * does.
     */
    public String getMETACANDECODED() {
        return metaCanDecoded;
    }

    public void setMETACANDECODED(String metaCanDecoded) {
        this.metaCanDecoded = metaCanDecoded;
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getTIME() {
        return time;
    }

    public void setTIME(String time) {
        this.time = time;
    }

    public String getUNITID() {
        return unitId;
    }

    public void setUNITID(String unitId) {
        this.unitId = unitId;
    }

    public String getDISTANCE() {
        return distance;
    }

    public void setDISTANCE(String distance) {
        this.distance = distance;
    }

    public String getBATTERYLEVEL() {
        return batteryLevel;
    }

    public void setBATTERYLEVEL(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getCURRENTLOCATION() {
        return currentLocation;
    }

    public void setCURRENTLOCATION(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getSPEED() {
        return speed;
    }

    public void setSPEED(String speed) {
        this.speed = speed;
    }

    public int getSEALSTATUS() {
        return sealStatus;
    }

    public void setSEALSTATUS(int sealStatus) {
        this.sealStatus = sealStatus;
    }

    public int getUNITTYPE() {
        return unitType;
    }

    public void setUNITTYPE(int unitType) {
        this.unitType = unitType;
    }

    public int getSEALSTATUS2() {
        return sealStatus2;
    }

    public void setSEALSTATUS2(int sealStatus2) {
        this.sealStatus2 = sealStatus2;
    }

    public int getVEHICLETYPE() {
        return vehicleType;
    }

    public void setVEHICLETYPE(int vehicleType) {
        this.vehicleType = vehicleType;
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

    public String getDRIVER() {
        return driver;
    }

    public void setDRIVER(String driver) {
        this.driver = driver;
    }

    public String getDRIVERPHONENUMBER() {
        return driverPhoneNumber;
    }

    public void setDRIVERPHONENUMBER(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public int getTRIPSTATUS() {
        return tripStatus;
    }

    public void setTRIPSTATUS(int tripStatus) {
        this.tripStatus = tripStatus;
    }

    public int getIGNITIONSTATUS() {
        return ignitionStatus;
    }

    public void setIGNITIONSTATUS(int ignitionStatus) {
        this.ignitionStatus = ignitionStatus;
    }

    public String getSPEEDDIRECTION() {
        return speedDirection;
    }

    public void setSPEEDDIRECTION(String speedDirection) {
        this.speedDirection = speedDirection;
    }

    public String getREGNO() {
        return regNo;
    }

    public void setREGNO(String regNo) {
        this.regNo = regNo;
    }

    public String getORGANIZATIONNAME() {
        return organizationName;
    }

    public void setORGANIZATIONNAME(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getGPSVALIDTIME() {
        return gpsValidTime;
    }

    public void setGPSVALIDTIME(String gpsValidTime) {
        this.gpsValidTime = gpsValidTime;
    }

    public String getDEVICEDESCRIPTION() {
        return deviceDescription;
    }

    public void setDEVICEDESCRIPTION(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    public String getFUELTANKCAPACITY() {
        return fuelTankCapacity;
    }

    public void setFUELTANKCAPACITY(String fuelTankCapacity) {
        this.fuelTankCapacity = fuelTankCapacity;
    }

    /**
     * Callers must use the spelling getcAMERAID and setcAMERAID exactly as written. The JSON key
     * is still CAMERA_ID because the field annotation decides it.
     */
    public String getcAMERAID() {
        return cameraId;
    }

    public void setcAMERAID(String cameraId) {
        this.cameraId = cameraId;
    }

}
