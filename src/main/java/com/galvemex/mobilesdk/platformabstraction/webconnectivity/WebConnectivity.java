/*
 * Reports the device's network link through Android's ConnectivityManager, mapping the active
 * network to WIFI, WWAN, OTHER or NOT_CONNECTED. Callers can poll with getIsConnectedToInternet or
 * getInternetConnectionType, or register observers. A BroadcastReceiver exists only while at least
 * one observer is registered: the first registration creates and registers it, and removing the
 * last observer unregisters it. On each connectivity broadcast the receiver re-queries the link
 * and passes the new type to every observer. The connectionType field is shared by the polling
 * path and the receiver and holds whichever result was computed last.
 */
package com.galvemex.mobilesdk.platformabstraction.webconnectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel;
import com.galvemex.mobilesdk.platformabstraction.logging.PlatformLogger;

import java.util.ArrayList;
import java.util.List;

public class WebConnectivity {

    private Context context;
    private PlatformLogger logger;
    /**
     * The receiver's lifetime follows this list: it is registered when the list goes from empty to
     * one entry and unregistered when it becomes empty again.
     */
    private List<WebConnectivityObserver> observers = new ArrayList<>();

    /**
     * Stays UNKNOWN until getIsConnectedToInternet or a broadcast first computes a value;
     * getInternetConnectionType alone does not update it.
     */
    private WebConnectionType connectionType = WebConnectionType.UNKNOWN;
    private BroadcastReceiver receiver;


    public WebConnectivity(Context context, PlatformLogger logger){
        this.context = context;
        this.logger = logger;
    }

    public void registerObserver(WebConnectivityObserver webConnectivityObserver) {
        // Adding the same observer twice keeps two entries, so it is notified twice and needs two
        // unregister calls before the receiver goes away.
        if(observers.size() == 0) {
            addListenerToWebConnectivityChanges();
        }
        observers.add(webConnectivityObserver);
    }

    public void unregisterObserver(WebConnectivityObserver webConnectivityObserver) {
        boolean removed = observers.remove(webConnectivityObserver);
        // Removing an observer that is not in the list leaves the receiver registered, so an extra
        // unregister call cannot unregister it early.
        if(removed && observers.size() == 0) {
           context.unregisterReceiver(receiver);
        }
    }

    public boolean getIsConnectedToInternet() {
        connectionType = getInternetConnectionType();
        // Refreshes the cached type first, then asks the extension function whether that type
        // counts as internet access.
        return WebConnectionTypeExtensionsKt.hasInternetConnection(connectionType);
    }

    public WebConnectionType getInternetConnectionType() {

        WebConnectionType returnValue;

        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is treated as no connection at all.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            // The log shows the platform's numeric network type, not the enum name.
            logger.log(LogLevel.INFO, "WebConnectivity: Device connected to the internet via " + networkInfo.getType() + ".");
            // Only Wi-Fi and mobile map to named types; any other active network, such as
            // Ethernet, becomes OTHER.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                returnValue = WebConnectionType.WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                returnValue = WebConnectionType.WWAN;
            } else {
                returnValue = WebConnectionType.OTHER;
            }
        } else {
            logger.log(LogLevel.INFO, "WebConnectivity: Device not connected to the internet.");
            returnValue = WebConnectionType.NOT_CONNECTED;
        }

        return returnValue;
    }

    private void addListenerToWebConnectivityChanges() {

        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String actionString = intent.getAction();
                // Only connectivity broadcasts lead to a refresh and notification.
                if (actionString.matches(ConnectivityManager.CONNECTIVITY_ACTION)) {

                    // Re-queries the manager instead of reading the intent's extras, so observers
                    // get the same mapping as getInternetConnectionType.
                    connectionType = getInternetConnectionType();

                    logger.log(LogLevel.INFO, "WebConnectivity:Received a connectivity action broadcast. ConnectionType: " +
                            connectionType + ".");

                    // Inform observers about connectivity change.
                    for(WebConnectivityObserver webConnectivityObserver : new ArrayList<>(observers)) {
                        // This runs on the main thread. A copy is iterated, so an observer may
                        // register or unregister here.
                        webConnectivityObserver.onConnectivityStateChanged(connectionType);
                    }
                }
            }
        };

        // Registered on the constructor's context, which unregisterObserver later uses to remove
        // it; that context must stay valid while observers exist.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
