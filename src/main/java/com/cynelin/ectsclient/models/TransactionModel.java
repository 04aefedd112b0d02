/*
 * Holds one transaction record as Gson maps it from JSON, binding each field to a snake_case key
 * and one field to a nested dbh object. Amount, currency, status flags and timestamps are all
 * Strings, so they hold the text the payload sent and nothing here parses, validates or compares
 * them. Keys absent from the payload leave their fields null. The accessors read and write single
 * fields directly with no side effects.
 */
package com.cynelin.ectsclient.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionModel {

    /**
     * Gson fills this from a nested JSON object using Dbh's own field mapping; if the key is
     * missing or null, the field stays null, so callers of getDbh need a null check before
     * reaching into it.
     */
    @SerializedName("dbh")
    @Expose
    private Dbh dbh;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("transaction_a_id")
    @Expose
    private String transactionAId;
    @SerializedName("transaction_client_id")
    @Expose
    private String transactionClientId;
    @SerializedName("transaction_account_manager_user_id")
    @Expose
    private String transactionAccountManagerUserId;
    @SerializedName("transaction_currency")
    @Expose
    private String transactionCurrency;
    /**
     * The amount is kept as text: a JSON number 150.5 arrives as "150.5", and a quoted amount
     * arrives unchanged, so any arithmetic on it first needs a parse done outside this class.
     */
    @SerializedName("transaction_amount")
    @Expose
    private String transactionAmount;
    @SerializedName("transaction_type")
    @Expose
    private String transactionType;
    @SerializedName("transaction_method")
    @Expose
    private String transactionMethod;
    @SerializedName("transaction_reference")
    @Expose
    private String transactionReference;
    @SerializedName("transaction_notes")
    @Expose
    private String transactionNotes;
    @SerializedName("transaction_evidence")
    @Expose
    private String transactionEvidence;
    /**
     * The creation and edit timestamps are separate Strings with no format enforced here, so
     * ordering them depends on whatever format the payload uses.
     */
    @SerializedName("transaction_timestamp")
    @Expose
    private String transactionTimestamp;
    /**
     * Approved and deleted status are separate text fields whose allowed values are not fixed in
     * this class, so comparisons must match the exact strings the payload sends.
     */
    @SerializedName("transaction_approved_status")
    @Expose
    private String transactionApprovedStatus;
    @SerializedName("transaction_deleted_status")
    @Expose
    private String transactionDeletedStatus;
    @SerializedName("transaction_edit_timestamp")
    @Expose
    private String transactionEditTimestamp;
    /**
     * When Gson serialises this object, both tokens below are written out like every other exposed
     * field, and null fields are omitted unless serializeNulls is enabled.
     */
    @SerializedName("transaction_payment_token")
    @Expose
    private String transactionPaymentToken;
    @SerializedName("transaction_redundancy_token")
    @Expose
    private String transactionRedundancyToken;
    @SerializedName("transaction_client_name")
    @Expose
    private String transactionClientName;

    /**
     * Gson can use this constructor to create the instance before it sets the fields by
     * reflection.
     */
    public TransactionModel() {
    }

    /**
     * Nineteen parameters in field order: dbh first, then eighteen Strings, so swapping two of the
     * Strings, such as currency and amount, still compiles and stores each value in the other's
     * field.
     */
    public TransactionModel(Dbh dbh, String transactionId, String transactionAId, String transactionClientId, String transactionAccountManagerUserId, String transactionCurrency, String transactionAmount, String transactionType, String transactionMethod, String transactionReference, String transactionNotes, String transactionEvidence, String transactionTimestamp, String transactionApprovedStatus, String transactionDeletedStatus, String transactionEditTimestamp, String transactionPaymentToken, String transactionRedundancyToken, String transactionClientName) {
        this.dbh = dbh;
        this.transactionId = transactionId;
        this.transactionAId = transactionAId;
        this.transactionClientId = transactionClientId;
        this.transactionAccountManagerUserId = transactionAccountManagerUserId;
        this.transactionCurrency = transactionCurrency;
        this.transactionAmount = transactionAmount;
        this.transactionType = transactionType;
        this.transactionMethod = transactionMethod;
        this.transactionReference = transactionReference;
        this.transactionNotes = transactionNotes;
        this.transactionEvidence = transactionEvidence;
        this.transactionTimestamp = transactionTimestamp;
        this.transactionApprovedStatus = transactionApprovedStatus;
        this.transactionDeletedStatus = transactionDeletedStatus;
        this.transactionEditTimestamp = transactionEditTimestamp;
        this.transactionPaymentToken = transactionPaymentToken;
        this.transactionRedundancyToken = transactionRedundancyToken;
        this.transactionClientName = transactionClientName;
    }

    /**
     * Returns the stored Dbh reference itself, so changes made through it are visible in this
     * model.
     */
    public Dbh getDbh() {
        return dbh;
    }

    public void setDbh(Dbh dbh) {
        this.dbh = dbh;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionAId() {
        return transactionAId;
    }

    public void setTransactionAId(String transactionAId) {
        this.transactionAId = transactionAId;
    }

    public String getTransactionClientId() {
        return transactionClientId;
    }

    public void setTransactionClientId(String transactionClientId) {
        this.transactionClientId = transactionClientId;
    }

    public String getTransactionAccountManagerUserId() {
        return transactionAccountManagerUserId;
    }

    public void setTransactionAccountManagerUserId(String transactionAccountManagerUserId) {
        this.transactionAccountManagerUserId = transactionAccountManagerUserId;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionMethod() {
        return transactionMethod;
    }

    public void setTransactionMethod(String transactionMethod) {
        this.transactionMethod = transactionMethod;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public String getTransactionNotes() {
        return transactionNotes;
    }

    public void setTransactionNotes(String transactionNotes) {
        this.transactionNotes = transactionNotes;
    }

    public String getTransactionEvidence() {
        return transactionEvidence;
    }

    public void setTransactionEvidence(String transactionEvidence) {
        this.transactionEvidence = transactionEvidence;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    public String getTransactionApprovedStatus() {
        return transactionApprovedStatus;
    }

    public void setTransactionApprovedStatus(String transactionApprovedStatus) {
        this.transactionApprovedStatus = transactionApprovedStatus;
    }

    public String getTransactionDeletedStatus() {
        return transactionDeletedStatus;
    }

    public void setTransactionDeletedStatus(String transactionDeletedStatus) {
        this.transactionDeletedStatus = transactionDeletedStatus;
    }

    public String getTransactionEditTimestamp() {
        return transactionEditTimestamp;
    }

    public void setTransactionEditTimestamp(String transactionEditTimestamp) {
        this.transactionEditTimestamp = transactionEditTimestamp;
    }

    public String getTransactionPaymentToken() {
        return transactionPaymentToken;
    }

    public void setTransactionPaymentToken(String transactionPaymentToken) {
        this.transactionPaymentToken = transactionPaymentToken;
    }

    public String getTransactionRedundancyToken() {
        return transactionRedundancyToken;
    }

    public void setTransactionRedundancyToken(String transactionRedundancyToken) {
        this.transactionRedundancyToken = transactionRedundancyToken;
    }

    /**
     * Like every other field, the client name is plain text set through the constructor, the
     * setter or the transaction_client_name key.
     */
    public String getTransactionClientName() {
        return transactionClientName;
    }

    public void setTransactionClientName(String transactionClientName) {
        this.transactionClientName = transactionClientName;
    }
}
