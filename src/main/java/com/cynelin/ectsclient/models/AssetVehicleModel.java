/*
 * Holds one vehicle record as a flat Gson data object. Each field's @SerializedName key ties a
 * JSON key, such as TRUCK_HEAD_INFO_ID or REG_NO, to a Java field with odd casing. @Expose keeps
 * each field included when Gson is built with excludeFieldsWithoutExposeAnnotation. Gson sets the
 * fields directly by reflection after the no-args constructor runs, so parsing never calls the
 * getters or setters. No method checks or converts a value: dates, tokens and flags stay as the
 * raw strings and numbers received. Every wrapper-typed field can be null; ASSET_RATE alone is a
 * primitive float.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Defines no equals, hashCode or toString, so two instances holding identical values still compare
 * unequal and print as the default Object text.
 */
public class AssetVehicleModel {

    /**
     * Integer rather than int, so a missing key or a JSON null leaves this null instead of 0. Gson
     * accepts a quoted number such as "42" here, but a fractional value like 4.5, or plain text,
     * makes fromJson throw JsonSyntaxException.
     */
    @SerializedName("TRUCK_HEAD_INFO_ID")
    @Expose
    private Integer tRUCKHEADINFOID;
    /**
     * Kept as a String, so a numeric version such as 3 in the JSON is read as the text "3". Gson's
     * String adapter turns JSON numbers and booleans into their text form.
     */
    @SerializedName("TRUCK_HEAD_INFO_VERSION")
    @Expose
    private String tRUCKHEADINFOVERSION;
    /**
     * Stored as the raw text received and never parsed here. Ordering two records by this value
     * needs parsing first, because string order matches time order only for fixed-width formats
     * such as yyyy-MM-dd HH:mm:ss.
     */
    @SerializedName("TRUCK_HEAD_INFO_DATE_CREATED")
    @Expose
    private String tRUCKHEADINFODATECREATED;
    @SerializedName("TRUCK_HEAD_INFO_DATE_UPDATED")
    @Expose
    private String tRUCKHEADINFODATEUPDATED;
    /**
     * Read as a String, so a value keeps leading zeros and spaces exactly as sent; for example
     * "007 AB" stays "007 AB". No trimming or case folding happens anywhere in this class.
     */
    @SerializedName("REG_NO")
    @Expose
    private String rEGNO;
    @SerializedName("UVID")
    @Expose
    private String uVID;
    /**
     * TRAILER and TRAILER_CHASSIS_NO are separate keys stored independently, and nothing here
     * keeps them consistent with each other.
     */
    @SerializedName("TRAILER")
    @Expose
    private String tRAILER;
    @SerializedName("TRAILER_CHASSIS_NO")
    @Expose
    private String tRAILERCHASSISNO;
    /**
     * Like the other Integer keys, a JSON number outside the int range, such as 3000000000, makes
     * Gson throw JsonSyntaxException rather than wrap around.
     */
    @SerializedName("OWNER_ID")
    @Expose
    private Integer oWNERID;
    @SerializedName("SEAL")
    @Expose
    private String sEAL;
    @SerializedName("TRUCKS_LOCKS")
    @Expose
    private String tRUCKSLOCKS;
    @SerializedName("TRUCK_HEAD_INFO_CREATED_BY_USER_ID")
    @Expose
    private Integer tRUCKHEADINFOCREATEDBYUSERID;
    @SerializedName("TRUCK_HEAD_INFO_UPDATED_BY_USER_ID")
    @Expose
    private Integer tRUCKHEADINFOUPDATEDBYUSERID;
    /**
     * Plain text; nothing here checks that the path exists or resolves it against any base
     * location.
     */
    @SerializedName("IMAGE_PATH")
    @Expose
    private String iMAGEPATH;
    /**
     * Holds the VEHICLE_TYPE key only. The separate TYPE key below fills its own field, and the
     * two are never compared or synced.
     */
    @SerializedName("VEHICLE_TYPE")
    @Expose
    private Integer vEHICLETYPE;
    @SerializedName("STAKEHOLDER_ID")
    @Expose
    private Integer sTAKEHOLDERID;
    @SerializedName("TYPE")
    @Expose
    private Integer tYPE;
    @SerializedName("MAKE")
    @Expose
    private String mAKE;
    @SerializedName("MODEL")
    @Expose
    private String mODEL;
    @SerializedName("COLOR")
    @Expose
    private String cOLOR;
    /**
     * Gson matches this key character for character and by case, so the key string must keep this
     * exact spelling. A JSON key CHASSIS_NO would be ignored and leave this field null.
     */
    @SerializedName("CHASIS_NO")
    @Expose
    private String cHASISNO;
    @SerializedName("DRIVER_ID")
    @Expose
    private Integer dRIVERID;
    @SerializedName("DRIVER_NAME")
    @Expose
    private String dRIVERNAME;
    /**
     * A String, so a value such as "+0123" keeps its plus sign and leading zero. A JSON number
     * sent here is stored as its text form instead.
     */
    @SerializedName("DRIVER_PHONE_NUMBER")
    @Expose
    private String dRIVERPHONENUMBER;
    @SerializedName("RA_ID")
    @Expose
    private Integer rAID;
    /**
     * Integer, not Boolean: a JSON true or false under IS_ACTIVE makes Gson throw
     * JsonSyntaxException. No helper here turns the number into a flag, so callers compare it
     * themselves.
     */
    @SerializedName("IS_ACTIVE")
    @Expose
    private Integer iSACTIVE;
    /**
     * Held as one String and never split here. A JSON array under this key makes parsing fail,
     * because the String adapter reads only scalar values.
     */
    @SerializedName("VISIBLE_TO_USERS")
    @Expose
    private String vISIBLETOUSERS;
    @SerializedName("VISIBLE_TO_ORGANIZATIONS")
    @Expose
    private String vISIBLETOORGANIZATIONS;
    @SerializedName("PRIORITY_TAG")
    @Expose
    private Integer pRIORITYTAG;
    /**
     * Whatever text arrives under CONFIG_AE is stored unchanged; its contents are not parsed or
     * validated in this class.
     */
    @SerializedName("CONFIG_AE")
    @Expose
    private String cONFIGAE;
    @SerializedName("PUBLISH")
    @Expose
    private Integer pUBLISH;
    /**
     * Primitive float, so an absent key or a JSON null leaves 0.0, and a real rate of 0 cannot be
     * told apart from a missing one. A float keeps about seven significant digits, so a JSON
     * 12.345678901 is stored as roughly 12.345679.
     */
    @SerializedName("ASSET_RATE")
    @Expose
    private float aSSETRATE;
    @SerializedName("ASSET_PRIORITY")
    @Expose
    private Integer aSSETPRIORITY;
    /**
     * ASSET_PERIOD_TOKEN, TOKEN and TRANSPORTER_TOKEN are three independent strings. Nothing in
     * this class links them or checks them against each other.
     */
    @SerializedName("ASSET_PERIOD_TOKEN")
    @Expose
    private String aSSETPERIODTOKEN;
    @SerializedName("TOKEN")
    @Expose
    private String tOKEN;
    @SerializedName("TRANSPORTER_TOKEN")
    @Expose
    private String tRANSPORTERTOKEN;
    /**
     * With default Gson settings, a null here is left out of the serialized JSON entirely rather
     * than written as null.
     */
    @SerializedName("NAVI_COMPANY_BRANCH")
    @Expose
    private Integer nAVICOMPANYBRANCH;

