package com.Belnomex.wallpaper.service;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the wallpaper and app-center server. Its base URL is the one setting, the system property
 * "wallpaper.server" (default: this machine, port 8080).
 */
public class WallPaperClient {
    public static final String SERVER_PROPERTY = "wallpaper.server";

    public static Retrofit getClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the screens on the main thread.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }

    public static Retrofit getAppCenter() {
        return getClient();
    }
}
