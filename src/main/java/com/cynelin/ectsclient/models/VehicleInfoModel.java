/*
 * Holds one vehicle record as Gson reads it from, or writes it to, JSON whose keys are upper-case
 * names such as REG_NO and DRIVER_ID. Each private field carries its exact JSON key in
 * @SerializedName, so Gson fills the fields directly by reflection and never goes through the
 * getters or setters. Callers then use the plain get and set pairs, which neither copy, convert
 * nor check anything. Most values stay as raw strings or ints, and two fields are typed Object so
 * they accept whatever JSON shape arrives.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is mutable and nothing ties one field to another, so an instance built by Gson and
 * then changed through setters is serialized back with those changes and no consistency check.
 */
public class VehicleInfoModel {

    @SerializedName("TRUCK_HEAD_INFO_ID")
    @Expose
    private int tRUCKHEADINFOID;
    /**
     * Typed Object, so Gson stores whatever token arrives: a JSON string becomes a String, a
     * number becomes a Double, an object becomes a map, and null or an absent key leaves null.
     */
    @SerializedName("TRUCK_HEAD_INFO_VERSION")
    @Expose
    private Object tRUCKHEADINFOVERSION;
    /**
     * Dates are kept as the text received; nothing here parses them, so any comparison or
     * formatting has to parse this string first and handle null when the key was missing.
     */
    @SerializedName("TRUCK_HEAD_INFO_DATE_CREATED")
    @Expose
    private String tRUCKHEADINFODATECREATED;
    @SerializedName("TRUCK_HEAD_INFO_DATE_UPDATED")
    @Expose
    private String tRUCKHEADINFODATEUPDATED;
    @SerializedName("REG_NO")
    @Expose
    private String rEGNO;
    @SerializedName("UVID")
    @Expose
    private String uVID;
    @SerializedName("TRAILER")
    @Expose
    private String tRAILER;
    @SerializedName("TRAILER_CHASSIS_NO")
    @Expose
    private String tRAILERCHASSISNO;
    @SerializedName("OWNER_ID")
    @Expose
    private String oWNERID;
    @SerializedName("SEAL")
    @Expose
    private String sEAL;
    @SerializedName("TRUCKS_LOCKS")
    @Expose
    private String tRUCKSLOCKS;
    /**
     * Int fields cannot hold null: when the key is missing or its value is JSON null, Gson leaves
     * the field at 0, so a caller cannot tell an absent id from an id of 0. For example,
     * {"REG_NO":"X"} yields getTRUCKHEADINFOCREATEDBYUSERID() == 0.
     */
    @SerializedName("TRUCK_HEAD_INFO_CREATED_BY_USER_ID")
    @Expose
    private int tRUCKHEADINFOCREATEDBYUSERID;
    @SerializedName("TRUCK_HEAD_INFO_UPDATED_BY_USER_ID")
    @Expose
    private int tRUCKHEADINFOUPDATEDBYUSERID;
    @SerializedName("IMAGE_PATH")
    @Expose
    private String iMAGEPATH;
    @SerializedName("VEHICLE_TYPE")
    @Expose
    private int vEHICLETYPE;
    @SerializedName("STAKEHOLDER_ID")
    @Expose
    private int sTAKEHOLDERID;
    @SerializedName("TYPE")
    @Expose
    private String tYPE;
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
     * This key reads CHASIS_NO with one S, while the trailer key above reads TRAILER_CHASSIS_NO;
     * each annotation must match its JSON key exactly as spelled in the JSON.
     */
    @SerializedName("CHASIS_NO")
    @Expose
    private String cHASISNO;
    @SerializedName("DRIVER_ID")
    @Expose
    private int dRIVERID;
    @SerializedName("DRIVER_NAME")
    @Expose
    private String dRIVERNAME;
    /**
     * Also typed Object, so a phone number sent as a JSON number arrives as a Double, for example
     * 12345678 becomes 1.2345678E7 when turned into text, while one sent as a string stays a
     * String.
     */
    @SerializedName("DRIVER_PHONE_NUMBER")
    @Expose
    private Object dRIVERPHONENUMBER;
    @SerializedName("RA_ID")
    @Expose
    private int rAID;
    /**
     * Read as an int rather than a boolean; a JSON true or false under this key makes Gson throw a
     * JsonSyntaxException, and the whole record fails to parse.
     */
    @SerializedName("IS_ACTIVE")
    @Expose
    private int iSACTIVE;
    /**
     * Visibility values come as single strings; no splitting or trimming is done here, so any
     * separator inside is left to the caller.
     */
    @SerializedName("VISIBLE_TO_USERS")
    @Expose
    private String vISIBLETOUSERS;
    @SerializedName("VISIBLE_TO_ORGANIZATIONS")
    @Expose
    private String vISIBLETOORGANIZATIONS;
    @SerializedName("PRIORITY_TAG")
    @Expose
    private int pRIORITYTAG;
    @SerializedName("CONFIG_AE")
    @Expose
    private String cONFIGAE;
    @SerializedName("PUBLISH")
    @Expose
    private int pUBLISH;
    @SerializedName("ASSET_RATE")
    @Expose
    private int aSSETRATE;
    @SerializedName("ASSET_PRIORITY")
    @Expose
    private int aSSETPRIORITY;
    @SerializedName("ASSET_PERIOD_TOKEN")
    @Expose
    private String aSSETPERIODTOKEN;
    /**
     * Token values are carried as opaque strings and are written back out by Gson unchanged
     * whenever this object is serialized.
     */
    @SerializedName("TOKEN")
    @Expose
    private String tOKEN;
    @SerializedName("TRANSPORTER_TOKEN")
    @Expose
    private String tRANSPORTERTOKEN;
    @SerializedName("NAVI_COMPANY_BRANCH")
    @Expose
    private int nAVICOMPANYBRANCH;
    @SerializedName("ORGANIZATION_NAME")
    @Expose
    private String oRGANIZATIONNAME;
    @SerializedName("SIM_NO")
    @Expose
    private String sIMNO;