    /**
     * No args constructor for use in serialization
     * 
     */
    public AssetVehicleModel() {
    }

    /**
     * Parameters follow the field order. Many neighbouring parameters share a type, so swapping
     * two of them still compiles and silently puts values in the wrong fields. ASSET_RATE is the
     * only float parameter, so a float argument in any other slot fails to compile. Null is
     * accepted for every Integer and String parameter.
     */
    public AssetVehicleModel(Integer tRUCKHEADINFOID, String tRUCKHEADINFOVERSION, String tRUCKHEADINFODATECREATED, String tRUCKHEADINFODATEUPDATED, String rEGNO, String uVID, String tRAILER, String tRAILERCHASSISNO, Integer oWNERID, String sEAL, String tRUCKSLOCKS, Integer tRUCKHEADINFOCREATEDBYUSERID, Integer tRUCKHEADINFOUPDATEDBYUSERID, String iMAGEPATH, Integer vEHICLETYPE, Integer sTAKEHOLDERID, Integer tYPE, String mAKE, String mODEL, String cOLOR, String cHASISNO, Integer dRIVERID, String dRIVERNAME, String dRIVERPHONENUMBER, Integer rAID, Integer iSACTIVE, String vISIBLETOUSERS, String vISIBLETOORGANIZATIONS, Integer pRIORITYTAG, String cONFIGAE, Integer pUBLISH, float aSSETRATE, Integer aSSETPRIORITY, String aSSETPERIODTOKEN, String tOKEN, String tRANSPORTERTOKEN, Integer nAVICOMPANYBRANCH) {
        // Calls Object's constructor, which does nothing. Each field then holds null, or 0.0 for
        // the float, until the assignments below replace it.
        super();
        // Each argument is stored as given, with no null check, range check or copy, so a null
        // passed in stays null and the matching getter returns it.
        this.tRUCKHEADINFOID = tRUCKHEADINFOID;
        this.tRUCKHEADINFOVERSION = tRUCKHEADINFOVERSION;
        this.tRUCKHEADINFODATECREATED = tRUCKHEADINFODATECREATED;
        this.tRUCKHEADINFODATEUPDATED = tRUCKHEADINFODATEUPDATED;
        this.rEGNO = rEGNO;
        this.uVID = uVID;
        this.tRAILER = tRAILER;
        this.tRAILERCHASSISNO = tRAILERCHASSISNO;
        this.oWNERID = oWNERID;
        this.sEAL = sEAL;
        this.tRUCKSLOCKS = tRUCKSLOCKS;
        this.tRUCKHEADINFOCREATEDBYUSERID = tRUCKHEADINFOCREATEDBYUSERID;
        this.tRUCKHEADINFOUPDATEDBYUSERID = tRUCKHEADINFOUPDATEDBYUSERID;
        this.iMAGEPATH = iMAGEPATH;
        this.vEHICLETYPE = vEHICLETYPE;
        this.sTAKEHOLDERID = sTAKEHOLDERID;
        this.tYPE = tYPE;
        this.mAKE = mAKE;
        this.mODEL = mODEL;
        this.cOLOR = cOLOR;
        this.cHASISNO = cHASISNO;
        this.dRIVERID = dRIVERID;
        this.dRIVERNAME = dRIVERNAME;
        this.dRIVERPHONENUMBER = dRIVERPHONENUMBER;
        this.rAID = rAID;
        this.iSACTIVE = iSACTIVE;
        this.vISIBLETOUSERS = vISIBLETOUSERS;
        this.vISIBLETOORGANIZATIONS = vISIBLETOORGANIZATIONS;
        this.pRIORITYTAG = pRIORITYTAG;
        this.cONFIGAE = cONFIGAE;
        this.pUBLISH = pUBLISH;
        // Unlike the other parameters this slot cannot take null: passing a Float object that is
        // null throws NullPointerException when it is unboxed at the call.
        this.aSSETRATE = aSSETRATE;
        this.aSSETPRIORITY = aSSETPRIORITY;
        this.aSSETPERIODTOKEN = aSSETPERIODTOKEN;
        this.tOKEN = tOKEN;
        this.tRANSPORTERTOKEN = tRANSPORTERTOKEN;
        this.nAVICOMPANYBRANCH = nAVICOMPANYBRANCH;
    }

