/*
 * Keeps one lazily created instance per process. It holds the application context rather than the
 * caller's, so an activity passed in is not retained.
 */
package com.Belnomex.wallpaper.provider;

import android.content.Context;

/**
 * One shared instance per process, bound to the application context.
 */
public class AccountProvider {
    private static AccountProvider accountProvider;
    private final Context context;

    private AccountProvider(Context context) {
        this.context = context;
    }

    public static AccountProvider sharedClass(Context context) {
        if (accountProvider == null) {
            accountProvider = new AccountProvider(context.getApplicationContext());
        }
        return accountProvider;
    }
}
