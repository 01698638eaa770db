package com.Belnomex.wallpaper.Utiles;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * Connectivity and folder helpers shared by the screens.
 */
public class Utiles {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The folder that downloaded wallpapers are saved in, created if missing, ending in a separator.
     */
    public static String getExternalDirectoryPath(Context context) {
        return folder(new File(context.getExternalFilesDir(null), "Wallpaper"));
    }

    /**
     * The app's private data folder (cropped images go here), ending in a separator.
     */
    public static String getDataDirectoryPath(Context context) {
        return folder(context.getFilesDir());
    }

    private static String folder(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
