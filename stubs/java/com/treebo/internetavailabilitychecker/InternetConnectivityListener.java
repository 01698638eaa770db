// Stand-in for the internet-availability-checker library (not served): a listener of connectivity changes.
package com.treebo.internetavailabilitychecker;

public interface InternetConnectivityListener {
    void onInternetConnectivityChanged(boolean isConnected);
}
