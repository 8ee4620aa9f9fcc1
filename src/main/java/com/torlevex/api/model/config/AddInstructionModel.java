package com.torlevex.api.model.config;

public class AddInstructionModel implements java.io.Serializable {
    private java.util.List<Instructions> userAddedInstructions;

    public java.util.List<Instructions> getUserAddedInstructions() { return userAddedInstructions; }
    public void setUserAddedInstructions(java.util.List<Instructions> userAddedInstructions) { this.userAddedInstructions = userAddedInstructions; }
}
