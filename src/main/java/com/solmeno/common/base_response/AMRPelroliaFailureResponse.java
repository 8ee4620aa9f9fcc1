/*
 * Carries the details of a failed request for the caller: a numeric code, a display message, a
 * Status category and optional structured parts (attributes, heading, note, identifiers, type,
 * data) copied from a failure body. Each constructor sets the status and clears or fills the
 * optional parts. The setters let NetworkCallback overwrite fields after it parses an error body.
 * The three is-predicates let callers branch on the category without touching the enum.
 */
package com.solmeno.common.base_response;

import com.google.gson.annotations.SerializedName;
import com.pelrolia.sdk.common.base_response.Attributes;
import com.pelrolia.sdk.common.base_response.FailureNote;
import com.pelrolia.sdk.common.base_response.Heading;
import com.pelrolia.sdk.common.base_response.ResponseData;

import java.util.List;

public class AMRPelroliaFailureResponse {
     /**
      * Public and set by no constructor, so it stays 0 until setAPI_TYPE is called.
      */
     public int API_TYPE;
     private int code;
     private String message;
     private String type;
     private Status status;
    /**
     * Gson reads and writes this field under the JSON key "note"; fields without the annotation
     * use their Java names.
     */
    @SerializedName("note")
     private FailureNote note;
    @SerializedName("identifier")
     private List<Object> identifier;



    private List<Attributes> attributesList=null;

    /**
     * Separate from identifier and only set through its setter; NetworkCallback copies a failure
     * body's identifier list into identifier, not here.
     */
    private List<Object> identifierList;
    private Heading heading;
    /**
     * No constructor sets this, so it is null unless setData is called.
     */
    private ResponseData data;
    /**
     * NetworkCallback maps a 401 to SESSION_EXPIRED, codes of 500 and above to UNKNOWN_ERROR, a
     * ConnectException to CONNECTION_FAILED and a missing connection to NO_INTERNET.
     */
    public enum Status {
        CONNECTION_FAILED,
        NO_INTERNET,
        UNKNOWN_ERROR,
        EMPTY_DATA,
        SESSION_EXPIRED
    }

    /**
     * Code stays 0, and message and type stay null; the default UNKNOWN_ERROR makes
     * isUnKnownError() true.
     */
    public AMRPelroliaFailureResponse() {

        status = Status.UNKNOWN_ERROR;
        attributesList = null;
        note = null;
        identifier = null;
        heading = null;
    }

    public AMRPelroliaFailureResponse(int code, String message, Status status) {
        this.code = code;
        this.message = message;
        this.status = status;
        this.attributesList = null;
        this.heading = null;
        this.note = null;
        this.identifier = null;
        // Empty rather than null, so getType() on a response built this way returns "".
        type = "";
    }

    public AMRPelroliaFailureResponse(int code, String message, Status status, List<Attributes> attributesList, Heading heading) {
        this.code = code;
        this.message = message;
        this.status = status;
        this.attributesList = attributesList;
        this.heading = heading;
        this.note = null;
        this.identifier = null;
        type = "";
    }

    /**
     * Unlike the shorter constructors, this one does not assign type, so getType() returns null
     * until setType is called.
     */
    public AMRPelroliaFailureResponse(int code, String message, Status status, List<Attributes> attributesList, Heading heading, FailureNote note, List<Object> identifier) {
        this.code = code;
        this.message = message;
        this.status = status;
        this.attributesList = attributesList;
        this.heading = heading;
        this.note = note;
        this.identifier = identifier;
    }

    public int getAPI_TYPE() {
        return API_TYPE;
    }

    public List<Attributes> getAttributesList() {
        return attributesList;
    }

    public int getCode() {
        return code;
    }

    public ResponseData getData() {
        return data;
    }

    public Heading getHeading() {
        return heading;
    }

    public List<Object> getIdentifier() {
        return identifier;
    }

    public List<Object> getIdentifierList() {
        return identifierList;
    }

    public String getMessage() {
        return message;
    }

    public FailureNote getNote() {
        return note;
    }

    public Status getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /**
     * Enum identity comparison; when status has been set to null, all three predicates return
     * false.
     */
    public boolean isEmptyDataError() {
        return this.status == Status.EMPTY_DATA;
    }

    public boolean isNoNetwork() {
        return this.status == Status.NO_INTERNET;
    }

    public boolean isUnKnownError() {
        return this.status == Status.UNKNOWN_ERROR;
    }

    public void setAPI_TYPE(int apiType) {
        this.API_TYPE = apiType;
    }

    public void setAttributesList(List<Attributes> attributesList) {
        this.attributesList = attributesList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    public void setHeading(Heading heading) {
        this.heading = heading;
    }

    public void setIdentifier(List<Object> identifier) {
        this.identifier = identifier;
    }

    public void setIdentifierList(List<Object> identifierList) {
        this.identifierList = identifierList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNote(FailureNote note) {
        this.note = note;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
