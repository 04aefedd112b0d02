/*
 * Holds one device reading that Gson builds from JSON, with each field bound to its wire key
 * through @SerializedName so the Java names can differ from the keys. Every value is kept as a
 * String, including coordinates, voltage and counts, so Gson stores JSON numbers and booleans as
 * their text and nothing is parsed here. Callers that compare or compute must convert the values
 * themselves. Keys absent from a payload leave their fields null, and the accessors read and write
 * single fields with no checks.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocketDeviceDataModel {

    /**
     * The annotation string, not the field name, decides the key, so movement_sensor fills
     * movementSensor; renaming the Java field leaves the mapping intact, but editing the string
     * changes which key is read and written.
     */
    @SerializedName("movement_sensor")
    @Expose
    private String movementSensor;
    @SerializedName("ignition")
    @Expose
    private String ignition;
    @SerializedName("mileage")
    @Expose
    private String mileage;
    @SerializedName("satellites")
    @Expose
    private String satellites;
    @SerializedName("altitude")
    @Expose
    private String altitude;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("header")
    @Expose
    private String header;
    @SerializedName("datetime_actual")
    @Expose
    private String datetimeActual;
    /**
     * Coordinates stay as text, so a JSON number 12 is stored as "12" and a quoted value is stored
     * exactly as sent.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("tamper")
    @Expose
    private String tamper;
    @SerializedName("velocity")
    @Expose
    private String velocity;
    @SerializedName("harsh_behaviour_name_flag")
    @Expose
    private String harshBehaviourNameFlag;
    @SerializedName("harsh_behaviour_violation")
    @Expose
    private String harshBehaviourViolation;
    @SerializedName("main_voltage")
    @Expose
    private String mainVoltage;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("ignition_duration")
    @Expose
    private String ignitionDuration;
    /**
     * Unlike most keys here this one is camelCase, so the payload must carry batteryThreshold
     * exactly; a battery_threshold key would leave the field null.
     */
    @SerializedName("batteryThreshold")
    @Expose
    private String batteryThreshold;
    /**
     * lock2 and lock are bound to separate keys, so a payload carrying only one of them leaves the
     * other null.
     */
    @SerializedName("lock2")
    @Expose
    private String lock2;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("idling")
    @Expose
    private String idling;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("is_towing")
    @Expose
    private String isTowing;
    @SerializedName("ignore_gps_time_check")
    @Expose
    private String ignoreGpsTimeCheck;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("lock")
    @Expose
    private String lock;

    /**
     * Gson can create the instance through this constructor before it fills fields by reflection;
     * without it, Gson falls back to an allocation that runs no constructor at all.
     */
    public SocketDeviceDataModel() {
    }

    /**
     * All 25 parameters are Strings taken in field order, so arguments swapped at a call site
     * still compile and land in the wrong fields; latitude is the ninth parameter and longitude
     * the twenty-fourth.
     */
    public SocketDeviceDataModel(String movementSensor, String ignition, String mileage, String satellites, String altitude, String location, String header, String datetimeActual, String latitude, String tamper, String velocity, String harshBehaviourNameFlag, String harshBehaviourViolation, String mainVoltage, String deviceType, String ignitionDuration, String batteryThreshold, String lock2, String heading, String idling, String unit, String isTowing, String ignoreGpsTimeCheck, String longitude, String lock) {
        this.movementSensor = movementSensor;
        this.ignition = ignition;
        this.mileage = mileage;
        this.satellites = satellites;
        this.altitude = altitude;
        this.location = location;
        this.header = header;
        this.datetimeActual = datetimeActual;
        this.latitude = latitude;
        this.tamper = tamper;
        this.velocity = velocity;
        this.harshBehaviourNameFlag = harshBehaviourNameFlag;
        this.harshBehaviourViolation = harshBehaviourViolation;
        this.mainVoltage = mainVoltage;
        this.deviceType = deviceType;
        this.ignitionDuration = ignitionDuration;
        this.batteryThreshold = batteryThreshold;
        this.lock2 = lock2;
        this.heading = heading;
        this.idling = idling;
        this.unit = unit;
        this.isTowing = isTowing;
        this.ignoreGpsTimeCheck = ignoreGpsTimeCheck;
        this.longitude = longitude;
        this.lock = lock;
    }

    /**
     * Each accessor pair below returns or replaces one field unchanged; nothing trims, validates
     * or converts, so empty strings and nulls reach callers as stored.
     */
    public String getMovementSensor() {
        return movementSensor;
    }

    public void setMovementSensor(String movementSensor) {
        this.movementSensor = movementSensor;
    }

    public String getIgnition() {
        return ignition;
    }

    public void setIgnition(String ignition) {
        this.ignition = ignition;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getSatellites() {
        return satellites;
    }

    public void setSatellites(String satellites) {
        this.satellites = satellites;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getDatetimeActual() {
        return datetimeActual;
    }

    public void setDatetimeActual(String datetimeActual) {
        this.datetimeActual = datetimeActual;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Latitude and longitude are set independently, so moving a position takes both setters, and
     * between the two calls the object holds a mixed pair.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTamper() {
        return tamper;
    }

    public void setTamper(String tamper) {
        this.tamper = tamper;
    }

    public String getVelocity() {
        return velocity;
    }

    public void setVelocity(String velocity) {
        this.velocity = velocity;
    }

    public String getHarshBehaviourNameFlag() {
        return harshBehaviourNameFlag;
    }

    public void setHarshBehaviourNameFlag(String harshBehaviourNameFlag) {
        this.harshBehaviourNameFlag = harshBehaviourNameFlag;
    }

    public String getHarshBehaviourViolation() {
        return harshBehaviourViolation;
    }

    public void setHarshBehaviourViolation(String harshBehaviourViolation) {
        this.harshBehaviourViolation = harshBehaviourViolation;
    }

    public String getMainVoltage() {
        return mainVoltage;
    }

    public void setMainVoltage(String mainVoltage) {
        this.mainVoltage = mainVoltage;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getIgnitionDuration() {
        return ignitionDuration;
    }

    public void setIgnitionDuration(String ignitionDuration) {
        this.ignitionDuration = ignitionDuration;
    }

    public String getBatteryThreshold() {
        return batteryThreshold;
    }

    public void setBatteryThreshold(String batteryThreshold) {
        this.batteryThreshold = batteryThreshold;
    }

    public String getLock2() {
        return lock2;
    }

    public void setLock2(String lock2) {
        this.lock2 = lock2;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getIdling() {
        return idling;
    }

    public void setIdling(String idling) {
        this.idling = idling;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The getter is named getIsTowing because the field is a String rather than a boolean; a JSON
     * true arrives here as the text "true".
     */
    public String getIsTowing() {
        return isTowing;
    }

    public void setIsTowing(String isTowing) {
        this.isTowing = isTowing;
    }

    public String getIgnoreGpsTimeCheck() {
        return ignoreGpsTimeCheck;
    }

    public void setIgnoreGpsTimeCheck(String ignoreGpsTimeCheck) {
        this.ignoreGpsTimeCheck = ignoreGpsTimeCheck;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLock() {
        return lock;
    }

    /**
     * As with the other setters, passing null clears the value, and Gson then omits the key when
     * serialising unless serializeNulls is enabled.
     */
    public void setLock(String lock) {
        this.lock = lock;
    }

}
