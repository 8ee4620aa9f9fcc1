package com.torlevex.api.db.entity.menu;

/**
 * A customization as the menu screens pass it along with its product.
 */
public class CustomizationTable extends Customization {
}
