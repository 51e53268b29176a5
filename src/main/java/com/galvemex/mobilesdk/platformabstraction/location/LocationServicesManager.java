/*
 * Reports whether the device location setting is on, tells observers when location providers
 * change, and can ask the user through a Play services dialog to turn location on. isEnabled reads
 * the secure LOCATION_MODE setting, and the broadcast receiver calls it for each observer on every
 * providers-changed broadcast. The receiver is registered with the first observer and unregistered
 * with the last, so both methods share the observers list and receiver field. enable runs on the
 * main looper, where the current activity hosts the check and dialog, whose result returns to it
 * tagged LOCATION_CODE.
 */
package com.galvemex.mobilesdk.platformabstraction.location;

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
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel;
import com.galvemex.mobilesdk.platformabstraction.logging.PlatformLogger;

import java.util.ArrayList;
import java.util.List;

public final class LocationServicesManager {

    private ActivityProvider activityProvider;

    private Context context;
    private BroadcastReceiver receiver;
    /**
     * Request code handed to startResolutionForResult; the activity's onActivityResult receives it
     * with the user's answer to the dialog.
     */
    public static final int LOCATION_CODE = 1;

    private PlatformLogger platformLogger;

    /**
     * The receiver is registered while this list is non-empty; duplicates are allowed and each
     * entry gets its own callback.
     */
    private List<LocationServicesObserver> observers = new ArrayList<>();

    public LocationServicesManager(Context context, ActivityProvider activityProvider, PlatformLogger platformLogger) {
        this.context = context;
        this.activityProvider = activityProvider;
        this.platformLogger = platformLogger;
    }

    public boolean isEnabled() {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            platformLogger.log(LogLevel.ERROR, "LocationServicesManager:  Failed to determine if location services are enabled: " +e.getMessage());
            e.printStackTrace();
        }

        // locationMode stays 0 when the setting is missing, which equals LOCATION_MODE_OFF, so
        // that case reports false.
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Asks the user, on the main thread, to turn on location services if they are off.
     */
    public void enable() {
        new Handler(Looper.getMainLooper()).post(new EnableLocationServicesRunnable());
    }



    public void registerObserver(LocationServicesObserver observer) {
        // Checked before adding, so only the first observer registers the receiver; after the list
        // has emptied, the next call creates a fresh one.
        if(observers.size() == 0) {
            addListenerToLocationSettingChanges();
        }
        this.observers.add(observer);
    }

    public void unregisterObserver(LocationServicesObserver observer) {
        // Only unregister the receiver when the last registered observer is removed.
        if(observers.remove(observer) && observers.size() == 0) {
            // remove drops one occurrence, so an observer added twice must be removed twice before
            // the receiver is unregistered.
            context.unregisterReceiver(receiver);
        }
    }

    private void addListenerToLocationSettingChanges() {
        receiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {

                if(intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)){
                    // Iterates a copy so observers may unregister from inside their callback
                    // without breaking the loop.
                    for (LocationServicesObserver observer : new ArrayList<>(observers)) {
                        // isEnabled is read again for each observer rather than once per
                        // broadcast.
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
            // Read when the runnable runs on the main thread, not when enable was called.
            final Activity activity = activityProvider.getCurrentActivity();

            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            SettingsClient client = LocationServices.getSettingsClient(context);

            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

            // Only failures are handled; when settings already satisfy the request nothing
            // happens. The listener is tied to the activity, so Play services drops it when that
            // activity stops.
            task.addOnFailureListener(activity, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    if (exception instanceof ResolvableApiException) {

                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.

                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        // Other status codes on a resolvable exception are passed over without
                        // logging.
                        if(resolvable.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                            try {

                                // Show the dialog by calling startResolutionForResult().
                                resolvable.startResolutionForResult(activity, LOCATION_CODE);
                            } catch (IntentSender.SendIntentException sendEx) {
                                platformLogger.log(LogLevel.ERROR, "LocationServicesManager:  Failed to enable location: " +sendEx.getMessage());
                                sendEx.printStackTrace();
                            }
                        }
                    }
                    else {
                        platformLogger.log(LogLevel.ERROR, "LocationServicesManager:  Failed to enable location: " +exception.getMessage());
                    }
                }
            });
        }
    }
}