    /**
     * 
     * @return
     *     The tRUCKHEADINFOID
     */
    public Integer gettRUCKHEADINFOID() {
        // Returns null when TRUCK_HEAD_INFO_ID was absent or null; assigning that result to an int
        // unboxes it and throws NullPointerException.
        return tRUCKHEADINFOID;
    }

    /**
     * 
     * @param tRUCKHEADINFOID
     *     The TRUCK_HEAD_INFO_ID
     */
    public void settRUCKHEADINFOID(Integer tRUCKHEADINFOID) {
        // Accepts null, which clears the id; because default Gson skips null fields, the key then
        // drops out of serialized output.
        this.tRUCKHEADINFOID = tRUCKHEADINFOID;
    }

    /**
     * 
     * @return
     *     The tRUCKHEADINFOVERSION
     */
    public String gettRUCKHEADINFOVERSION() {
        return tRUCKHEADINFOVERSION;
    }

    /**
     * 
     * @param tRUCKHEADINFOVERSION
     *     The TRUCK_HEAD_INFO_VERSION
     */
    public void settRUCKHEADINFOVERSION(String tRUCKHEADINFOVERSION) {
        this.tRUCKHEADINFOVERSION = tRUCKHEADINFOVERSION;
    }

    /**
     * 
     * @return
     *     The tRUCKHEADINFODATECREATED
     */
    public String gettRUCKHEADINFODATECREATED() {
        // Returns the creation text exactly as received, or null if it was never set.
        return tRUCKHEADINFODATECREATED;
    }

