package com.torlevex.api.model.promotions;

public class SpecialInstructions implements java.io.Serializable {
    private java.util.Map<String,String> instructions;

    public String getInstructions(String language) { return instructions == null ? null : instructions.get(language); }
    public java.util.Map<String,String> getInstructions() { return instructions; }
}
