package com.torlevex.api.model.savedcards;

import java.util.List;

/** The user's saved cards, and whether one-tap (lightning) pay is on for the user. */
public class SavedCardsResponse {
    private List<SavedCard> cards;
    private boolean lightningPay;

    public List<SavedCard> getCards() { return cards; }
    public boolean isLightningPay() { return lightningPay; }
}