    /**
     * 
     * @param tRUCKHEADINFODATECREATED
     *     The TRUCK_HEAD_INFO_DATE_CREATED
     */
    public void settRUCKHEADINFODATECREATED(String tRUCKHEADINFODATECREATED) {
        this.tRUCKHEADINFODATECREATED = tRUCKHEADINFODATECREATED;
    }

    /**
     * 
     * @return
     *     The tRUCKHEADINFODATEUPDATED
     */
    public String gettRUCKHEADINFODATEUPDATED() {
        return tRUCKHEADINFODATEUPDATED;
    }

    /**
     * 
     * @param tRUCKHEADINFODATEUPDATED
     *     The TRUCK_HEAD_INFO_DATE_UPDATED
     */
    public void settRUCKHEADINFODATEUPDATED(String tRUCKHEADINFODATEUPDATED) {
        this.tRUCKHEADINFODATEUPDATED = tRUCKHEADINFODATEUPDATED;
    }

    /**
     * 
     * @return
     *     The rEGNO
     */
    public String getrEGNO() {
        // Gson never calls this accessor; it reads the field directly, so renaming or removing
        // accessors does not change how JSON is parsed.
        return rEGNO;
    }

    /**
     * 
     * @param rEGNO
     *     The REG_NO
     */
    public void setrEGNO(String rEGNO) {
        this.rEGNO = rEGNO;
    }

    /**
     * 
     * @return
     *     The uVID
     */
    public String getuVID() {
        return uVID;
    }

    /**
     * 
     * @param uVID
     *     The UVID
     */
    public void setuVID(String uVID) {
        this.uVID = uVID;
    }

    /**
     * 
     * @return
     *     The tRAILER
     */
    public String gettRAILER() {
        return tRAILER;
    }

    /**
     * 
     * @param tRAILER
     *     The TRAILER
     */
    public void settRAILER(String tRAILER) {
        this.tRAILER = tRAILER;
    }

    /**
     * 
     * @return
     *     The tRAILERCHASSISNO
     */
    public String gettRAILERCHASSISNO() {
        return tRAILERCHASSISNO;
    }

    /**
     * 
     * @param tRAILERCHASSISNO
     *     The TRAILER_CHASSIS_NO
     */
    public void settRAILERCHASSISNO(String tRAILERCHASSISNO) {
        this.tRAILERCHASSISNO = tRAILERCHASSISNO;
    }

    /**
     * 
     * @return
     *     The oWNERID
     */
    public Integer getoWNERID() {
        // Null-check before unboxing: a record without OWNER_ID yields null here.
        return oWNERID;
    }

