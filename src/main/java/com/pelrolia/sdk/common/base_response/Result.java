package com.pelrolia.sdk.common.base_response;

/** The outcome of one loyalty API call: its data on success, its failure details otherwise. */
public class Result<T> {
    public enum Status { SUCCESS, FAILURE }

    private final T data;
    private final int statusCode;
    private final String message;
    private final PelroliaFailureResponse pelroliaFailureResponse;
    private final Status status;

    public Result(T data, PelroliaFailureResponse pelroliaFailureResponse, Status status) {
        this(data, 0, null, pelroliaFailureResponse, status);
    }

    public Result(T data, int statusCode, String message, PelroliaFailureResponse pelroliaFailureResponse, Status status) {
        this.data = data;
        this.statusCode = statusCode;
        this.message = message;
        this.pelroliaFailureResponse = pelroliaFailureResponse;
        this.status = status;
    }

    public T getData() { return data; }
    public int getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
    public PelroliaFailureResponse getPelroliaFailureResponse() { return pelroliaFailureResponse; }
    public Status getStatus() { return status; }
    public boolean isSuccessful() { return status == Status.SUCCESS; }
}
