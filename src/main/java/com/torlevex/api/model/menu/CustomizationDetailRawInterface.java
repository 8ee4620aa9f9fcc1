package com.torlevex.api.model.menu;

/** A customization group of a product as it is read from the menu data. */
public interface CustomizationDetailRawInterface {
}