    /**
     * 
     * @param oWNERID
     *     The OWNER_ID
     */
    public void setoWNERID(Integer oWNERID) {
        this.oWNERID = oWNERID;
    }

    /**
     * 
     * @return
     *     The sEAL
     */
    public String getsEAL() {
        return sEAL;
    }

    /**
     * 
     * @param sEAL
     *     The SEAL
     */
    public void setsEAL(String sEAL) {
        this.sEAL = sEAL;
    }

    /**
     * 
     * @return
     *     The tRUCKSLOCKS
     */
    public String gettRUCKSLOCKS() {
        return tRUCKSLOCKS;
    }

    /**
     * 
     * @param tRUCKSLOCKS
     *     The TRUCKS_LOCKS
     */
    public void settRUCKSLOCKS(String tRUCKSLOCKS) {
        this.tRUCKSLOCKS = tRUCKSLOCKS;
    }

    /**
     * 
     * @return
     *     The tRUCKHEADINFOCREATEDBYUSERID
     */
    public Integer gettRUCKHEADINFOCREATEDBYUSERID() {
        return tRUCKHEADINFOCREATEDBYUSERID;
    }

    /**
     * 
     * @param tRUCKHEADINFOCREATEDBYUSERID
     *     The TRUCK_HEAD_INFO_CREATED_BY_USER_ID
     */
    public void settRUCKHEADINFOCREATEDBYUSERID(Integer tRUCKHEADINFOCREATEDBYUSERID) {
        this.tRUCKHEADINFOCREATEDBYUSERID = tRUCKHEADINFOCREATEDBYUSERID;
    }

    /**
     * 
     * @return
     *     The tRUCKHEADINFOUPDATEDBYUSERID
     */
    public Integer gettRUCKHEADINFOUPDATEDBYUSERID() {
        return tRUCKHEADINFOUPDATEDBYUSERID;
    }

    /**
     * 
     * @param tRUCKHEADINFOUPDATEDBYUSERID
     *     The TRUCK_HEAD_INFO_UPDATED_BY_USER_ID
     */
    public void settRUCKHEADINFOUPDATEDBYUSERID(Integer tRUCKHEADINFOUPDATEDBYUSERID) {
        this.tRUCKHEADINFOUPDATEDBYUSERID = tRUCKHEADINFOUPDATEDBYUSERID;
    }

    /**
     * 
     * @return
     *     The iMAGEPATH
     */
    public String getiMAGEPATH() {
        return iMAGEPATH;
    }

    /**
     * 
     * @param iMAGEPATH
     *     The IMAGE_PATH
     */
    public void setiMAGEPATH(String iMAGEPATH) {
        this.iMAGEPATH = iMAGEPATH;
    }

    /**
     * 
     * @return
     *     The vEHICLETYPE
     */
    public Integer getvEHICLETYPE() {
        return vEHICLETYPE;
    }

    /**
     * 
     * @param vEHICLETYPE
     *     The VEHICLE_TYPE
     */
    public void setvEHICLETYPE(Integer vEHICLETYPE) {
        this.vEHICLETYPE = vEHICLETYPE;
    }

    /**
     * 
     * @return
     *     The sTAKEHOLDERID
     */
    public Integer getsTAKEHOLDERID() {
        return sTAKEHOLDERID;
    }

    /**
     * 
     * @param sTAKEHOLDERID
     *     The STAKEHOLDER_ID
     */
    public void setsTAKEHOLDERID(Integer sTAKEHOLDERID) {
        this.sTAKEHOLDERID = sTAKEHOLDERID;
    }

    /**
     * 
     * @return
     *     The tYPE
     */
    public Integer gettYPE() {
        return tYPE;
    }

    /**
     * 
     * @param tYPE
     *     The TYPE
     */
    public void settYPE(Integer tYPE) {
        this.tYPE = tYPE;
    }

    /**
     * 
     * @return
     *     The mAKE
     */
    public String getmAKE() {
        return mAKE;
    }

    /**
     * 
     * @param mAKE
     *     The MAKE
     */
    public void setmAKE(String mAKE) {
        this.mAKE = mAKE;
    }

