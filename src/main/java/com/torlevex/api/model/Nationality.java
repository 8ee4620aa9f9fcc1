package com.torlevex.api.model;

public class Nationality implements java.io.Serializable {
    private String code;
    private String name;

    public Nationality() {
    }

    public Nationality(String code, String name) { this.code = code; this.name = name; }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
