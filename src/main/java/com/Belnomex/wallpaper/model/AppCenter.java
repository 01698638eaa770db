/*
 * Holds one app listing as Gson reads it from the server's JSON: a name, an image path, downloads
 * and rating as text, and a URL. It has only getters.
 */
package com.Belnomex.wallpaper.model;

/**
 * An app listed in the app store screen.
 */
public class AppCenter {
    private String name;
    private String image_path;
    private String downloads;
    private String rating;
    private String url;

    public String getName() {
        return name;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getDownloads() {
        return downloads;
    }

    public String getRating() {
        return rating;
    }

    public String getUrl() {
        return url;
    }
}
