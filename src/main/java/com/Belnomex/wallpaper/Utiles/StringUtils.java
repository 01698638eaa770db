/*
 * Holds shared constants: hexadecimal device identifier strings, a key name for a full-screen ad
 * display time, two ad timing values and a key for an image path.
 */
package com.Belnomex.wallpaper.Utiles;

public class StringUtils {
    /**
     * The device identifier strings are public and not final, so any code can reassign them while
     * the app runs.
     */
    public static String BUNTY_DEVICE = "CC290534DB2265383B8902667FE4DD0A";
    public static String HIREN_DEVICE = "DD77E993917271DC98C3B45D59FD8848";

    public static String DHAVAL_TEST_DEVICE_ID = "B327B4E7F48DF4DAA75E5D0B9C94DE70";
    public static String REAL_ME_DEVICE = "C7522D143B3DEB2368B5E9B6955D05BA";
    public static String MI_TEST_DEVICE_ID = "77CA06756543759F636F5CB73930F690";
    public static String BHUMI_DEVICE = "09AE0863EE7EC023F6A942A1D51C9EFB";
    public static String Bk_DEVICE = "D3C09D2E856C57272EB1001F9BA46A10";


    public static String TEST_DEVICE = "56F40B87EA86672823ED8A350426FD9C";
    public static String FULLSCREEN_AD_DISPLAY_TIME = "full_screen_dislay_time";
    public static final int ADS_DISPLAY_TIME = 20;
    public static final int ADS_RELOAD_TIME = 10000;
    public static final String IMAGE_URI_PATH = "image_path";
}
