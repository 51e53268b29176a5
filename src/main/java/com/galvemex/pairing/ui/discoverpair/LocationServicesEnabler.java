package com.galvemex.pairing.ui.discoverpair;

import android.app.Activity;
import android.content.IntentSender;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * Helper class which prompts user to enable location services if needed
 */
@SuppressWarnings("SameParameterValue")
public final class LocationServicesEnabler {
    private static final String TAG = LocationServicesEnabler.class.getSimpleName();
    // *********************************************************************************************
    // Private Constants
    // *********************************************************************************************
    /**
     * Request code for the intent to turn on location
     */
    private static final int REQUEST_CHECK_SETTINGS = 1123;


    /**
     * Only failures are handled; satisfied settings need no action. The listener is tied to the
     * activity, so it is dropped when the activity stops.
     */
    public void enable(Activity activity) {
        Log.d(TAG, "enable() called");
        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(getLocationSettingsRequest());
        task.addOnFailureListener(activity, new OnFailureListenerImpl(activity));
    }

    /**
     * A default location request plus setNeedBle(true), so the check also requires Bluetooth LE
     * scanning to be available.
     */
    private LocationSettingsRequest getLocationSettingsRequest() {
        LocationRequest locationRequest = new LocationRequest();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setNeedBle(true);
        return builder.build();
    }

    /**
     * OnFailureListener for LocationSettingsResponse
     */
    private class OnFailureListenerImpl implements OnFailureListener {

        private Activity activity;

        OnFailureListenerImpl(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(@NonNull Exception e) {
            Log.d(TAG, "onFailure() called with: e = [" + e + "]");
            // Assumes every failure from the settings check is an ApiException.
            int statusCode = ((ApiException) e).getStatusCode();
            switch (statusCode) {
                // Only here is the exception a ResolvableApiException, and the system dialog is
                // started on the activity.
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.d(TAG, "RESOLUTION_REQUIRED");

                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Cast to a resolvable exception.
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // Show the dialog by calling startResolutionForResult().
                        resolvable.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Log the error.
                        Log.e(TAG, Log.getStackTraceString(sendEx));
                    }
                    break;
                // The user cannot change the settings, so no prompt is shown and the flow
                // continues.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.d(TAG, "SETTINGS_CHANGE_UNAVAILABLE");
                    // Location settings are not satisfied. However, we have no way to fix the
                    // settings so we won't show the dialog.
                    break;
                // Other codes are only logged.
                default:
                    Log.w(TAG, "Unknown statusCode " + statusCode);
                    break;
            }
        }
    }
}
