package com.torlevex.api.db.entity.menu;

/** A pending order as the home screen's order-tracking row receives it. */
public class PendingOrderUIDTO {
}
