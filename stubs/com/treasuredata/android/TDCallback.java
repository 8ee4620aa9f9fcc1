package com.treasuredata.android;

/** Stand-in for the Treasure Data client's callback (not served): told when an event was kept or failed. */
public interface TDCallback {
    void onSuccess();

    void onError(String errorCode, Exception e);
}
