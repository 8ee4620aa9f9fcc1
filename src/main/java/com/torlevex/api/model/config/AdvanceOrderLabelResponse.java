package com.torlevex.api.model.config;

public class AdvanceOrderLabelResponse implements java.io.Serializable {
    private java.util.List<AdvanceOrderLabelData> labels;

    public java.util.List<AdvanceOrderLabelData> getLabels() { return labels; }
    public void setLabels(java.util.List<AdvanceOrderLabelData> labels) { this.labels = labels; }

    private LabelSection store;
    private LabelSection carhop;
    private LabelSection driveThru;
    private LabelSection delivery;
    private LabelSection dineIn;

    public LabelSection getStore() { return store; }
    public LabelSection getCarhop() { return carhop; }
    public LabelSection getDriveThru() { return driveThru; }
    public LabelSection getDelivery() { return delivery; }
    public LabelSection getDineIn() { return dineIn; }

    /** An order type's labels in English and Arabic. */
    public static class LabelSection implements java.io.Serializable {
        private AdvanceOrderLabelData enData;
        private AdvanceOrderLabelData arData;

        public AdvanceOrderLabelData getEnData() { return enData; }
        public AdvanceOrderLabelData getArData() { return arData; }
    }
}
