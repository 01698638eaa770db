/*
 * Holds one category name as read from the server's category list.
 */
package com.Belnomex.wallpaper.model;

public class Category {
    private String name;

    public String getName() {
        return name;
    }
}
