package com.torlevex.api.model.promotions;

/** A deal's special instructions, a list of lines per language. */
public class SpecialInstructions implements java.io.Serializable {
    private java.util.Map<String, java.util.List<String>> instructions;

    public java.util.List<String> getInstructions(String language) { return instructions == null ? null : instructions.get(language); }
    public java.util.Map<String, java.util.List<String>> getInstructions() { return instructions; }
}
