/*
 * Asks Google Play services whether the current location settings, including Bluetooth Low Energy,
 * satisfy a default location request, and if not, lets the system prompt the user to change them.
 * Only failures are handled: a resolvable failure opens the system settings dialog, other outcomes
 * are just logged.
 */
package com.galvemex.phonak.dsapp.views.discoverpair;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class LocationServicesEnabler {
    private static final String TAG = LocationServicesEnabler.class.getSimpleName();
    /**
     * Request code for the settings dialog; its result is delivered to the activity's
     * onActivityResult under this value.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1123;

    /**
     * Checks the location settings (including BLE) and asks the user to enable them if required.
     */
    public void enable(final Activity activity) {
        Log.d(TAG, "enable() called");

        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity)
                .checkLocationSettings(getLocationSettingsRequest());

        // Registered with the activity as scope, so the listener is removed when the activity
        // stops; a successful check has no listener and does nothing further.
        task.addOnFailureListener(activity, new OnFailureListenerImpl(activity));
    }

    private LocationSettingsRequest getLocationSettingsRequest() {
        // setNeedBle makes Bluetooth Low Energy being off also count as unsatisfied settings.
        return new LocationSettingsRequest.Builder()
                .addLocationRequest(new LocationRequest())
                .setNeedBle(true)
                .build();
    }

    private static class OnFailureListenerImpl implements OnFailureListener {
        private Activity activity;

        OnFailureListenerImpl(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(@NonNull Exception e) {
            Log.d(TAG, "onFailure() called with: e = [" + e + "]");

            final int statusCode = ((ApiException) e).getStatusCode();
            switch (statusCode) {
                // The settings cannot be fixed through a dialog here, so the case is only logged.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.d(TAG, "SETTINGS_CHANGE_UNAVAILABLE");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.d(TAG, "RESOLUTION_REQUIRED");

                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // Shows the system dialog that lets the user turn the missing settings on;
                        // a failure to send the intent is logged and ignored.
                        resolvable.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                    }
                    catch (IntentSender.SendIntentException sendEx) {
                        Log.e(TAG, Log.getStackTraceString(sendEx));
                    }

                    break;
                default:
                    Log.w(TAG, "Unknown statusCode " + statusCode);
                    break;
            }
        }
    }
}
