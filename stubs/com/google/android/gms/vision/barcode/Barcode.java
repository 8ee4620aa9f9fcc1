package com.google.android.gms.vision.barcode;

/** Stand-in for Mobile Vision's barcode (play-services-vision, not served): the text read and, for a link, its URL. */
public class Barcode {
    public String displayValue;
    public UrlBookmark url;

    public static class UrlBookmark {
        public String url;
    }
}
