package com.Belnomex.wallpaper.model;

/**
 * One wallpaper of a category; image_path is the URL of its image.
 */
public class WallPaperClass {
    private String image_path;

    public String getImage_path() {
        return image_path;
    }
}
