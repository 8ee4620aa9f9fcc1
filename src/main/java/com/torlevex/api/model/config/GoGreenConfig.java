package com.torlevex.api.model.config;

public class GoGreenConfig implements java.io.Serializable, com.torlevex.api.model.ICartItem {
    private boolean enabled;
    private java.util.List<GoGreenOptions> goGreenOptions;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public java.util.List<GoGreenOptions> getGoGreenOptions() { return goGreenOptions; }
    public void setGoGreenOptions(java.util.List<GoGreenOptions> goGreenOptions) { this.goGreenOptions = goGreenOptions; }
    @Override public int getItemViewType() { return 9; }
}
