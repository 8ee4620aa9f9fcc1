package com.solmeno.common.base_response;

/** The outcome of one login backend call: the payload on success, the failure otherwise. */
public class Result<T> {
    public enum Status { SUCCESS, FAILURE }

    private final T data;
    private final int statusCode;
    private final String msg;
    private final AMRPelroliaFailureResponse pelroliaFailureResponse;
    private final Status status;

    /** A failure: its message is the failure's, which the screens show. */
    public Result(T data, AMRPelroliaFailureResponse failureResponse, Status status) {
        this(data, 0, failureResponse.getMessage(), failureResponse, status);
    }

    public Result(T data, int statusCode, String msg, AMRPelroliaFailureResponse failureResponse, Status status) {
        this.data = data;
        this.statusCode = statusCode;
        this.msg = msg;
        this.pelroliaFailureResponse = failureResponse;
        this.status = status;
    }

    public T getData() { return data; }
    public int getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public AMRPelroliaFailureResponse getPelroliaFailureResponse() { return pelroliaFailureResponse; }
    public Status getStatus() { return status; }
    public boolean isSuccessful() { return status == Status.SUCCESS; }
}