    /**
     * Gson can build instances through this no-argument constructor; every field then starts at
     * null or 0 until JSON or a setter fills it.
     */
    public VehicleInfoModel() {
    }

    /**
     * Assigns all 39 values in declaration order with no checks. Many neighbouring parameters
     * share a type, such as the nine String arguments from tRUCKHEADINFODATECREATED to
     * tRUCKSLOCKS, so swapping two of them compiles and silently stores values in the wrong
     * fields.
     */
    public VehicleInfoModel(int tRUCKHEADINFOID, Object tRUCKHEADINFOVERSION, String tRUCKHEADINFODATECREATED, String tRUCKHEADINFODATEUPDATED, String rEGNO, String uVID, String tRAILER, String tRAILERCHASSISNO, String oWNERID, String sEAL, String tRUCKSLOCKS, int tRUCKHEADINFOCREATEDBYUSERID, int tRUCKHEADINFOUPDATEDBYUSERID, String iMAGEPATH, int vEHICLETYPE, int sTAKEHOLDERID, String tYPE, String mAKE, String mODEL, String cOLOR, String cHASISNO, int dRIVERID, String dRIVERNAME, Object dRIVERPHONENUMBER, int rAID, int iSACTIVE, String vISIBLETOUSERS, String vISIBLETOORGANIZATIONS, int pRIORITYTAG, String cONFIGAE, int pUBLISH, int aSSETRATE, int aSSETPRIORITY, String aSSETPERIODTOKEN, String tOKEN, String tRANSPORTERTOKEN, int nAVICOMPANYBRANCH, String oRGANIZATIONNAME, String sIMNO) {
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
        this.aSSETRATE = aSSETRATE;
        this.aSSETPRIORITY = aSSETPRIORITY;
        this.aSSETPERIODTOKEN = aSSETPERIODTOKEN;
        this.tOKEN = tOKEN;
        this.tRANSPORTERTOKEN = tRANSPORTERTOKEN;
        this.nAVICOMPANYBRANCH = nAVICOMPANYBRANCH;
        this.oRGANIZATIONNAME = oRGANIZATIONNAME;
        this.sIMNO = sIMNO;
    }

    /**
     * The accessors below only read or write the backing field; Gson does not call them, so logic
     * added here runs for Java callers but not while JSON is parsed or written.
     */
    public int getTRUCKHEADINFOID() {
        return tRUCKHEADINFOID;
    }

    public void setTRUCKHEADINFOID(int tRUCKHEADINFOID) {
        this.tRUCKHEADINFOID = tRUCKHEADINFOID;
    }

    /**
     * Returns the raw Gson value, so callers must check its runtime type (String, Double, map or
     * null) before casting.
     */
    public Object getTRUCKHEADINFOVERSION() {
        return tRUCKHEADINFOVERSION;
    }