    /**
     * 
     * @return
     *     The mODEL
     */
    public String getmODEL() {
        return mODEL;
    }

    /**
     * 
     * @param mODEL
     *     The MODEL
     */
    public void setmODEL(String mODEL) {
        this.mODEL = mODEL;
    }

    /**
     * 
     * @return
     *     The cOLOR
     */
    public String getcOLOR() {
        return cOLOR;
    }

    /**
     * 
     * @param cOLOR
     *     The COLOR
     */
    public void setcOLOR(String cOLOR) {
        this.cOLOR = cOLOR;
    }

    /**
     * 
     * @return
     *     The cHASISNO
     */
    public String getcHASISNO() {
        return cHASISNO;
    }

    /**
     * 
     * @param cHASISNO
     *     The CHASIS_NO
     */
    public void setcHASISNO(String cHASISNO) {
        this.cHASISNO = cHASISNO;
    }

    /**
     * 
     * @return
     *     The dRIVERID
     */
    public Integer getdRIVERID() {
        return dRIVERID;
    }

    /**
     * 
     * @param dRIVERID
     *     The DRIVER_ID
     */
    public void setdRIVERID(Integer dRIVERID) {
        this.dRIVERID = dRIVERID;
    }

    /**
     * 
     * @return
     *     The dRIVERNAME
     */
    public String getdRIVERNAME() {
        return dRIVERNAME;
    }

    /**
     * 
     * @param dRIVERNAME
     *     The DRIVER_NAME
     */
    public void setdRIVERNAME(String dRIVERNAME) {
        this.dRIVERNAME = dRIVERNAME;
    }

    /**
     * 
     * @return
     *     The dRIVERPHONENUMBER
     */
    public String getdRIVERPHONENUMBER() {
        return dRIVERPHONENUMBER;
    }

    /**
     * 
     * @param dRIVERPHONENUMBER
     *     The DRIVER_PHONE_NUMBER
     */
    public void setdRIVERPHONENUMBER(String dRIVERPHONENUMBER) {
        this.dRIVERPHONENUMBER = dRIVERPHONENUMBER;
    }

    /**
     * 
     * @return
     *     The rAID
     */
    public Integer getrAID() {
        return rAID;
    }

    /**
     * 
     * @param rAID
     *     The RA_ID
     */
    public void setrAID(Integer rAID) {
        this.rAID = rAID;
    }

    /**
     * 
     * @return
     *     The iSACTIVE
     */
    public Integer getiSACTIVE() {
        // Compare the result with equals, or with intValue after a null check. Using == on two
        // Integer objects compares identity and matches reliably only for cached values between
        // -128 and 127.
        return iSACTIVE;
    }

    /**
     * 
     * @param iSACTIVE
     *     The IS_ACTIVE
     */
    public void setiSACTIVE(Integer iSACTIVE) {
        this.iSACTIVE = iSACTIVE;
    }

    /**
     * 
     * @return
     *     The vISIBLETOUSERS
     */
    public String getvISIBLETOUSERS() {
        return vISIBLETOUSERS;
    }

    /**
     * 
     * @param vISIBLETOUSERS
     *     The VISIBLE_TO_USERS
     */
    public void setvISIBLETOUSERS(String vISIBLETOUSERS) {
        this.vISIBLETOUSERS = vISIBLETOUSERS;
    }

    /**
     * 
     * @return
     *     The vISIBLETOORGANIZATIONS
     */
    public String getvISIBLETOORGANIZATIONS() {
        return vISIBLETOORGANIZATIONS;
    }

    /**
     * 
     * @param vISIBLETOORGANIZATIONS
     *     The VISIBLE_TO_ORGANIZATIONS
     */
    public void setvISIBLETOORGANIZATIONS(String vISIBLETOORGANIZATIONS) {
        this.vISIBLETOORGANIZATIONS = vISIBLETOORGANIZATIONS;
    }

    /**
     * 
     * @return
     *     The pRIORITYTAG
     */
    public Integer getpRIORITYTAG() {
        return pRIORITYTAG;
    }

