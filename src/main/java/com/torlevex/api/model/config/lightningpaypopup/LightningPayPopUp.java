package com.torlevex.api.model.config.lightningpaypopup;

import com.google.gson.annotations.SerializedName;

/** The fast-pay pop-ups of the app config, one per moment of the payment. */
public class LightningPayPopUp {
    @SerializedName("SUCCESS")
    private LightningPopup success;
    @SerializedName("LOADING_SCREEN")
    private LightningPopup loadingScreen;
    @SerializedName("FAILURE")
    private LightningPopup failure;
    @SerializedName("CONCERN_POP_UP")
    private LightningPopup concernPopUp;
    @SerializedName("CONCERN_POP_UP_SAVED_CARDS")
    private LightningPopup concernPopUpForSavedCards;
    @SerializedName("PRE_PAYMENT_LOADER")
    private LightningPopup prePaymentLoader;

    public LightningPopup getSUCCESS() { return success; }
    public LightningPopup getLOADING_SCREEN() { return loadingScreen; }
    public LightningPopup getFAILURE() { return failure; }
    public LightningPopup getCONCERN_POP_UP() { return concernPopUp; }
    public LightningPopup getConcernPopUpForSavedCards() { return concernPopUpForSavedCards; }
    public LightningPopup getPRE_PAYMENT_LOADER() { return prePaymentLoader; }
}
