package com.sydevan.me.util;

/** Which of the configured lightning-pay popups to show. */
public enum PopUpType {
    SUCCESS, LOADING_SCREEN, FAILURE, CONCERN_POP_UP, CONCERN_POP_SAVED_CARD, PRE_PAYMENT_LOADER
}
