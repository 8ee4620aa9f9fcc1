package com.torlevex.api.model.nativeDisplay;

/** A native display unit the marketing SDK hands the app. */
public interface ICTNativeModel {
}
