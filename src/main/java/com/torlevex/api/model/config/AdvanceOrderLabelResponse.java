package com.torlevex.api.model.config;

public class AdvanceOrderLabelResponse implements java.io.Serializable {
    private java.util.List<AdvanceOrderLabelData> labels;

    public java.util.List<AdvanceOrderLabelData> getLabels() { return labels; }
    public void setLabels(java.util.List<AdvanceOrderLabelData> labels) { this.labels = labels; }
}
