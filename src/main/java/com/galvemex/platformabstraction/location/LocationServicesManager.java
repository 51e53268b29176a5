/*
 * Wraps the Android location settings for the platform layer. isEnabled reads the system location
 * mode. enable asks the user to turn location on through the Play services settings resolution
 * dialog. Observers learn of changes through a broadcast receiver on the application context,
 * registered when the first observer is added and unregistered when the last one is removed. The
 * observer list and the receiver field must therefore change together. enable needs the
 * ActivityProvider to supply a current activity to host the dialog.
 */
package com.galvemex.platformabstraction.location;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.galvemex.mobilesdk.platformabstraction.location.ActivityProvider;
import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel;
import com.galvemex.platformabstraction.logging.PlatformLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages access to location services.
 */
public final class LocationServicesManager {

    /**
     * Request code given to startResolutionForResult; the user's answer reaches the hosting
     * activity's onActivityResult under this code.
     */
    public static final int LOCATION_CODE = 1;

    /**
     * Duplicates are allowed. Each entry is notified, so an observer added twice gets two calls
     * per change and needs two removals.
     */
    private List<LocationServicesObserver> observers = new ArrayList<LocationServicesObserver>();
    private Context context;
    private ActivityProvider activityProvider;
    private PlatformLogger platformLogger;
    private BroadcastReceiver receiver;

    public LocationServicesManager(Context applicationContext,
                                   ActivityProvider activityProvider,
                                   PlatformLogger loggerObject) {
        this.context = applicationContext;
        this.activityProvider = activityProvider;
        this.platformLogger = loggerObject;
    }

    /**
     * Asks the user to enable location services through a resolution dialog.
     */
    public void enable() {
        // Posting to the main looper lets enable be called from any thread; the dialog appears
        // later and no result comes back from this call.
        new Handler(Looper.getMainLooper()).post(new EnableLocationServicesRunnable());
    }

    /**
     * @return `true` if location services are enabled, `false` otherwise
     */
    public boolean isEnabled() {
        try {
            // Any mode other than LOCATION_MODE_OFF, such as battery-saving or sensors-only,
            // counts as enabled.
            int locationMode = Settings.Secure.getInt(context.getContentResolver(),
                    android.provider.Settings.Secure.LOCATION_MODE);

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            platformLogger.log(LogLevel.ERROR,
                    "LocationServicesManager:  Failed to determine if location services are enabled: "
                            + e.getMessage());

            e.printStackTrace();
        }

        // A missing setting is logged and reported as disabled.
        return false;
    }

    /**
     * Registers the provided observer for receiving changes to the availability of location
     * services.
     */
    public void registerObserver(LocationServicesObserver observer) {
        // The size is checked before adding, so the receiver is created only when the list goes
        // from zero observers to one.
        if (observers.size() == 0) {
            addListenerToLocationSettingChanges();
        }
        observers.add(observer);
    }

    /**
     * Unregisters the provided observer if it was previously registered by the caller.
     */
    public void unregisterObserver(LocationServicesObserver observer) {
        // remove returns false for an observer that is not listed, so the receiver stays
        // registered. Only the removal that empties the list unregisters it.
        if (observers.remove(observer) && observers.size() == 0) {
            context.unregisterReceiver(receiver);
        }
    }

    private void addListenerToLocationSettingChanges() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                    // Iterating over a copy lets observers register or unregister inside the
                    // callback without a ConcurrentModificationException. The broadcast carries no
                    // state, so isEnabled is read again for each observer. A providers change need
                    // not flip the on/off state, so observers can receive the same value
                    // repeatedly.
                    for (LocationServicesObserver observer : new ArrayList<>(observers)) {
                        observer.onEnabledStateChanged(isEnabled());
                    }
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    private final class EnableLocationServicesRunnable implements Runnable {
        @Override
        public void run() {
            // The activity is fetched when the runnable runs on the main thread, not when enable
            // was called.
            final Activity currentActivity = activityProvider.getCurrentActivity();

            LocationRequest locationRequest = new LocationRequest();
            // High accuracy is the strictest request, so the settings check fails, and a dialog is
            // offered, unless the device's settings meet it.
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest
                    .Builder()
                    .addLocationRequest(locationRequest);

            LocationServices
                    .getSettingsClient(context)
                    .checkLocationSettings(builder.build())
                    .addOnFailureListener(currentActivity, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (e instanceof ResolvableApiException) {
                                ResolvableApiException resolvable = (ResolvableApiException)e;

                                // Only RESOLUTION_REQUIRED opens the dialog; a resolvable
                                // exception with any other status ends here without action.
                                if (resolvable.getStatusCode()== LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                                    try {
                                        resolvable.startResolutionForResult(currentActivity, LOCATION_CODE);
                                    } catch (IntentSender.SendIntentException sendEx) {
                                        platformLogger.log(LogLevel.ERROR,
                                                "LocationServicesManager:  Failed to enable location: "
                                                        + sendEx.getMessage());

                                        sendEx.printStackTrace();
                                    }
                                }
                            } else {
                                platformLogger.log(LogLevel.ERROR,
                                        "LocationServicesManager:  Failed to enable location: " +
                                                e.getMessage());
                            }
                        }
                    });
        }
    }
}
