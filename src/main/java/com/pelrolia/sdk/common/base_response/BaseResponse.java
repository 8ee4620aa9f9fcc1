package com.pelrolia.sdk.common.base_response;

import java.util.List;

/** The envelope the loyalty API wraps every payload in. */
public class BaseResponse<T> {
    private int statusCode;
    private String message;
    private T data;
    private Heading heading;
    private List<Attributes> attributesList;
    private FailureNote note;
    private List<Object> identifierList;
    private String type;

    public int getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
    public T getData() { return data; }
    public Heading getHeading() { return heading; }
    public List<Attributes> getAttributesList() { return attributesList; }
    public FailureNote getNote() { return note; }
    public List<Object> getIdentifierList() { return identifierList; }
    public String getType() { return type; }
}
