/*
 * Holds the details of a failed request: a status code, a message, a failure category and optional
 * extras sent by the server, such as a heading, attribute list, note, identifiers, type and data.
 * The three is* checks each compare the stored category against one Status value. Gson fills
 * instances from JSON, with the note and identifier fields mapped from their annotated keys. The
 * constructors build instances directly, as NetworkCallback does before it copies in values parsed
 * from an error body.
 */
package com.pelrolia.sdk.common.base_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PelroliaFailureResponse {

    private int code;
    private String message;
    /**
     * Starts as UNKNOWN_ERROR when the object comes from the no-arg constructor, so isUnKnownError
     * is true until setStatus changes it.
     */
    private Status status = Status.UNKNOWN_ERROR;
    private Heading heading = null;
    private List<Attributes> attributesList = null;
    @SerializedName("note")
    private FailureNote note = null;
    @SerializedName("identifier")
    private List<Object> identifier = null;
    private String type;
    private ResponseData data;
    /**
     * Public and also reachable through getAPI_TYPE and setAPI_TYPE; it stays 0 unless one of them
     * sets it.
     */
    public int API_TYPE;
    private List<Object> identifierList;

    public PelroliaFailureResponse() {

    }

    /**
     * Clears every optional extra and sets type to an empty string instead of leaving it null.
     */
    public PelroliaFailureResponse(int code, String message, Status status) {
        this.code = code;
        this.message = message;
        this.status = status;
        this.attributesList = null;
        this.heading = null;
        this.note = null;
        this.identifier = null;
        this.type="";
    }

    public PelroliaFailureResponse(int code, String message, Status status, List<Attributes> attributesList, Heading heading) {
        this.code = code;
        this.message = message;
        this.status = status;
        this.attributesList = attributesList;
        this.heading = heading;
        this.note = null;
        this.identifier = null;
        this.type="";
    }

    /**
     * The two shorter constructors set type to "", but this one leaves it null, so getType returns
     * null until setType is called.
     */
    public PelroliaFailureResponse(int code, String message, Status status, List<Attributes> attributesList, Heading heading, FailureNote note, List<Object> identifier) {
        this.code = code;
        this.message = message;
        this.status = status;
        this.attributesList = attributesList;
        this.heading = heading;
        this.note = note;
        this.identifier = identifier;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Attributes> getAttributesList() {
        return attributesList;
    }

    public void setAttributesList(List<Attributes> attributesList) {
        this.attributesList = attributesList;
    }

    public Heading getHeading() {
        return heading;
    }

    public void setHeading(Heading heading) {
        this.heading = heading;
    }

    public FailureNote getNote() {
        return note;
    }

    public void setNote(FailureNote note) {
        this.note = note;
    }

    public List<Object> getIdentifier() {
        return identifier;
    }

    public void setIdentifier(List<Object> identifier) {
        this.identifier = identifier;
    }

    /**
     * True only for UNKNOWN_ERROR; after setStatus(null), isUnKnownError, isNoNetwork and
     * isEmptyDataError all return false.
     */
    public boolean isUnKnownError() {
        if (this.status == Status.UNKNOWN_ERROR) {
            return true;
        }
        return false;
    }

    public boolean isNoNetwork() {
        if (this.status == Status.NO_INTERNET) {
            return true;
        }
        return false;
    }

    public boolean isEmptyDataError() {
        if (this.status == Status.EMPTY_DATA) {
            return true;
        }
        return false;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * NetworkCallback sets SESSION_EXPIRED for HTTP 401, CONNECTION_FAILED for a ConnectException
     * and NO_INTERNET in its no-network result; EMPTY_DATA is only read here by isEmptyDataError.
     */
    public enum Status {
        CONNECTION_FAILED, NO_INTERNET, UNKNOWN_ERROR, EMPTY_DATA, SESSION_EXPIRED
    }

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    public int getAPI_TYPE() {
        return API_TYPE;
    }

    public void setAPI_TYPE(int API_TYPE) {
        this.API_TYPE = API_TYPE;
    }

    public List<Object> getIdentifierList() {
        return identifierList;
    }

    public void setIdentifierList(List<Object> identifierList) {
        this.identifierList = identifierList;
    }
}
