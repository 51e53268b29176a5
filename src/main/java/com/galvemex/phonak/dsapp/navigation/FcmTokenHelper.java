/*
 * Uploads the Firebase messaging token through the shared notification component, observing it
 * only until one attempt ends. checkFcmTokenAndUpdate binds this observer when an upload is
 * needed. A STARTED state leads to register(), the component then requests the token through
 * didTokenRequested, and didRegister unbinds. A stop or an error also unbinds.
 */
package com.galvemex.phonak.dsapp.navigation;

import android.os.Handler;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.notification.NotificationObserver;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

public class FcmTokenHelper implements NotificationObserver {
  private static final String TAG = "FcmTokenHelper";
  /**
   * Set when initialization reports STARTED and reset on unbinding. It lets checkFcmTokenAndUpdate
   * register at once when the component is already started.
   */
  private boolean started = false;
  /**
   * Bound to the constructing thread's Looper, so the helper must be created on a thread that has
   * one, and the unbind work runs there.
   */
  private final Handler handler = new Handler();

  public void checkFcmTokenAndUpdate(){
    if (Factory.instance.getNotification().isTokenUploadNeeded()) {
      // Register NotificationObserver.
      Factory.instance.getNotification().bindObserver(this);
      if (started) Factory.instance.getNotification().register();
    }
  }

  @Override
  public boolean initializeNotificationState(GeneralStatus.GeneralState generalState, NotificationIntent notificationIntent) {
    if (generalState == GeneralStatus.GeneralState.STARTED) {
      started = true;
    }
    return true;
  }

  @Override
  public void didChangeNotificationState(GeneralStatus.GeneralState generalState, NotificationIntent notificationIntent, IxsaRiaError ixsaRiaError) {
    if (generalState == GeneralStatus.GeneralState.STARTED && ixsaRiaError == null) {
      Factory.instance.getNotification().register();
    } else if (generalState == GeneralStatus.GeneralState.STOPPED || ixsaRiaError != null) {
      unbindNotificationAsync();
      Log.e(TAG, "from didchangeMotificationState : " + ixsaRiaError);
    }
  }

  @Override
  public void didRegister(String s, IxsaRiaError ixsaRiaError) {
    if (ixsaRiaError != null) {
      Log.e(TAG, "Registration (upload FCM token) failed : " + ixsaRiaError);
    } else {
      Log.d(TAG, "token Successfully register in backened");
    }
    unbindNotificationAsync();
  }

  @Override
  public void didTokenRequested() {
    String token = FirebaseInstanceId.getInstance().getToken();
    Factory.instance.getNotification().setTokenToUpload(token);
  }

  /**
   * Posting defers the unbind and the reset of started until the current observer callback has
   * returned.
   */
  private void unbindNotificationAsync() {
    handler.post(() -> {
      started = false;
      Factory.instance.getNotification().unbindObserver(this);
    });
  }
}
