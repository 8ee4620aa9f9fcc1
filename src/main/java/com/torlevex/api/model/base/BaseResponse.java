package com.torlevex.api.model.base;

/** The envelope the backend wraps every payload in. */
public class BaseResponse<T> {
    private int statusCode;
    private String message;
    private T data;
    private String heading;
    private java.util.List<Attributes> attributes;

    public int getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
    public T getData() { return data; }
    public String getHeading() { return heading; }
    public java.util.List<Attributes> getAttributes() { return attributes; }
}
