package com.clevertap.android.sdk.displayunits.model;

import java.util.HashMap;

/** Stand-in for a CleverTap native display unit (the SDK is not served): its id and its key-value pairs. */
public class CleverTapDisplayUnit {
    private final String unitID;
    private final HashMap<String, String> customExtras;

    public CleverTapDisplayUnit(String unitID, HashMap<String, String> customExtras) {
        this.unitID = unitID;
        this.customExtras = customExtras;
    }

    public String getUnitID() {
        return unitID;
    }

    public HashMap<String, String> getCustomExtras() {
        return customExtras;
    }
}
