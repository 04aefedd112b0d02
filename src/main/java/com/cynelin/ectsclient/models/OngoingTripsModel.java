/*
 * Holds one trip record decoded from JSON by Gson. Each private field is bound to an upper-case,
 * underscore-separated key through @SerializedName, and Gson fills the fields reflectively after
 * the no-argument constructor, without calling the accessors. The class adds no behaviour: values
 * are stored exactly as Gson converts them. Positions, speeds and timestamps therefore stay as
 * text, while ID and the status-like keys become Integer. The all-arguments constructor and the
 * getter/setter pairs give other code direct access to the same fields, with no validation or
 * defaulting on any path.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OngoingTripsModel {

    @SerializedName("ID")
    @Expose
    private Integer id;
    @SerializedName("ORIGIN_STATION_SPECIFIC")
    @Expose
    private String originStationSpecific;
    @SerializedName("DESTINATION_STATION_SPECIFIC")
    @Expose
    private String destinationStationSpecific;
    /**
     * Latitude and longitude are kept as strings, so callers that plot or compare positions must
     * parse them first. A JSON number such as 1.5 is still accepted and stored as the text "1.5",
     * and a missing key leaves the field null rather than zero.
     */
    @SerializedName("LAST_LATITUDE")
    @Expose
    private String lastLatitude;
    @SerializedName("LAST_LONGITUDE")
    @Expose
    private String lastLongitude;
    @SerializedName("LOCK_SERIAL")
    @Expose
    private String lockSerial;
    @SerializedName("SHIPPERS_SEAL")
    @Expose
    private String shippersSeal;
    @SerializedName("CONTAINER_NO")
    @Expose
    private String containerNo;
    @SerializedName("MANIFEST_NO")
    @Expose
    private String manifestNo;
    @SerializedName("ROUTE_ID")
    @Expose
    private String routeId;
    @SerializedName("ORIGIN_STATION")
    @Expose
    private String originStation;
    @SerializedName("DESTINATION_STATION")
    @Expose
    private String destinationStation;
    @SerializedName("UNIT_TYPE")
    @Expose
    private String unitType;
    @SerializedName("YELLOW_CARD")
    @Expose
    private String yellowCard;
    @SerializedName("RCTG_NO")
    @Expose
    private String rctgNo;
    @SerializedName("ARMED_BY_USERNAME")
    @Expose
    private String armedByUsername;
    /**
     * DATE, LAST_RECEIVED_DATA_TIME and DETACH_DATE are all held as raw strings with no format
     * enforced, so any date arithmetic elsewhere depends on the exact text the server sends.
     */
    @SerializedName("DATE")
    @Expose
    private String date;
    /**
     * DISARMED_BY is decoded as an Integer, while DISARMED_BY_USERNAME and DISARMED_USERNAME are
     * separate keys with their own types, so each is filled independently and they need not agree.
     * A non-numeric string under DISARMED_BY makes Gson throw JsonSyntaxException for the whole
     * object.
     */
    @SerializedName("DISARMED_BY")
    @Expose
    private Integer disarmedBy;
    @SerializedName("DISARMED_BY_USERNAME")
    @Expose
    private String disarmedByUsername;
    @SerializedName("TRIP_TYPE")
    @Expose
    private String tripType;
    /**
     * The _2 keys (TRIP_TYPE_2 here, SEAL_STATUS_2 below) are distinct keys, not aliases, so a
     * payload that sends only one key of a pair leaves the other field null.
     */
    @SerializedName("TRIP_TYPE_2")
    @Expose
    private String tripType2;
    @SerializedName("AGENT_PIN")
    @Expose
    private String agentPin;
    @SerializedName("IMPORTER_PIN")
    @Expose
    private String importerPin;
    @SerializedName("CURRENT_LOCATION")
    @Expose
    private String currentLocation;
    @SerializedName("LAST_RECEIVED_DATA_TIME")
    @Expose
    private String lastReceivedDataTime;
    /**
     * Integer rather than int means an absent or null SEAL_STATUS stays null, and unboxing it, for
     * example in a switch or in a comparison such as getSEALSTATUS() == 1, throws
     * NullPointerException.
     */
    @SerializedName("SEAL_STATUS")
    @Expose
    private Integer sealStatus;
    @SerializedName("SEAL_STATUS_2")
    @Expose
    private Integer sealStatus2;
    @SerializedName("TRIP_STATUS")
    @Expose
    private Integer tripStatus;
    @SerializedName("VEHICLE_REG")
    @Expose
    private String vehicleReg;
    @SerializedName("DRIVER_NAME")
    @Expose
    private String driverName;
    /**
     * The phone number is a String, so a leading plus sign or leading zeros survive decoding
     * exactly as sent.
     */
    @SerializedName("DRIVER_PHONE_NUMBER")
    @Expose
    private String driverPhoneNumber;
    @SerializedName("UNIT_SERIAL")
    @Expose
    private String unitSerial;
    @SerializedName("IGNITION_STATUS")
    @Expose
    private Integer ignitionStatus;
    /**
     * Speed and direction are strings, so sorting or thresholding on them compares text unless
     * they are parsed first: as strings, "9" sorts after "10".
     */
    @SerializedName("GROUND_SPEED")
    @Expose
    private String groundSpeed;
    @SerializedName("SPEED_DIRECTION")
    @Expose
    private String speedDirection;
    @SerializedName("APPROVAL_REQUIRED")
    @Expose
    private Integer approvalRequired;
    @SerializedName("DETACH_DATE")
    @Expose
    private String detachDate;
    @SerializedName("ORGANIZATION_NAME")
    @Expose
    private String organizationName;
    @SerializedName("DEVICE_TYPE")
    @Expose
    private String deviceType;
    /**
     * ARMED_USERNAME and ARMED_BY_USERNAME are separate keys. Both are mapped, and Gson fills
     * whichever ones the payload contains, leaving any others null.
     */
    @SerializedName("ARMED_USERNAME")
    @Expose
    private String armedUsername;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a string stays a String, a
     * number becomes a Double, an object becomes a Map, an array becomes a List and null stays
     * null. Callers of getDISARMEDUSERNAME must check the type before casting.
     */
    @SerializedName("DISARMED_USERNAME")
    @Expose
    private Object disarmedUsername;

    /**
     * No args constructor for use in serialization
     * 
     */
    public OngoingTripsModel() {
    }

    /**
     * Arguments are assigned positionally in field-declaration order. Many neighbouring parameters
     * share the type String, so swapping two of them compiles without complaint and only shows up
     * as wrong data. Only the references are stored, with no checks.
     */
    public OngoingTripsModel(Integer id, String originStationSpecific, String destinationStationSpecific, String lastLatitude, String lastLongitude, String lockSerial, String shippersSeal, String containerNo, String manifestNo, String routeId, String originStation, String destinationStation, String unitType, String yellowCard, String rctgNo, String armedByUsername, String date, Integer disarmedBy, String disarmedByUsername, String tripType, String tripType2, String agentPin, String importerPin, String currentLocation, String lastReceivedDataTime, Integer sealStatus, Integer sealStatus2, Integer tripStatus, String vehicleReg, String driverName, String driverPhoneNumber, String unitSerial, Integer ignitionStatus, String groundSpeed, String speedDirection, Integer approvalRequired, String detachDate, String organizationName, String deviceType, String armedUsername, Object disarmedUsername) {
        super();
        this.id = id;
        this.originStationSpecific = originStationSpecific;
        this.destinationStationSpecific = destinationStationSpecific;
        this.lastLatitude = lastLatitude;
        this.lastLongitude = lastLongitude;
        this.lockSerial = lockSerial;
        this.shippersSeal = shippersSeal;
        this.containerNo = containerNo;
        this.manifestNo = manifestNo;
        this.routeId = routeId;
        this.originStation = originStation;
        this.destinationStation = destinationStation;
        this.unitType = unitType;
        this.yellowCard = yellowCard;
        this.rctgNo = rctgNo;
        this.armedByUsername = armedByUsername;
        this.date = date;
        this.disarmedBy = disarmedBy;
        this.disarmedByUsername = disarmedByUsername;
        this.tripType = tripType;
        this.tripType2 = tripType2;
        this.agentPin = agentPin;
        this.importerPin = importerPin;
        this.currentLocation = currentLocation;
        this.lastReceivedDataTime = lastReceivedDataTime;
        this.sealStatus = sealStatus;
        this.sealStatus2 = sealStatus2;
        this.tripStatus = tripStatus;
        this.vehicleReg = vehicleReg;
        this.driverName = driverName;
        this.driverPhoneNumber = driverPhoneNumber;
        this.unitSerial = unitSerial;
        this.ignitionStatus = ignitionStatus;
        this.groundSpeed = groundSpeed;
        this.speedDirection = speedDirection;
        this.approvalRequired = approvalRequired;
        this.detachDate = detachDate;
        this.organizationName = organizationName;
        this.deviceType = deviceType;
        this.armedUsername = armedUsername;
        this.disarmedUsername = disarmedUsername;
    }

    /**
     * Accessor names are the JSON keys upper-cased with the underscores removed. Gson never calls
     * them, so renaming them does not affect serialization, but tools that rely on bean naming
     * derive property names from these method names rather than from the fields.
     */
    public Integer getID() {
        return id;
    }

    /**
     * Setters store the value as given, including null, with no check. A later Gson serialization
     * writes the stored value under the mapped key, and by default it omits the key entirely when
     * the value is null.
     */
    public void setID(Integer id) {
        this.id = id;
    }

    public String getORIGINSTATIONSPECIFIC() {
        return originStationSpecific;
    }

    public void setORIGINSTATIONSPECIFIC(String originStationSpecific) {
        this.originStationSpecific = originStationSpecific;
    }

    public String getDESTINATIONSTATIONSPECIFIC() {
        return destinationStationSpecific;
    }

    public void setDESTINATIONSTATIONSPECIFIC(String destinationStationSpecific) {
        this.destinationStationSpecific = destinationStationSpecific;
    }

    public String getLASTLATITUDE() {
        return lastLatitude;
    }

    public void setLASTLATITUDE(String lastLatitude) {
        this.lastLatitude = lastLatitude;
    }

    public String getLASTLONGITUDE() {
        return lastLongitude;
    }

    public void setLASTLONGITUDE(String lastLongitude) {
        this.lastLongitude = lastLongitude;
    }

    public String getLOCKSERIAL() {
        return lockSerial;
    }

    public void setLOCKSERIAL(String lockSerial) {
        this.lockSerial = lockSerial;
    }

    public String getSHIPPERSSEAL() {
        return shippersSeal;
    }

    public void setSHIPPERSSEAL(String shippersSeal) {
        this.shippersSeal = shippersSeal;
    }

    public String getCONTAINERNO() {
        return containerNo;
    }

    public void setCONTAINERNO(String containerNo) {
        this.containerNo = containerNo;
    }

    public String getMANIFESTNO() {
        return manifestNo;
    }

    public void setMANIFESTNO(String manifestNo) {
        this.manifestNo = manifestNo;
    }

    public String getROUTEID() {
        return routeId;
    }

    public void setROUTEID(String routeId) {
        this.routeId = routeId;
    }

    public String getORIGINSTATION() {
        return originStation;
    }

    public void setORIGINSTATION(String originStation) {
        this.originStation = originStation;
    }

    public String getDESTINATIONSTATION() {
        return destinationStation;
    }

    public void setDESTINATIONSTATION(String destinationStation) {
        this.destinationStation = destinationStation;
    }

    public String getUNITTYPE() {
        return unitType;
    }

    public void setUNITTYPE(String unitType) {
        this.unitType = unitType;
    }

    public String getYELLOWCARD() {
        return yellowCard;
    }

    public void setYELLOWCARD(String yellowCard) {
        this.yellowCard = yellowCard;
    }

    public String getRCTGNO() {
        return rctgNo;
    }

    public void setRCTGNO(String rctgNo) {
        this.rctgNo = rctgNo;
    }

    public String getARMEDBYUSERNAME() {
        return armedByUsername;
    }

    public void setARMEDBYUSERNAME(String armedByUsername) {
        this.armedByUsername = armedByUsername;
    }

    public String getDATE() {
        return date;
    }

    public void setDATE(String date) {
        this.date = date;
    }

    public Integer getDISARMEDBY() {
        return disarmedBy;
    }

    public void setDISARMEDBY(Integer disarmedBy) {
        this.disarmedBy = disarmedBy;
    }

    public String getDISARMEDBYUSERNAME() {
        return disarmedByUsername;
    }

    public void setDISARMEDBYUSERNAME(String disarmedByUsername) {
        this.disarmedByUsername = disarmedByUsername;
    }

    public String getTRIPTYPE() {
        return tripType;
    }

    public void setTRIPTYPE(String tripType) {
        this.tripType = tripType;
    }

    public String getTRIPTYPE2() {
        return tripType2;
    }

    public void setTRIPTYPE2(String tripType2) {
        this.tripType2 = tripType2;
    }

    public String getAGENTPIN() {
        return agentPin;
    }

    public void setAGENTPIN(String agentPin) {
        this.agentPin = agentPin;
    }

    public String getIMPORTERPIN() {
        return importerPin;
    }

    public void setIMPORTERPIN(String importerPin) {
        this.importerPin = importerPin;
    }

    public String getCURRENTLOCATION() {
        return currentLocation;
    }

    public void setCURRENTLOCATION(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getLASTRECEIVEDDATATIME() {
        return lastReceivedDataTime;
    }

    public void setLASTRECEIVEDDATATIME(String lastReceivedDataTime) {
        this.lastReceivedDataTime = lastReceivedDataTime;
    }

    public Integer getSEALSTATUS() {
        return sealStatus;
    }

    public void setSEALSTATUS(Integer sealStatus) {
        this.sealStatus = sealStatus;
    }

    public Integer getSEALSTATUS2() {
        return sealStatus2;
    }

    public void setSEALSTATUS2(Integer sealStatus2) {
        this.sealStatus2 = sealStatus2;
    }

    public Integer getTRIPSTATUS() {
        return tripStatus;
    }

    public void setTRIPSTATUS(Integer tripStatus) {
        this.tripStatus = tripStatus;
    }

    public String getVEHICLEREG() {
        return vehicleReg;
    }

    public void setVEHICLEREG(String vehicleReg) {
        this.vehicleReg = vehicleReg;
    }

    public String getDRIVERNAME() {
        return driverName;
    }

    public void setDRIVERNAME(String driverName) {
        this.driverName = driverName;
    }

    public String getDRIVERPHONENUMBER() {
        return driverPhoneNumber;
    }

    public void setDRIVERPHONENUMBER(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public String getUNITSERIAL() {
        return unitSerial;
    }

    public void setUNITSERIAL(String unitSerial) {
        this.unitSerial = unitSerial;
    }

    public Integer getIGNITIONSTATUS() {
        return ignitionStatus;
    }

    public void setIGNITIONSTATUS(Integer ignitionStatus) {
        this.ignitionStatus = ignitionStatus;
    }

    public String getGROUNDSPEED() {
        return groundSpeed;
    }

    public void setGROUNDSPEED(String groundSpeed) {
        this.groundSpeed = groundSpeed;
    }

    public String getSPEEDDIRECTION() {
        return speedDirection;
    }

    public void setSPEEDDIRECTION(String speedDirection) {
        this.speedDirection = speedDirection;
    }

    public Integer getAPPROVALREQUIRED() {
        return approvalRequired;
    }

    public void setAPPROVALREQUIRED(Integer approvalRequired) {
        this.approvalRequired = approvalRequired;
    }

    public String getDETACHDATE() {
        return detachDate;
    }

    public void setDETACHDATE(String detachDate) {
        this.detachDate = detachDate;
    }

    public String getORGANIZATIONNAME() {
        return organizationName;
    }

    public void setORGANIZATIONNAME(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getDEVICETYPE() {
        return deviceType;
    }

    public void setDEVICETYPE(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getARMEDUSERNAME() {
        return armedUsername;
    }

    public void setARMEDUSERNAME(String armedUsername) {
        this.armedUsername = armedUsername;
    }

    /**
     * Returns the raw Object that Gson produced, so the caller receives whichever runtime type the
     * JSON value decoded to.
     */
    public Object getDISARMEDUSERNAME() {
        return disarmedUsername;
    }

    /**
     * Accepts any value, and Gson serializes the stored value by its runtime type, so storing a
     * non-string here changes the JSON shape written under DISARMED_USERNAME.
     */
    public void setDISARMEDUSERNAME(Object disarmedUsername) {
        this.disarmedUsername = disarmedUsername;
    }

}
