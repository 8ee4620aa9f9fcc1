package com.pelrolia.sdk.common.base_response;

public class ResponseData {
}
