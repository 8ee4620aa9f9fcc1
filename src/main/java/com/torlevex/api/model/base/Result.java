package com.torlevex.api.model.base;

/**
 * The outcome of one backend call: the payload on success, the failure details otherwise.
 */
public class Result<T> {
    public enum Status { SUCCESS, FAILURE }

    private final T data;
    private final int statusCode;
    private final String msg;
    private final FailureResponse failureResponse;
    private final Status status;

    public Result(T data, FailureResponse failureResponse, Status status) {
        this(data, 0, null, failureResponse, status);
    }

    public Result(T data, int statusCode, String msg, FailureResponse failureResponse, Status status) {
        this.data = data;
        this.statusCode = statusCode;
        this.msg = msg;
        this.failureResponse = failureResponse;
        this.status = status;
    }

    public T getData() { return data; }
    public int getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public FailureResponse getFailureResponse() { return failureResponse; }
    public Status getStatus() { return status; }
    public boolean isSuccessful() { return status == Status.SUCCESS; }
}
