/*
 * Holds one lock or tracked-unit status row as Gson maps it from JSON by the @SerializedName keys.
 * The row covers identity, position, speed, battery, seal and trip fields, along with driver and
 * organization text. Most numeric fields are primitive int, so a missing or null JSON key reads as
 * 0 and cannot be told apart from a real zero. The constructor and getter/setter pairs only store
 * and return values. No field is derived from another, so related fields such as the paired
 * battery values are never kept in step with each other.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocksModel {

    /**
     * As a primitive, ID defaults to 0 when the key is absent, so a 0 here may mean no ID was sent
     * rather than a record numbered 0.
     */
    @SerializedName("ID")
    @Expose
    private int id;
    @SerializedName("REG_NO")
    @Expose
    private String regNo;
    /**
     * Distance, speed and coordinates are stored as text, so arithmetic on them needs parsing and
     * a null check, while the status and type codes below are int.
     */
    @SerializedName("DISTANCE")
    @Expose
    private String distance;
    /**
     * BATTERY_LEVEL is text, separate from the int percentage and CSS fields that follow; none of
     * these is computed from the others, and each reflects only its own JSON key.
     */
    @SerializedName("BATTERY_LEVEL")
    @Expose
    private String batteryLevel;
    @SerializedName("DEVICE_TYPE")
    @Expose
    private String deviceType;
    @SerializedName("UNIT_TYPE")
    @Expose
    private int unitType;
    @SerializedName("BATTERY_LEVEL_CSS")
    @Expose
    private int batteryLevelCss;
    @SerializedName("BATTERY_LEVEL_CSS2")
    @Expose
    private int batteryLevelCss2;
    /**
     * The percentages are plain ints with no clamp, so values outside 0 to 100 are kept as given.
     */
    @SerializedName("BATTERY_PERCENTAGE")
    @Expose
    private int batteryPercentage;
    @SerializedName("BATTERY_PERCENTAGE2")
    @Expose
    private int batteryPercentage2;
    @SerializedName("UNIT_ID")
    @Expose
    private String unitId;
    /**
     * TIME is text and TIMEORDER is a separate int read from its own key; neither is derived from
     * the other, and a missing TIMEORDER reads as 0.
     */
    @SerializedName("TIME")
    @Expose
    private String time;
    @SerializedName("TIMEORDER")
    @Expose
    private int timeOrder;
    @SerializedName("CURRENT_LOCATION")
    @Expose
    private String currentLocation;
    @SerializedName("SPEED")
    @Expose
    private String speed;
    /**
     * The two seal status codes are independent ints read from different keys; a missing key
     * yields 0 for that seal only.
     */
    @SerializedName("SEAL_STATUS")
    @Expose
    private int sealStatus;
    @SerializedName("SEAL_STATUS_2")
    @Expose
    private int sealStatus2;
    @SerializedName("VEHICLE_TYPE")
    @Expose
    private int vehicleType;
    @SerializedName("LATITUDE")
    @Expose
    private String latitude;
    @SerializedName("LONGITUDE")
    @Expose
    private String longitude;
    @SerializedName("DRIVER")
    @Expose
    private String driver;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a string stays a
     * String, a number becomes a Double under Gson's default handling, an object becomes a map,
     * and null or an absent key leaves null. Callers must check the runtime type before casting.
     */
    @SerializedName("DRIVER_PHONE_NUMBER")
    @Expose
    private Object driverPhoneNumber;
    /**
     * A fractional or out-of-range number under any int key here makes Gson's deserialization
     * fail, while a JSON null leaves the field at 0.
     */
    @SerializedName("TRIP_STATUS")
    @Expose
    private int tripStatus;
    @SerializedName("ORGANIZATION_NAME")
    @Expose
    private String organizationName;
    /**
     * GPS_VALID_TIME is a time stamp of its own, kept as text apart from TIME and not compared
     * with it here.
     */
    @SerializedName("GPS_VALID_TIME")
    @Expose
    private String gpsValidTime;

    /**
     * No args constructor for use in serialization
     *
     */
    public LocksModel() {
    }

    /**
     * This constructor takes twenty-five positional arguments in field order, with long runs of
     * int and String. A swap between two arguments of the same type compiles silently, so callers
     * must match this order exactly.
     */
    public LocksModel(int id, String regNo, String distance, String batteryLevel, String deviceType, int unitType, int batteryLevelCss, int batteryLevelCss2, int batteryPercentage, int batteryPercentage2, String unitId, String time, int timeOrder, String currentLocation, String speed, int sealStatus, int sealStatus2, int vehicleType, String latitude, String longitude, String driver, Object driverPhoneNumber, int tripStatus, String organizationName, String gpsValidTime) {
        super();
        this.id = id;
        this.regNo = regNo;
        this.distance = distance;
        this.batteryLevel = batteryLevel;
        this.deviceType = deviceType;
        this.unitType = unitType;
        this.batteryLevelCss = batteryLevelCss;
        this.batteryLevelCss2 = batteryLevelCss2;
        this.batteryPercentage = batteryPercentage;
        this.batteryPercentage2 = batteryPercentage2;
        this.unitId = unitId;
        this.time = time;
        this.timeOrder = timeOrder;
        this.currentLocation = currentLocation;
        this.speed = speed;
        this.sealStatus = sealStatus;
        this.sealStatus2 = sealStatus2;
        this.vehicleType = vehicleType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.driver = driver;
        this.driverPhoneNumber = driverPhoneNumber;
        this.tripStatus = tripStatus;
        this.organizationName = organizationName;
        this.gpsValidTime = gpsValidTime;
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getREGNO() {
        return regNo;
    }

    public void setREGNO(String regNo) {
        this.regNo = regNo;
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

    public String getDEVICETYPE() {
        return deviceType;
    }

    public void setDEVICETYPE(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getUNITTYPE() {
        return unitType;
    }

    public void setUNITTYPE(int unitType) {
        this.unitType = unitType;
    }

    public int getBATTERYLEVELCSS() {
        return batteryLevelCss;
    }

    public void setBATTERYLEVELCSS(int batteryLevelCss) {
        this.batteryLevelCss = batteryLevelCss;
    }

    public int getBATTERYLEVELCSS2() {
        return batteryLevelCss2;
    }

    public void setBATTERYLEVELCSS2(int batteryLevelCss2) {
        this.batteryLevelCss2 = batteryLevelCss2;
    }

    public int getBATTERYPERCENTAGE() {
        return batteryPercentage;
    }

    public void setBATTERYPERCENTAGE(int batteryPercentage) {
        this.batteryPercentage = batteryPercentage;
    }

    public int getBATTERYPERCENTAGE2() {
        return batteryPercentage2;
    }

    public void setBATTERYPERCENTAGE2(int batteryPercentage2) {
        this.batteryPercentage2 = batteryPercentage2;
    }

    public String getUNITID() {
        return unitId;
    }

    public void setUNITID(String unitId) {
        this.unitId = unitId;
    }

    public String getTIME() {
        return time;
    }

    public void setTIME(String time) {
        this.time = time;
    }

    public int getTIMEORDER() {
        return timeOrder;
    }

    public void setTIMEORDER(int timeOrder) {
        this.timeOrder = timeOrder;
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

    public Object getDRIVERPHONENUMBER() {
        return driverPhoneNumber;
    }

    public void setDRIVERPHONENUMBER(Object driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public int getTRIPSTATUS() {
        return tripStatus;
    }

    public void setTRIPSTATUS(int tripStatus) {
        this.tripStatus = tripStatus;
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
}
