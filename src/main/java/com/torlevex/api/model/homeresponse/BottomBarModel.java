package com.torlevex.api.model.homeresponse;

public class BottomBarModel implements java.io.Serializable {
    public int id;
    public String title;
    public String image;
    /** What the item opens: category, favorites, offers, search, loyalty_rewards, qr, cart, menu or reorder. */
    public String type;
}
