/*
 * Receives Firebase Instance ID token refreshes and hands each new token to the app's notification
 * model for upload. If that model does not exist, the token is not passed on and only the event is
 * logged.
 */
package com.galvemex.distancesupport.ui.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.galvemex.distancesupport.model.factory.Factory;

public class DSFirebaseInstanceIDService extends FirebaseInstanceIdService
{
   private static final String TAG = "DSFirebaseIIDService";

   private boolean started = false;

   /**
    * Called if InstanceID token is updated, including when it is initially generated.
    */
   @Override
   public void onTokenRefresh()
   {
      // Get updated InstanceID token.
      String refreshedToken = FirebaseInstanceId.getInstance().getToken();
      // Only the event is logged, not the token value.
      Log.d(TAG, "Refreshed token received");

      NotificationUploadToken(refreshedToken);
   }

   private void NotificationUploadToken(String token)
   {
      if (Factory.instance.getNotification() != null)
      {
         Factory.instance.getNotification().setTokenToUpload(token);
      }
      else
      {
         Log.d(TAG, "Notification is null -> Probably the app is not running.");
      }
   }
}
