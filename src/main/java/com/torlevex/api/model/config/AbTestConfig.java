package com.torlevex.api.model.config;

public class AbTestConfig implements java.io.Serializable {
    private String name;
    private java.util.List<TestCases> casesList;
    private int status;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public java.util.List<TestCases> getCasesList() { return casesList; }
    public int getStatus() { return status; }
    public void setCasesList(java.util.List<TestCases> casesList) { this.casesList = casesList; }

    private int scaleVariant;
    private String scaleType;

    public int getScaleVariant() { return scaleVariant; }
    public String getScaleType() { return scaleType; }
}
