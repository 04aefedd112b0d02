/*
 * Holds one mission record as it arrives in JSON, with Gson filling each private field from the
 * upper-case key named in its @SerializedName annotation. Values are stored exactly as received:
 * dates, speed and locations stay as raw text, and no getter or setter converts, checks or derives
 * anything. An instance is either created empty by the no-argument constructor and then filled by
 * Gson or the setters, or built whole by the all-fields constructor. Accessor names repeat the
 * JSON keys with the underscores removed, so getDATECREATED reads the field bound to DATE_CREATED.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MissionsModel {


    /**
     * When the ID key is missing or holds JSON null, Gson does not set a primitive field, so id
     * keeps its default 0; a stored 0 therefore cannot be told apart from an absent id, and the
     * same holds for every int and float field below.
     */
    @SerializedName("ID")
    @Expose
    private int id;
    /**
     * The dates are kept as the server's text with no parsing, so any comparison or sorting must
     * parse the format in the caller; a missing key leaves the field null.
     */
    @SerializedName("DATE_CREATED")
    @Expose
    private String dateCreated;
    @SerializedName("DATE_CREATED_EXTERNAL")
    @Expose
    private String dateCreatedExternal;
    @SerializedName("DATE_UPDATED")
    @Expose
    private String dateUpdated;
    @SerializedName("USER_CREATED")
    @Expose
    private int userCreated;
    @SerializedName("USER_UPDATED")
    @Expose
    private int userUpdated;
    @SerializedName("VEHICLE_ID")
    @Expose
    private int vehicleId;
    @SerializedName("DRIVER_ID")
    @Expose
    private int driverId;
    @SerializedName("EXTERNAL_REFERENCE_NUMBER")
    @Expose
    private String externalReferenceNumber;
    /**
     * START_MILEAGE and END_MILEAGE are bound to ints, so a JSON value with a fractional part such
     * as 1520.5 makes Gson fail the whole parse instead of rounding; the device mileage fields
     * below are floats and accept such values.
     */
    @SerializedName("START_MILEAGE")
    @Expose
    private int startMileage;
    @SerializedName("END_MILEAGE")
    @Expose
    private int endMileage;
    @SerializedName("FUEL_ADDED")
    @Expose
    private int fuelAdded;
    @SerializedName("END_FUEL_LEVEL")
    @Expose
    private int endFuelLevel;
    /**
     * A float keeps about seven significant digits, so a reading sent as 1234567.89 is held as
     * 1234567.875, the nearest float; larger readings lose more of their fraction.
     */
    @SerializedName("DEVICE_START_MILEAGE")
    @Expose
    private float deviceStartMileage;
    @SerializedName("DEVICE_END_MILEAGE")
    @Expose
    private float deviceEndMileage;
    /**
     * The three hour totals are taken as sent; nothing here checks that movement hours plus
     * stoppage hours add up to mission hours.
     */
    @SerializedName("TOTAL_MOVEMENT_HOURS")
    @Expose
    private float totalMovementHours;
    @SerializedName("TOTAL_STOPPAGE_HOURS")
    @Expose
    private float totalStoppageHours;
    @SerializedName("TOTAL_MISSION_HOURS")
    @Expose
    private float totalMissionHours;
    @SerializedName("LAST_LOCATION")
    @Expose
    private String lastLocation;
    /**
     * STATUS, PUBLISH, IGNITION_STATUS, VEHICLE_TYPE and TRIP_STATUS are plain int codes; no
     * constants or checks in this class limit them to a fixed set of values.
     */
    @SerializedName("STATUS")
    @Expose
    private int status;
    @SerializedName("STAKEHOLDER_ID")
    @Expose
    private int stakeholderId;
    @SerializedName("RA_ID")
    @Expose
    private int raId;
    @SerializedName("PUBLISH")
    @Expose
    private int publish;
    @SerializedName("REG_NO")
    @Expose
    private String regNo;
    @SerializedName("SEAL")
    @Expose
    private String seal;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string becomes
     * String, a number Double, an object LinkedTreeMap, an array ArrayList, and null stays null;
     * callers must check the type before casting the result of getDRIVERNAME.
     */
    @SerializedName("DRIVER_NAME")
    @Expose
    private Object driverName;
    /**
     * Speed and its direction are text, not numbers, so any arithmetic or comparison needs the
     * caller to parse them first.
     */
    @SerializedName("SPEED")
    @Expose
    private String speed;
    @SerializedName("CURRENT_LOCATION")
    @Expose
    private String currentLocation;
    @SerializedName("LAST_UPDATE_TIME")
    @Expose
    private String lastUpdateTime;
    @SerializedName("SPEED_DIRECTION")
    @Expose
    private String speedDirection;
    @SerializedName("IGNITION_STATUS")
    @Expose
    private int ignitionStatus;
    @SerializedName("VEHICLE_TYPE")
    @Expose
    private int vehicleType;
    @SerializedName("TRIP_STATUS")
    @Expose
    private int tripStatus;

    /**
     * Leaves every field at its Java default (0, 0.0f or null); Gson can create instances through
     * this constructor and then write the fields directly, without going through the setters.
     */
    public MissionsModel() {
    }

    /**
     * Takes the values in field declaration order with no checks; because many neighbouring
     * parameters share a type, such as vehicleId and driverId, swapping two arguments still
     * compiles and silently stores wrong values.
     */
    public MissionsModel(int id, String dateCreated, String dateCreatedExternal, String dateUpdated, int userCreated, int userUpdated, int vehicleId, int driverId, String externalReferenceNumber, int startMileage, int endMileage, int fuelAdded, int endFuelLevel, float deviceStartMileage, float deviceEndMileage, float totalMovementHours, float totalStoppageHours, float totalMissionHours, String lastLocation, int status, int stakeholderId, int raId, int publish, String regNo, String seal, Object driverName, String speed, String currentLocation, String lastUpdateTime, String speedDirection, int ignitionStatus, int vehicleType, int tripStatus) {
        super();
        this.id = id;
        this.dateCreated = dateCreated;
        this.dateCreatedExternal = dateCreatedExternal;
        this.dateUpdated = dateUpdated;
        this.userCreated = userCreated;
        this.userUpdated = userUpdated;
        this.vehicleId = vehicleId;
        this.driverId = driverId;
        this.externalReferenceNumber = externalReferenceNumber;
        this.startMileage = startMileage;
        this.endMileage = endMileage;
        this.fuelAdded = fuelAdded;
        this.endFuelLevel = endFuelLevel;
        this.deviceStartMileage = deviceStartMileage;
        this.deviceEndMileage = deviceEndMileage;
        this.totalMovementHours = totalMovementHours;
        this.totalStoppageHours = totalStoppageHours;
        this.totalMissionHours = totalMissionHours;
        this.lastLocation = lastLocation;
        this.status = status;
        this.stakeholderId = stakeholderId;
        this.raId = raId;
        this.publish = publish;
        this.regNo = regNo;
        this.seal = seal;
        this.driverName = driverName;
        this.speed = speed;
        this.currentLocation = currentLocation;
        this.lastUpdateTime = lastUpdateTime;
        this.speedDirection = speedDirection;
        this.ignitionStatus = ignitionStatus;
        this.vehicleType = vehicleType;
        this.tripStatus = tripStatus;
    }

    /**
     * The accessors read and write the fields directly; Gson sets fields without calling them, so
     * logic added here would not run while JSON is parsed.
     */
    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getDATECREATED() {
        return dateCreated;
    }

    public void setDATECREATED(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDATECREATEDEXTERNAL() {
        return dateCreatedExternal;
    }

    public void setDATECREATEDEXTERNAL(String dateCreatedExternal) {
        this.dateCreatedExternal = dateCreatedExternal;
    }

    public String getDATEUPDATED() {
        return dateUpdated;
    }

    public void setDATEUPDATED(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public int getUSERCREATED() {
        return userCreated;
    }

    public void setUSERCREATED(int userCreated) {
        this.userCreated = userCreated;
    }

    public int getUSERUPDATED() {
        return userUpdated;
    }

    public void setUSERUPDATED(int userUpdated) {
        this.userUpdated = userUpdated;
    }

    public int getVEHICLEID() {
        return vehicleId;
    }

    public void setVEHICLEID(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getDRIVERID() {
        return driverId;
    }

    public void setDRIVERID(int driverId) {
        this.driverId = driverId;
    }

    public String getEXTERNALREFERENCENUMBER() {
        return externalReferenceNumber;
    }

    public void setEXTERNALREFERENCENUMBER(String externalReferenceNumber) {
        this.externalReferenceNumber = externalReferenceNumber;
    }

    public int getSTARTMILEAGE() {
        return startMileage;
    }

    public void setSTARTMILEAGE(int startMileage) {
        this.startMileage = startMileage;
    }

    public int getENDMILEAGE() {
        return endMileage;
    }

    public void setENDMILEAGE(int endMileage) {
        this.endMileage = endMileage;
    }

    public int getFUELADDED() {
        return fuelAdded;
    }

    public void setFUELADDED(int fuelAdded) {
        this.fuelAdded = fuelAdded;
    }

    public int getENDFUELLEVEL() {
        return endFuelLevel;
    }

    public void setENDFUELLEVEL(int endFuelLevel) {
        this.endFuelLevel = endFuelLevel;
    }

    public float getDEVICESTARTMILEAGE() {
        return deviceStartMileage;
    }

    public void setDEVICESTARTMILEAGE(float deviceStartMileage) {
        this.deviceStartMileage = deviceStartMileage;
    }

    public float getDEVICEENDMILEAGE() {
        return deviceEndMileage;
    }

    public void setDEVICEENDMILEAGE(float deviceEndMileage) {
        this.deviceEndMileage = deviceEndMileage;
    }

    public float getTOTALMOVEMENTHOURS() {
        return totalMovementHours;
    }

    public void setTOTALMOVEMENTHOURS(float totalMovementHours) {
        this.totalMovementHours = totalMovementHours;
    }

    public float getTOTALSTOPPAGEHOURS() {
        return totalStoppageHours;
    }

    public void setTOTALSTOPPAGEHOURS(float totalStoppageHours) {
        this.totalStoppageHours = totalStoppageHours;
    }

    public float getTOTALMISSIONHOURS() {
        return totalMissionHours;
    }

    public void setTOTALMISSIONHOURS(float totalMissionHours) {
        this.totalMissionHours = totalMissionHours;
    }

    public String getLASTLOCATION() {
        return lastLocation;
    }

    public void setLASTLOCATION(String lastLocation) {
        this.lastLocation = lastLocation;
    }

    public int getSTATUS() {
        return status;
    }

    public void setSTATUS(int status) {
        this.status = status;
    }

    public int getSTAKEHOLDERID() {
        return stakeholderId;
    }

    public void setSTAKEHOLDERID(int stakeholderId) {
        this.stakeholderId = stakeholderId;
    }

    public int getRAID() {
        return raId;
    }

    public void setRAID(int raId) {
        this.raId = raId;
    }

    public int getPUBLISH() {
        return publish;
    }

    public void setPUBLISH(int publish) {
        this.publish = publish;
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

    public Object getDRIVERNAME() {
        return driverName;
    }

    /**
     * Accepts any object; if this model is later serialised with Gson, the value is written
     * according to its runtime type rather than the declared Object type.
     */
    public void setDRIVERNAME(Object driverName) {
        this.driverName = driverName;
    }

    public String getSPEED() {
        return speed;
    }

    public void setSPEED(String speed) {
        this.speed = speed;
    }

    public String getCURRENTLOCATION() {
        return currentLocation;
    }

    public void setCURRENTLOCATION(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getLASTUPDATETIME() {
        return lastUpdateTime;
    }

    public void setLASTUPDATETIME(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getSPEEDDIRECTION() {
        return speedDirection;
    }

    public void setSPEEDDIRECTION(String speedDirection) {
        this.speedDirection = speedDirection;
    }

    public int getIGNITIONSTATUS() {
        return ignitionStatus;
    }

    public void setIGNITIONSTATUS(int ignitionStatus) {
        this.ignitionStatus = ignitionStatus;
    }

    public int getVEHICLETYPE() {
        return vehicleType;
    }

    public void setVEHICLETYPE(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getTRIPSTATUS() {
        return tripStatus;
    }

    public void setTRIPSTATUS(int tripStatus) {
        this.tripStatus = tripStatus;
    }
}
