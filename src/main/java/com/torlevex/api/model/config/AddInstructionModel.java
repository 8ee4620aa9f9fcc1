package com.torlevex.api.model.config;

import java.util.List;

public class AddInstructionModel implements java.io.Serializable, com.torlevex.api.model.ICartItem {
    private List<Instructions> allInstructions;
    private List<Instructions> userAddedInstructions;
    private boolean isInitialView;
    private boolean isSaveForFuture;
    private String instructionPlaceholder;
    private String instructionNote;

    public AddInstructionModel() {
    }

    public AddInstructionModel(List<Instructions> allInstructions, List<Instructions> userAddedInstructions, boolean isInitialView,
                               boolean isSaveForFuture, String instructionPlaceholder, String instructionNote) {
        this.allInstructions = allInstructions;
        this.userAddedInstructions = userAddedInstructions;
        this.isInitialView = isInitialView;
        this.isSaveForFuture = isSaveForFuture;
        this.instructionPlaceholder = instructionPlaceholder;
        this.instructionNote = instructionNote;
    }

    public List<Instructions> getAllInstructions() { return allInstructions; }
    public List<Instructions> getUserAddedInstructions() { return userAddedInstructions; }
    public void setUserAddedInstructions(List<Instructions> userAddedInstructions) { this.userAddedInstructions = userAddedInstructions; }
    public boolean isInitialView() { return isInitialView; }
    public boolean isSaveForFuture() { return isSaveForFuture; }
    public void setSaveForFuture(boolean saveForFuture) { isSaveForFuture = saveForFuture; }
    public String getInstructionPlaceholder() { return instructionPlaceholder; }
    public String getInstructionNote() { return instructionNote; }
    @Override public int getItemViewType() { return 7; }
}
