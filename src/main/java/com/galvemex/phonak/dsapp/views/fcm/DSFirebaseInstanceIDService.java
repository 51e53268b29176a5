/*
 * Receives FCM instance ID token refreshes. Each time, it reads the current token and passes it to
 * the notification object from Factory, which holds it for uploading. If that object is null, the
 * token is only logged and is not stored anywhere here.
 */
package com.galvemex.phonak.dsapp.views.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.galvemex.distancesupport.model.factory.Factory;

public class DSFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "DSFirebaseIIDService";
    private boolean started = false;

    /**
     * Called if InstanceID token is updated. Passes the new token on to be uploaded.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        // The token read just above may be null, and it is passed on unchanged.
        NotificationUploadToken(refreshedToken);
    }

    private void NotificationUploadToken(String token) {

        // Factory's notification object is null when the app is not running. In that case the
        // token is dropped.
        if(Factory.instance.getNotification() != null)
        {
            Factory.instance.getNotification().setTokenToUpload(token);
        }
        else
        {
            Log.d(TAG, "Notification is null -> Probably the app is not running.");
        }
    }
}
