package com.torlevex.api.model.config;

public class Instructions implements java.io.Serializable {
    private int id;
    private String instructionText;
    private boolean isEnabled;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getInstructionText() { return instructionText; }
    public void setInstructionText(String instructionText) { this.instructionText = instructionText; }
    public boolean isEnabled() { return isEnabled; }
    public void setEnabled(boolean isEnabled) { this.isEnabled = isEnabled; }

    @Override
    public boolean equals(Object o) { return o instanceof Instructions && ((Instructions) o).id == id; }

    @Override
    public int hashCode() { return id; }
}