    /**
     * 
     * @param pRIORITYTAG
     *     The PRIORITY_TAG
     */
    public void setpRIORITYTAG(Integer pRIORITYTAG) {
        this.pRIORITYTAG = pRIORITYTAG;
    }

    /**
     * 
     * @return
     *     The cONFIGAE
     */
    public String getcONFIGAE() {
        return cONFIGAE;
    }

    /**
     * 
     * @param cONFIGAE
     *     The CONFIG_AE
     */
    public void setcONFIGAE(String cONFIGAE) {
        this.cONFIGAE = cONFIGAE;
    }

    /**
     * 
     * @return
     *     The pUBLISH
     */
    public Integer getpUBLISH() {
        return pUBLISH;
    }

    /**
     * 
     * @param pUBLISH
     *     The PUBLISH
     */
    public void setpUBLISH(Integer pUBLISH) {
        this.pUBLISH = pUBLISH;
    }

    /**
     * 
     * @return
     *     The aSSETRATE
     */
    public float getaSSETRATE() {
        // Never returns null; 0.0 here may mean the key was missing, was null, or really held 0.
        return aSSETRATE;
    }

    /**
     * 
     * @param aSSETRATE
     *     The ASSET_RATE
     */
    public void setaSSETRATE(float aSSETRATE) {
        // Stores NaN or infinity unchanged. Default Gson refuses to write those, so toJson then
        // throws IllegalArgumentException unless serializeSpecialFloatingPointValues is enabled.
        this.aSSETRATE = aSSETRATE;
    }

    /**
     * 
     * @return
     *     The aSSETPRIORITY
     */
    public Integer getaSSETPRIORITY() {
        // ASSET_PRIORITY and PRIORITY_TAG are separate Integers, and nothing here relates one to
        // the other.
        return aSSETPRIORITY;
    }

    /**
     * 
     * @param aSSETPRIORITY
     *     The ASSET_PRIORITY
     */
    public void setaSSETPRIORITY(Integer aSSETPRIORITY) {
        this.aSSETPRIORITY = aSSETPRIORITY;
    }

    /**
     * 
     * @return
     *     The aSSETPERIODTOKEN
     */
    public String getaSSETPERIODTOKEN() {
        return aSSETPERIODTOKEN;
    }

    /**
     * 
     * @param aSSETPERIODTOKEN
     *     The ASSET_PERIOD_TOKEN
     */
    public void setaSSETPERIODTOKEN(String aSSETPERIODTOKEN) {
        this.aSSETPERIODTOKEN = aSSETPERIODTOKEN;
    }

    /**
     * 
     * @return
     *     The tOKEN
     */
    public String gettOKEN() {
        return tOKEN;
    }

    /**
     * 
     * @param tOKEN
     *     The TOKEN
     */
    public void settOKEN(String tOKEN) {
        this.tOKEN = tOKEN;
    }

    /**
     * 
     * @return
     *     The tRANSPORTERTOKEN
     */
    public String gettRANSPORTERTOKEN() {
        return tRANSPORTERTOKEN;
    }

    /**
     * 
     * @param tRANSPORTERTOKEN
     *     The TRANSPORTER_TOKEN
     */
    public void settRANSPORTERTOKEN(String tRANSPORTERTOKEN) {
        this.tRANSPORTERTOKEN = tRANSPORTERTOKEN;
    }

    /**
     * 
     * @return
     *     The nAVICOMPANYBRANCH
     */
    public Integer getnAVICOMPANYBRANCH() {
        return nAVICOMPANYBRANCH;
    }

    /**
     * 
     * @param nAVICOMPANYBRANCH
     *     The NAVI_COMPANY_BRANCH
     */
    public void setnAVICOMPANYBRANCH(Integer nAVICOMPANYBRANCH) {
        // Like the other setters, this overwrites the field with no validation, and null is
        // allowed.
        this.nAVICOMPANYBRANCH = nAVICOMPANYBRANCH;
    }

}
