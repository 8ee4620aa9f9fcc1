package com.torlevex.api.model;

public class OptionalGoGreenConfig implements com.torlevex.api.model.ICartItem {
    private boolean enabled;
    private java.util.List<com.torlevex.api.model.config.GoGreenOptions> options;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public java.util.List<com.torlevex.api.model.config.GoGreenOptions> getOptions() { return options; }
    public void setOptions(java.util.List<com.torlevex.api.model.config.GoGreenOptions> options) { this.options = options; }
    @Override public int getItemViewType() { return 10; }
}
