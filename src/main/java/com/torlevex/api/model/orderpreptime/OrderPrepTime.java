package com.torlevex.api.model.orderpreptime;

public class OrderPrepTime {
    private int prepTime;
    private String message;

    public int getPrepTime() { return prepTime; }
    public void setPrepTime(int prepTime) { this.prepTime = prepTime; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