    public void setTRUCKHEADINFOVERSION(Object tRUCKHEADINFOVERSION) {
        this.tRUCKHEADINFOVERSION = tRUCKHEADINFOVERSION;
    }

    public String getTRUCKHEADINFODATECREATED() {
        return tRUCKHEADINFODATECREATED;
    }

    public void setTRUCKHEADINFODATECREATED(String tRUCKHEADINFODATECREATED) {
        this.tRUCKHEADINFODATECREATED = tRUCKHEADINFODATECREATED;
    }

    public String getTRUCKHEADINFODATEUPDATED() {
        return tRUCKHEADINFODATEUPDATED;
    }

    public void setTRUCKHEADINFODATEUPDATED(String tRUCKHEADINFODATEUPDATED) {
        this.tRUCKHEADINFODATEUPDATED = tRUCKHEADINFODATEUPDATED;
    }

    public String getREGNO() {
        return rEGNO;
    }

    public void setREGNO(String rEGNO) {
        this.rEGNO = rEGNO;
    }

    public String getUVID() {
        return uVID;
    }

    public void setUVID(String uVID) {
        this.uVID = uVID;
    }

    public String getTRAILER() {
        return tRAILER;
    }

    public void setTRAILER(String tRAILER) {
        this.tRAILER = tRAILER;
    }

    public String getTRAILERCHASSISNO() {
        return tRAILERCHASSISNO;
    }

    public void setTRAILERCHASSISNO(String tRAILERCHASSISNO) {
        this.tRAILERCHASSISNO = tRAILERCHASSISNO;
    }

    public String getOWNERID() {
        return oWNERID;
    }

    public void setOWNERID(String oWNERID) {
        this.oWNERID = oWNERID;
    }

    public String getSEAL() {
        return sEAL;
    }

    public void setSEAL(String sEAL) {
        this.sEAL = sEAL;
    }

    public String getTRUCKSLOCKS() {
        return tRUCKSLOCKS;
    }

    public void setTRUCKSLOCKS(String tRUCKSLOCKS) {
        this.tRUCKSLOCKS = tRUCKSLOCKS;
    }

    public int getTRUCKHEADINFOCREATEDBYUSERID() {
        return tRUCKHEADINFOCREATEDBYUSERID;
    }

    public void setTRUCKHEADINFOCREATEDBYUSERID(int tRUCKHEADINFOCREATEDBYUSERID) {
        this.tRUCKHEADINFOCREATEDBYUSERID = tRUCKHEADINFOCREATEDBYUSERID;
    }

    public int getTRUCKHEADINFOUPDATEDBYUSERID() {
        return tRUCKHEADINFOUPDATEDBYUSERID;
    }

    public void setTRUCKHEADINFOUPDATEDBYUSERID(int tRUCKHEADINFOUPDATEDBYUSERID) {
        this.tRUCKHEADINFOUPDATEDBYUSERID = tRUCKHEADINFOUPDATEDBYUSERID;
    }

    public String getIMAGEPATH() {
        return iMAGEPATH;
    }

    public void setIMAGEPATH(String iMAGEPATH) {
        this.iMAGEPATH = iMAGEPATH;
    }

    public int getVEHICLETYPE() {
        return vEHICLETYPE;
    }

    public void setVEHICLETYPE(int vEHICLETYPE) {
        this.vEHICLETYPE = vEHICLETYPE;
    }

    public int getSTAKEHOLDERID() {
        return sTAKEHOLDERID;
    }

    public void setSTAKEHOLDERID(int sTAKEHOLDERID) {
        this.sTAKEHOLDERID = sTAKEHOLDERID;
    }

    public String getTYPE() {
        return tYPE;
    }

    public void setTYPE(String tYPE) {
        this.tYPE = tYPE;
    }

    public String getMAKE() {
        return mAKE;
    }

    public void setMAKE(String mAKE) {
        this.mAKE = mAKE;
    }

    public String getMODEL() {
        return mODEL;
    }

    public void setMODEL(String mODEL) {
        this.mODEL = mODEL;
    }

    public String getCOLOR() {
        return cOLOR;
    }

    public void setCOLOR(String cOLOR) {
        this.cOLOR = cOLOR;
    }

    public String getCHASISNO() {
        return cHASISNO;
    }

