package com.torlevex.api.model.savedcards;

public class LightningPayCardStatus {
    private int status;
    private String cardNumber;

    public LightningPayCardStatus(int status,String cardNumber) { this.status = status; this.cardNumber = cardNumber; }
    public int getStatus() { return status; }
    public String getCardNumber() { return cardNumber; }
}
