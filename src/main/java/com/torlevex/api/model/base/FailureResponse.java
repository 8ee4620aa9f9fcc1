package com.torlevex.api.model.base;

import java.util.List;

/**
 * Failure details handed to callers: status classifies the failure, the other fields carry what
 * the server's error body supplied.
 */
public class FailureResponse {
    public enum Status { CONNECTION_FAILED, NO_INTERNET, UNKNOWN_ERROR, EMPTY_DATA, SESSION_EXPIRED }

    private int code;
    private String message;
    private Status status = Status.UNKNOWN_ERROR;
    private List<Attributes> attributesList;
    private String heading;
    private FailureNote note;

    /** A note the server adds to a failure, in both languages. */
    public static class FailureNote {
        private String note;
        private String arabicNote;

        public String getNote() { return note; }
        public String getArabicNote() { return arabicNote; }
    }

    public FailureResponse() {
    }

    public FailureResponse(int code, String message, Status status) {
        this(code, message, status, null, null);
    }

    public FailureResponse(int code, String message, Status status, List<Attributes> attributesList, String heading) {
        this.code = code;
        this.message = message;
        this.status = status;
        this.attributesList = attributesList;
        this.heading = heading;
    }

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public List<Attributes> getAttributesList() { return attributesList; }
    public String getHeading() { return heading; }
    public FailureNote getNote() { return note; }
}
