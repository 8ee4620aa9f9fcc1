package com.pelrolia.sdk.common.base_response;

import com.pelrolia.sdk.domain.model.member.response.member.Heading;
import com.torlevex.api.model.base.Attributes;
import com.torlevex.api.model.base.FailureResponse.FailureNote;

import java.util.List;

/** The envelope the loyalty backend wraps every payload in. */
public class BaseResponse<T> {
    private int statusCode;
    private String message;
    private T data;
    private Heading heading;
    private List<Attributes> attributesList;
    private FailureNote note;
    private List<Object> identifier;
    private String type;

    public int getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
    public T getData() { return data; }
    public Heading getHeading() { return heading; }
    public List<Attributes> getAttributesList() { return attributesList; }
    public FailureNote getNote() { return note; }
    public List<Object> getIdentifierList() { return identifier; }
    public String getType() { return type; }
}
