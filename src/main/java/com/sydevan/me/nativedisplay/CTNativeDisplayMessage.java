package com.sydevan.me.nativedisplay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlevex.api.model.nativeDisplay.ICTNativeModel;

/**
 * Gson-mapped native display message: the card the home screen shows at the top or bottom for
 * duration seconds.
 */
public class CTNativeDisplayMessage implements ICTNativeModel {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("imagePath")
    private String imagePath;

    @Expose
    @SerializedName("position")
    private String position;

    @Expose
    @SerializedName("duration")
    private int duration;

    public final String getTitle() { return title; }
    public final String getMessage() { return message; }
    public final String getImagePath() { return imagePath; }
    public final String getPosition() { return position; }
    public final int getDuration() { return duration; }
}
