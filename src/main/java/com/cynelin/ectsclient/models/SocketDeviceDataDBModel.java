/*
 * Holds one device record in the shape of a JSON object, so that Gson can turn that JSON into this
 * class and back. Each field carries a fixed JSON key through @SerializedName, and Gson fills the
 * fields directly through reflection. Callers then read or change values through the plain getters
 * and setters. Nearly every value is kept as a String, two are typed Object and one is a
 * List<Object>. Any parsing into numbers, times or booleans therefore happens outside this class.
 * No method checks its input or depends on any other method having been called first.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocketDeviceDataDBModel {

    /**
     * JSON keys are matched exactly and case-sensitively. This class mixes snake_case keys such as
     * "mission_id" with camelCase keys such as "routeCode". Renaming the Java field leaves the key
     * unchanged, but editing the annotation string changes which JSON property feeds the field. A
     * key missing from the input leaves the field null.
     */
    @SerializedName("mission_id")
    @Expose
    private String missionId;
    @SerializedName("fleet_monitoring_priority")
    @Expose
    private String fleetMonitoringPriority;
    /**
     * The value is stored as unparsed text. Comparing or subtracting it against another time means
     * the caller must first parse it in whatever format the sender uses, because this class does
     * no conversion.
     */
    @SerializedName("lastRouteGeofenceActionTime")
    @Expose
    private String lastRouteGeofenceActionTime;
    @SerializedName("routeCode")
    @Expose
    private String routeCode;
    /**
     * Kept as a String like the other time fields. If the JSON sends a number here, Gson's String
     * adapter keeps the number's literal text, so 1700 arrives as "1700".
     */
    @SerializedName("idling_start_time")
    @Expose
    private String idlingStartTime;
    @SerializedName("lastKnownRouteId")
    @Expose
    private String lastKnownRouteId;
    @SerializedName("separationDistance")
    @Expose
    private String separationDistance;
    /**
     * Typed as a String, even though the key reads like a flag. A JSON boolean true becomes the
     * text "true", so checks against this value must compare strings and must handle null for a
     * missing key.
     */
    @SerializedName("idling_session_check")
    @Expose
    private String idlingSessionCheck;
    @SerializedName("lastRouteGeofenceStatus")
    @Expose
    private String lastRouteGeofenceStatus;
    @SerializedName("last_alarm_status")
    @Expose
    private String lastAlarmStatus;
    @SerializedName("last_geofence_result_db")
    @Expose
    private String lastGeofenceResultDb;
    @SerializedName("lockUnit")
    @Expose
    private String lockUnit;
    @SerializedName("owner_id")
    @Expose
    private String ownerId;
    @SerializedName("trip_point_tracker")
    @Expose
    private String tripPointTracker;
    @SerializedName("containerNumber")
    @Expose
    private String containerNumber;
    /**
     * Coordinates are text, not doubles. A JSON value 72.85 yields "72.85", and the caller needs
     * Double.parseDouble to do any distance or map work. That call throws NumberFormatException on
     * malformed text and NullPointerException when the key was absent.
     */
    @SerializedName("longitude_last")
    @Expose
    private String longitudeLast;
    @SerializedName("environment")
    @Expose
    private String environment;
    /**
     * A String, not a boolean. A JSON false becomes "false", which is a non-null value, so a null
     * check alone cannot tell whether the flag is set.
     */
    @SerializedName("alert_triggered_flag")
    @Expose
    private String alertTriggeredFlag;
    @SerializedName("working_hours_session_id")
    @Expose
    private String workingHoursSessionId;
    /**
     * Mileage is kept as text. Arithmetic on it needs parsing first, and a JSON number is stored
     * with its original digits, for example 1234.5 as "1234.5".
     */
    @SerializedName("last_device_mileage")
    @Expose
    private String lastDeviceMileage;
    /**
     * "lock_serial" here and "lockSerialNumber" in the next field are separate keys, filled
     * independently. Either one may be null while the other holds a value, and nothing keeps them
     * equal.
     */
    @SerializedName("lock_serial")
    @Expose
    private String lockSerial;
    @SerializedName("lockSerialNumber")
    @Expose
    private String lockSerialNumber;
    /**
     * This single String under "config_ae_ids_2" is distinct from the list under
     * "config_ae_ids_used". If the JSON sends an array or object for this key, Gson fails with a
     * JsonSyntaxException instead of converting it.
     */
    @SerializedName("config_ae_ids_2")
    @Expose
    private String configAeIds2;
    /**
     * Another flag-like value kept as text. JSON true gives "true", and a missing key gives null.
     */
    @SerializedName("wasSeparated")
    @Expose
    private String wasSeparated;
    @SerializedName("routeGeofenceId")
    @Expose
    private String routeGeofenceId;
    @SerializedName("current_stop_id")
    @Expose
    private String currentStopId;
    @SerializedName("unit_type_alternate_unit")
    @Expose
    private String unitTypeAlternateUnit;
    @SerializedName("last_geofence_result_id")
    @Expose
    private String lastGeofenceResultId;
    @SerializedName("last_alarm_status_alternate_unit")
    @Expose
    private String lastAlarmStatusAlternateUnit;
    @SerializedName("sealStamp")
    @Expose
    private String sealStamp;
    @SerializedName("stoppage_session_check")
    @Expose
    private String stoppageSessionCheck;
    /**
     * Pairs with longitudeAlternateUnit further down. Both are separate strings, so one can be
     * present while the other is null, and the caller has to check both before using them as a
     * point.
     */
    @SerializedName("latitude_alternate_unit")
    @Expose
    private String latitudeAlternateUnit;
    @SerializedName("orgName")
    @Expose
    private String orgName;
    @SerializedName("unit_found")
    @Expose
    private String unitFound;
    @SerializedName("gotNewRouteGeofenceStatus")
    @Expose
    private String gotNewRouteGeofenceStatus;
    /**
     * One of several geofence-result keys that differ only by suffix: "last_geofence_result_id",
     * "last_geofence_result_db", "last_geofence_result_time" and the "_trip" variants. Each maps
     * to its own field, and nothing here keeps them consistent with one another.
     */
    @SerializedName("last_geofence_result_id_db_trip")
    @Expose
    private String lastGeofenceResultIdDbTrip;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token. A string becomes a
     * String, a number becomes a Double under Gson's default number strategy, an object becomes a
     * map and an array becomes a list. For example, 4521 arrives as the Double 4521.0, not the
     * text "4521".
     */
    @SerializedName("trailerNumber")
    @Expose
    private Object trailerNumber;
    /**
     * A String, not a boolean. Callers compare its text, and a missing key leaves it null.
     */
    @SerializedName("onTrip")
    @Expose
    private String onTrip;
    @SerializedName("gps_time_last")
    @Expose
    private String gpsTimeLast;
    @SerializedName("roadManifestNumber")
    @Expose
    private String roadManifestNumber;
    @SerializedName("unit_id")
    @Expose
    private String unitId;
    @SerializedName("vehicleregAlerts")
    @Expose
    private String vehicleregAlerts;
    @SerializedName("fleet_trip_status")
    @Expose
    private String fleetTripStatus;
    @SerializedName("last_geofence_result_time")
    @Expose
    private String lastGeofenceResultTime;
    /**
     * Speed is kept as text. A JSON 120 arrives as "120", and numeric comparisons against a limit
     * need it parsed first.
     */
    @SerializedName("velocity_last")
    @Expose
    private String velocityLast;
    @SerializedName("unit_type")
    @Expose
    private String unitType;
    @SerializedName("trip_id")
    @Expose
    private String tripId;
    @SerializedName("gotNewRouteId")
    @Expose
    private String gotNewRouteId;
    @SerializedName("trip_status")
    @Expose
    private String tripStatus;
    @SerializedName("stoppage_start_time")
    @Expose
    private String stoppageStartTime;
    @SerializedName("truckUnit")
    @Expose
    private String truckUnit;
    /**
     * Stored exactly as received, with no format check.
     */
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("event_triggered_flag")
    @Expose
    private String eventTriggeredFlag;
    @SerializedName("trip_priority")
    @Expose
    private String tripPriority;
    @SerializedName("last_alarm_status_trip")
    @Expose
    private String lastAlarmStatusTrip;
    @SerializedName("last_ignition_status")
    @Expose
    private String lastIgnitionStatus;
    @SerializedName("idling_session_id")
    @Expose
    private String idlingSessionId;
    /**
     * Typed Object like trailerNumber. A JSON 60 comes back from getSpeedLimit as the Double 60.0,
     * while a JSON "60" comes back as the String "60". Code comparing it to velocityLast must
     * handle both cases after an instanceof check.
     */
    @SerializedName("speedLimit")
    @Expose
    private Object speedLimit;
    @SerializedName("lastSealOpenCloseStatus")
    @Expose
    private String lastSealOpenCloseStatus;
    @SerializedName("latitude_last")
    @Expose
    private String latitudeLast;
    @SerializedName("ra_id")
    @Expose
    private String raId;
    @SerializedName("alternate_unit")
    @Expose
    private String alternateUnit;
    /**
     * The explicit null matches the Java default, so a JSON object without this key leaves the
     * list null rather than empty. Elements are typed Object, so each one follows Gson's untyped
     * rules: numbers become Double and strings stay String.
     */
    @SerializedName("config_ae_ids_used")
    @Expose
    private List<Object> configAeIdsUsed = null;
    @SerializedName("stoppage_session_id")
    @Expose
    private String stoppageSessionId;
    @SerializedName("alert_event_name")
    @Expose
    private String alertEventName;
    @SerializedName("last_geofence_result_db_trip")
    @Expose
    private String lastGeofenceResultDbTrip;
    @SerializedName("longitude_alternate_unit")
    @Expose
    private String longitudeAlternateUnit;
    @SerializedName("unit_type_trip")
    @Expose
    private String unitTypeTrip;

    /**
     * Gson uses this no-argument constructor when building instances. Field initializers run, and
     * every field stays null until a matching JSON key sets it.
     */
    public SocketDeviceDataDBModel() {

    }
    /**
     * Takes one positional argument per field, in the same order as the field declarations. Nearly
     * all parameters are String, so two swapped arguments still compile and silently store values
     * in the wrong fields. Adding a field means updating the declaration, this parameter list and
     * the assignments together.
     */
    public SocketDeviceDataDBModel(String missionId, String fleetMonitoringPriority, String lastRouteGeofenceActionTime, String routeCode, String idlingStartTime, String lastKnownRouteId, String separationDistance, String idlingSessionCheck, String lastRouteGeofenceStatus, String lastAlarmStatus, String lastGeofenceResultDb, String lockUnit, String ownerId, String tripPointTracker, String containerNumber, String longitudeLast, String environment, String alertTriggeredFlag, String workingHoursSessionId, String lastDeviceMileage, String lockSerial, String lockSerialNumber, String configAeIds2, String wasSeparated, String routeGeofenceId, String currentStopId, String unitTypeAlternateUnit, String lastGeofenceResultId, String lastAlarmStatusAlternateUnit, String sealStamp, String stoppageSessionCheck, String latitudeAlternateUnit, String orgName, String unitFound, String gotNewRouteGeofenceStatus, String lastGeofenceResultIdDbTrip, Object trailerNumber, String onTrip, String gpsTimeLast, String roadManifestNumber, String unitId, String vehicleregAlerts, String fleetTripStatus, String lastGeofenceResultTime, String velocityLast, String unitType, String tripId, String gotNewRouteId, String tripStatus, String stoppageStartTime, String truckUnit, String email, String eventTriggeredFlag, String tripPriority, String lastAlarmStatusTrip, String lastIgnitionStatus, String idlingSessionId, Object speedLimit, String lastSealOpenCloseStatus, String latitudeLast, String raId, String alternateUnit, List<Object> configAeIdsUsed, String stoppageSessionId, String alertEventName, String lastGeofenceResultDbTrip, String longitudeAlternateUnit, String unitTypeTrip) {
        // Calls Object's constructor only. It has no effect beyond what the implicit call would
        // do.
        super();
        this.missionId = missionId;
        this.fleetMonitoringPriority = fleetMonitoringPriority;
        this.lastRouteGeofenceActionTime = lastRouteGeofenceActionTime;
        this.routeCode = routeCode;
        this.idlingStartTime = idlingStartTime;
        this.lastKnownRouteId = lastKnownRouteId;
        this.separationDistance = separationDistance;
        this.idlingSessionCheck = idlingSessionCheck;
        this.lastRouteGeofenceStatus = lastRouteGeofenceStatus;
        this.lastAlarmStatus = lastAlarmStatus;
        this.lastGeofenceResultDb = lastGeofenceResultDb;
        this.lockUnit = lockUnit;
        this.ownerId = ownerId;
        this.tripPointTracker = tripPointTracker;
        this.containerNumber = containerNumber;
        this.longitudeLast = longitudeLast;
        this.environment = environment;
        this.alertTriggeredFlag = alertTriggeredFlag;
        this.workingHoursSessionId = workingHoursSessionId;
        this.lastDeviceMileage = lastDeviceMileage;
        this.lockSerial = lockSerial;
        this.lockSerialNumber = lockSerialNumber;
        this.configAeIds2 = configAeIds2;
        this.wasSeparated = wasSeparated;
        this.routeGeofenceId = routeGeofenceId;
        this.currentStopId = currentStopId;
        this.unitTypeAlternateUnit = unitTypeAlternateUnit;
        this.lastGeofenceResultId = lastGeofenceResultId;
        this.lastAlarmStatusAlternateUnit = lastAlarmStatusAlternateUnit;
        this.sealStamp = sealStamp;
        this.stoppageSessionCheck = stoppageSessionCheck;
        this.latitudeAlternateUnit = latitudeAlternateUnit;
        this.orgName = orgName;
        this.unitFound = unitFound;
        this.gotNewRouteGeofenceStatus = gotNewRouteGeofenceStatus;
        this.lastGeofenceResultIdDbTrip = lastGeofenceResultIdDbTrip;
        this.trailerNumber = trailerNumber;
        this.onTrip = onTrip;
        this.gpsTimeLast = gpsTimeLast;
        this.roadManifestNumber = roadManifestNumber;
        this.unitId = unitId;
        this.vehicleregAlerts = vehicleregAlerts;
        this.fleetTripStatus = fleetTripStatus;
        this.lastGeofenceResultTime = lastGeofenceResultTime;
        this.velocityLast = velocityLast;
        this.unitType = unitType;
        this.tripId = tripId;
        this.gotNewRouteId = gotNewRouteId;
        this.tripStatus = tripStatus;
        this.stoppageStartTime = stoppageStartTime;
        this.truckUnit = truckUnit;
        this.email = email;
        this.eventTriggeredFlag = eventTriggeredFlag;
        this.tripPriority = tripPriority;
        this.lastAlarmStatusTrip = lastAlarmStatusTrip;
        this.lastIgnitionStatus = lastIgnitionStatus;
        this.idlingSessionId = idlingSessionId;
        this.speedLimit = speedLimit;
        this.lastSealOpenCloseStatus = lastSealOpenCloseStatus;
        this.latitudeLast = latitudeLast;
        this.raId = raId;
        this.alternateUnit = alternateUnit;
        // The caller's list reference is stored as is, so later changes the caller makes to that
        // list are visible through getConfigAeIdsUsed.
        this.configAeIdsUsed = configAeIdsUsed;
        this.stoppageSessionId = stoppageSessionId;
        this.alertEventName = alertEventName;
        this.lastGeofenceResultDbTrip = lastGeofenceResultDbTrip;
        this.longitudeAlternateUnit = longitudeAlternateUnit;
        this.unitTypeTrip = unitTypeTrip;
    }

    /**
     * Getters and setters below read and write the fields directly, with no validation, trimming
     * or null handling. A setter accepts null, and Gson then omits that key when serializing,
     * unless the Gson instance was built with serializeNulls().
     */
    public String getMissionId() {
        return missionId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public String getFleetMonitoringPriority() {
        return fleetMonitoringPriority;
    }

    public void setFleetMonitoringPriority(String fleetMonitoringPriority) {
        this.fleetMonitoringPriority = fleetMonitoringPriority;
    }

    public String getLastRouteGeofenceActionTime() {
        return lastRouteGeofenceActionTime;
    }

    public void setLastRouteGeofenceActionTime(String lastRouteGeofenceActionTime) {
        this.lastRouteGeofenceActionTime = lastRouteGeofenceActionTime;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getIdlingStartTime() {
        return idlingStartTime;
    }

    public void setIdlingStartTime(String idlingStartTime) {
        this.idlingStartTime = idlingStartTime;
    }

    public String getLastKnownRouteId() {
        return lastKnownRouteId;
    }

    public void setLastKnownRouteId(String lastKnownRouteId) {
        this.lastKnownRouteId = lastKnownRouteId;
    }

    public String getSeparationDistance() {
        return separationDistance;
    }

    public void setSeparationDistance(String separationDistance) {
        this.separationDistance = separationDistance;
    }

    public String getIdlingSessionCheck() {
        return idlingSessionCheck;
    }

    public void setIdlingSessionCheck(String idlingSessionCheck) {
        this.idlingSessionCheck = idlingSessionCheck;
    }

    public String getLastRouteGeofenceStatus() {
        return lastRouteGeofenceStatus;
    }

    public void setLastRouteGeofenceStatus(String lastRouteGeofenceStatus) {
        this.lastRouteGeofenceStatus = lastRouteGeofenceStatus;
    }

    public String getLastAlarmStatus() {
        return lastAlarmStatus;
    }

    public void setLastAlarmStatus(String lastAlarmStatus) {
        this.lastAlarmStatus = lastAlarmStatus;
    }

    public String getLastGeofenceResultDb() {
        return lastGeofenceResultDb;
    }

    public void setLastGeofenceResultDb(String lastGeofenceResultDb) {
        this.lastGeofenceResultDb = lastGeofenceResultDb;
    }

    public String getLockUnit() {
        return lockUnit;
    }

    public void setLockUnit(String lockUnit) {
        this.lockUnit = lockUnit;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getTripPointTracker() {
        return tripPointTracker;
    }

    public void setTripPointTracker(String tripPointTracker) {
        this.tripPointTracker = tripPointTracker;
    }

    public String getContainerNumber() {
        return containerNumber;
    }

    public void setContainerNumber(String containerNumber) {
        this.containerNumber = containerNumber;
    }

    public String getLongitudeLast() {
        return longitudeLast;
    }

    public void setLongitudeLast(String longitudeLast) {
        this.longitudeLast = longitudeLast;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getAlertTriggeredFlag() {
        return alertTriggeredFlag;
    }

    public void setAlertTriggeredFlag(String alertTriggeredFlag) {
        this.alertTriggeredFlag = alertTriggeredFlag;
    }

    public String getWorkingHoursSessionId() {
        return workingHoursSessionId;
    }

    public void setWorkingHoursSessionId(String workingHoursSessionId) {
        this.workingHoursSessionId = workingHoursSessionId;
    }

    public String getLastDeviceMileage() {
        return lastDeviceMileage;
    }

    public void setLastDeviceMileage(String lastDeviceMileage) {
        this.lastDeviceMileage = lastDeviceMileage;
    }

    public String getLockSerial() {
        return lockSerial;
    }

    public void setLockSerial(String lockSerial) {
        this.lockSerial = lockSerial;
    }

    public String getLockSerialNumber() {
        return lockSerialNumber;
    }

    public void setLockSerialNumber(String lockSerialNumber) {
        this.lockSerialNumber = lockSerialNumber;
    }

    public String getConfigAeIds2() {
        return configAeIds2;
    }

    public void setConfigAeIds2(String configAeIds2) {
        this.configAeIds2 = configAeIds2;
    }

    public String getWasSeparated() {
        return wasSeparated;
    }

    public void setWasSeparated(String wasSeparated) {
        this.wasSeparated = wasSeparated;
    }

    public String getRouteGeofenceId() {
        return routeGeofenceId;
    }

    public void setRouteGeofenceId(String routeGeofenceId) {
        this.routeGeofenceId = routeGeofenceId;
    }

    public String getCurrentStopId() {
        return currentStopId;
    }

    public void setCurrentStopId(String currentStopId) {
        this.currentStopId = currentStopId;
    }

    public String getUnitTypeAlternateUnit() {
        return unitTypeAlternateUnit;
    }

    public void setUnitTypeAlternateUnit(String unitTypeAlternateUnit) {
        this.unitTypeAlternateUnit = unitTypeAlternateUnit;
    }

    public String getLastGeofenceResultId() {
        return lastGeofenceResultId;
    }

    public void setLastGeofenceResultId(String lastGeofenceResultId) {
        this.lastGeofenceResultId = lastGeofenceResultId;
    }

    public String getLastAlarmStatusAlternateUnit() {
        return lastAlarmStatusAlternateUnit;
    }

    public void setLastAlarmStatusAlternateUnit(String lastAlarmStatusAlternateUnit) {
        this.lastAlarmStatusAlternateUnit = lastAlarmStatusAlternateUnit;
    }

    public String getSealStamp() {
        return sealStamp;
    }

    public void setSealStamp(String sealStamp) {
        this.sealStamp = sealStamp;
    }

    public String getStoppageSessionCheck() {
        return stoppageSessionCheck;
    }

    public void setStoppageSessionCheck(String stoppageSessionCheck) {
        this.stoppageSessionCheck = stoppageSessionCheck;
    }

    public String getLatitudeAlternateUnit() {
        return latitudeAlternateUnit;
    }

    public void setLatitudeAlternateUnit(String latitudeAlternateUnit) {
        this.latitudeAlternateUnit = latitudeAlternateUnit;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Returns the raw string under "unit_found", not a boolean. Compare its text rather than
     * testing it as true or false. Gson reads fields directly and never calls this method.
     */
    public String getUnitFound() {
        return unitFound;
    }

    public void setUnitFound(String unitFound) {
        this.unitFound = unitFound;
    }

    public String getGotNewRouteGeofenceStatus() {
        return gotNewRouteGeofenceStatus;
    }

    public void setGotNewRouteGeofenceStatus(String gotNewRouteGeofenceStatus) {
        this.gotNewRouteGeofenceStatus = gotNewRouteGeofenceStatus;
    }

    public String getLastGeofenceResultIdDbTrip() {
        return lastGeofenceResultIdDbTrip;
    }

    public void setLastGeofenceResultIdDbTrip(String lastGeofenceResultIdDbTrip) {
        this.lastGeofenceResultIdDbTrip = lastGeofenceResultIdDbTrip;
    }

    /**
     * Returns whatever runtime type Gson produced, such as String, Double, a map or a list.
     * Callers must check with instanceof before casting.
     */
    public Object getTrailerNumber() {
        return trailerNumber;
    }

    /**
     * Accepts any object. When serializing, Gson writes it by its runtime type, so a Double set
     * here is written as a JSON number and a String as a JSON string.
     */
    public void setTrailerNumber(Object trailerNumber) {
        this.trailerNumber = trailerNumber;
    }

    public String getOnTrip() {
        return onTrip;
    }

    public void setOnTrip(String onTrip) {
        this.onTrip = onTrip;
    }

    public String getGpsTimeLast() {
        return gpsTimeLast;
    }

    public void setGpsTimeLast(String gpsTimeLast) {
        this.gpsTimeLast = gpsTimeLast;
    }

    public String getRoadManifestNumber() {
        return roadManifestNumber;
    }

    public void setRoadManifestNumber(String roadManifestNumber) {
        this.roadManifestNumber = roadManifestNumber;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getVehicleregAlerts() {
        return vehicleregAlerts;
    }

    public void setVehicleregAlerts(String vehicleregAlerts) {
        this.vehicleregAlerts = vehicleregAlerts;
    }

    public String getFleetTripStatus() {
        return fleetTripStatus;
    }

    public void setFleetTripStatus(String fleetTripStatus) {
        this.fleetTripStatus = fleetTripStatus;
    }

    public String getLastGeofenceResultTime() {
        return lastGeofenceResultTime;
    }

    public void setLastGeofenceResultTime(String lastGeofenceResultTime) {
        this.lastGeofenceResultTime = lastGeofenceResultTime;
    }

    public String getVelocityLast() {
        return velocityLast;
    }

    public void setVelocityLast(String velocityLast) {
        this.velocityLast = velocityLast;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getGotNewRouteId() {
        return gotNewRouteId;
    }

    public void setGotNewRouteId(String gotNewRouteId) {
        this.gotNewRouteId = gotNewRouteId;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    public String getStoppageStartTime() {
        return stoppageStartTime;
    }

    public void setStoppageStartTime(String stoppageStartTime) {
        this.stoppageStartTime = stoppageStartTime;
    }

    public String getTruckUnit() {
        return truckUnit;
    }

    public void setTruckUnit(String truckUnit) {
        this.truckUnit = truckUnit;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEventTriggeredFlag() {
        return eventTriggeredFlag;
    }

    public void setEventTriggeredFlag(String eventTriggeredFlag) {
        this.eventTriggeredFlag = eventTriggeredFlag;
    }

    public String getTripPriority() {
        return tripPriority;
    }

    public void setTripPriority(String tripPriority) {
        this.tripPriority = tripPriority;
    }

    public String getLastAlarmStatusTrip() {
        return lastAlarmStatusTrip;
    }

    public void setLastAlarmStatusTrip(String lastAlarmStatusTrip) {
        this.lastAlarmStatusTrip = lastAlarmStatusTrip;
    }

    public String getLastIgnitionStatus() {
        return lastIgnitionStatus;
    }

    public void setLastIgnitionStatus(String lastIgnitionStatus) {
        this.lastIgnitionStatus = lastIgnitionStatus;
    }

    public String getIdlingSessionId() {
        return idlingSessionId;
    }

    public void setIdlingSessionId(String idlingSessionId) {
        this.idlingSessionId = idlingSessionId;
    }

    /**
     * The result may be a Double, a String or null, depending on the JSON token that was read.
     * Convert it deliberately before comparing it numerically.
     */
    public Object getSpeedLimit() {
        return speedLimit;
    }

    /**
     * Any type is accepted. Setting a String here and later casting the result of getSpeedLimit to
     * Double throws ClassCastException.
     */
    public void setSpeedLimit(Object speedLimit) {
        this.speedLimit = speedLimit;
    }

    public String getLastSealOpenCloseStatus() {
        return lastSealOpenCloseStatus;
    }

    public void setLastSealOpenCloseStatus(String lastSealOpenCloseStatus) {
        this.lastSealOpenCloseStatus = lastSealOpenCloseStatus;
    }

    public String getLatitudeLast() {
        return latitudeLast;
    }

    public void setLatitudeLast(String latitudeLast) {
        this.latitudeLast = latitudeLast;
    }

    public String getRaId() {
        return raId;
    }

    public void setRaId(String raId) {
        this.raId = raId;
    }

    public String getAlternateUnit() {
        return alternateUnit;
    }

    public void setAlternateUnit(String alternateUnit) {
        this.alternateUnit = alternateUnit;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding to or removing from the returned
     * list changes this object. It may be null when the key was absent.
     */
    public List<Object> getConfigAeIdsUsed() {
        return configAeIdsUsed;
    }

    /**
     * Stores the given list reference. Passing null causes Gson to leave the key out of serialized
     * output by default.
     */
    public void setConfigAeIdsUsed(List<Object> configAeIdsUsed) {
        this.configAeIdsUsed = configAeIdsUsed;
    }

    public String getStoppageSessionId() {
        return stoppageSessionId;
    }

    public void setStoppageSessionId(String stoppageSessionId) {
        this.stoppageSessionId = stoppageSessionId;
    }

    public String getAlertEventName() {
        return alertEventName;
    }

    public void setAlertEventName(String alertEventName) {
        this.alertEventName = alertEventName;
    }

    public String getLastGeofenceResultDbTrip() {
        return lastGeofenceResultDbTrip;
    }

    public void setLastGeofenceResultDbTrip(String lastGeofenceResultDbTrip) {
        this.lastGeofenceResultDbTrip = lastGeofenceResultDbTrip;
    }

    public String getLongitudeAlternateUnit() {
        return longitudeAlternateUnit;
    }

    public void setLongitudeAlternateUnit(String longitudeAlternateUnit) {
        this.longitudeAlternateUnit = longitudeAlternateUnit;
    }

    /**
     * The "unit_type_trip" value is separate from "unit_type" and "unit_type_alternate_unit". Each
     * is read from its own key and may differ from the others or be null.
     */
    public String getUnitTypeTrip() {
        return unitTypeTrip;
    }

    /**
     * Plain assignment with no check. It is the last setter, and like every other setter it only
     * changes this field.
     */
    public void setUnitTypeTrip(String unitTypeTrip) {
        this.unitTypeTrip = unitTypeTrip;
    }
}