    public void setCHASISNO(String cHASISNO) {
        this.cHASISNO = cHASISNO;
    }

    public int getDRIVERID() {
        return dRIVERID;
    }

    public void setDRIVERID(int dRIVERID) {
        this.dRIVERID = dRIVERID;
    }

    public String getDRIVERNAME() {
        return dRIVERNAME;
    }

    public void setDRIVERNAME(String dRIVERNAME) {
        this.dRIVERNAME = dRIVERNAME;
    }

    /**
     * Same rule as the version getter: test the runtime type before use, since a numeric phone
     * value comes back as a Double rather than as text.
     */
    public Object getDRIVERPHONENUMBER() {
        return dRIVERPHONENUMBER;
    }

    public void setDRIVERPHONENUMBER(Object dRIVERPHONENUMBER) {
        this.dRIVERPHONENUMBER = dRIVERPHONENUMBER;
    }

    public int getRAID() {
        return rAID;
    }

    public void setRAID(int rAID) {
        this.rAID = rAID;
    }

    /**
     * Returns the int as stored, giving 0 for an explicit 0, for a JSON null and for a missing key
     * alike.
     */
    public int getISACTIVE() {
        return iSACTIVE;
    }

    public void setISACTIVE(int iSACTIVE) {
        this.iSACTIVE = iSACTIVE;
    }

    public String getVISIBLETOUSERS() {
        return vISIBLETOUSERS;
    }

    public void setVISIBLETOUSERS(String vISIBLETOUSERS) {
        this.vISIBLETOUSERS = vISIBLETOUSERS;
    }

    public String getVISIBLETOORGANIZATIONS() {
        return vISIBLETOORGANIZATIONS;
    }

    public void setVISIBLETOORGANIZATIONS(String vISIBLETOORGANIZATIONS) {
        this.vISIBLETOORGANIZATIONS = vISIBLETOORGANIZATIONS;
    }

    public int getPRIORITYTAG() {
        return pRIORITYTAG;
    }

    public void setPRIORITYTAG(int pRIORITYTAG) {
        this.pRIORITYTAG = pRIORITYTAG;
    }

    public String getCONFIGAE() {
        return cONFIGAE;
    }

    public void setCONFIGAE(String cONFIGAE) {
        this.cONFIGAE = cONFIGAE;
    }

    public int getPUBLISH() {
        return pUBLISH;
    }

    public void setPUBLISH(int pUBLISH) {
        this.pUBLISH = pUBLISH;
    }

    public int getASSETRATE() {
        return aSSETRATE;
    }

    public void setASSETRATE(int aSSETRATE) {
        this.aSSETRATE = aSSETRATE;
    }

    public int getASSETPRIORITY() {
        return aSSETPRIORITY;
    }

    public void setASSETPRIORITY(int aSSETPRIORITY) {
        this.aSSETPRIORITY = aSSETPRIORITY;
    }

    public String getASSETPERIODTOKEN() {
        return aSSETPERIODTOKEN;
    }

    public void setASSETPERIODTOKEN(String aSSETPERIODTOKEN) {
        this.aSSETPERIODTOKEN = aSSETPERIODTOKEN;
    }

    public String getTOKEN() {
        return tOKEN;
    }

    public void setTOKEN(String tOKEN) {
        this.tOKEN = tOKEN;
    }

    public String getTRANSPORTERTOKEN() {
        return tRANSPORTERTOKEN;
    }

    public void setTRANSPORTERTOKEN(String tRANSPORTERTOKEN) {
        this.tRANSPORTERTOKEN = tRANSPORTERTOKEN;
    }

    public int getNAVICOMPANYBRANCH() {
        return nAVICOMPANYBRANCH;
    }

    public void setNAVICOMPANYBRANCH(int nAVICOMPANYBRANCH) {
        this.nAVICOMPANYBRANCH = nAVICOMPANYBRANCH;
    }

    public String getORGANIZATIONNAME() {
        return oRGANIZATIONNAME;
    }

    public void setORGANIZATIONNAME(String oRGANIZATIONNAME) {
        this.oRGANIZATIONNAME = oRGANIZATIONNAME;
    }

    public String getSIMNO() {
        return sIMNO;
    }

    /**
     * Replaces the value with no check; passing null is allowed, and Gson then omits SIM_NO on
     * output unless it was built with serializeNulls.
     */
    public void setSIMNO(String sIMNO) {
        this.sIMNO = sIMNO;
    }

}
