package com.torlevex.api.model.homeresponse;

public class BottomBarModel {
    public int id;
    public String title;
    public String image;
}
