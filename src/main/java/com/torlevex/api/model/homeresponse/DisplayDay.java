package com.torlevex.api.model.homeresponse;

public class DisplayDay implements java.io.Serializable {
    private java.util.List<String> days;
    private String startTime;
    private String endTime;

    public java.util.List<String> getDays() { return days; }
    public void setDays(java.util.List<String> days) { this.days = days; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }

    /** True when the slot names no days, so it limits nothing. */
    public boolean isDaySlotsNull() { return days == null; }
}
