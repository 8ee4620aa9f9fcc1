package com.torlevex.api.model.googlepayment.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlevex.api.model.googlepayment.PaymentDataModel;

public final class NoonPaymentUtil {
    private NoonPaymentUtil() {}

    /** The payment model the order API takes from Google Pay's payment data JSON: its token and card network. */
    public static PaymentDataModel getPaymentDataModel(String json) {
        JsonObject method = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("paymentMethodData");
        PaymentDataModel model = new PaymentDataModel();
        model.setToken(method.getAsJsonObject("tokenizationData").get("token").getAsString());
        JsonObject info = method.getAsJsonObject("info");
        model.setPaymentMethod(info != null && info.has("cardNetwork") ? info.get("cardNetwork").getAsString() : method.get("type").getAsString());
        return model;
    }
}
