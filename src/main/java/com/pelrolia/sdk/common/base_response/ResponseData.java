package com.pelrolia.sdk.common.base_response;

/** The data part of a loyalty failure. */
public class ResponseData {
}
