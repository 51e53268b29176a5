/*
 * Opens BluetoothActivity whenever the reachability model reports Bluetooth off, both for the
 * initial state and on later changes; it registers itself as an observer on construction and
 * unregisters only when it is garbage collected.
 */
package com.galvemex.phonak.dsapp.views.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;

public class BluetoothOffManager implements ReachabilityObserver {

   private final Context context;
   private final Handler handler;

   public BluetoothOffManager(Context context) {
      this.context = context;
      // A Handler built without a looper binds to the constructing thread's looper, so this object
      // must be created on a looper thread such as main.
      this.handler = new Handler();
      Factory.instance.getReachability().bindObserver(this);
   }
   private void launchBTActivity() {
      // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, e.g. an
      // application context.
      this.handler.post(() -> BluetoothOffManager.this.context.startActivity(new Intent(context,BluetoothActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
   }

   @Override
   public boolean initializeReachability(boolean bluetooth, Reachability internetReachability) {
      if (!bluetooth) {
         launchBTActivity();
      }
      return true;
   }

   @Override
   public void didChangeBluetoothReachability(boolean reachability) {
      if (!reachability) {
         launchBTActivity();
      }
   }

   @Override
   public void didChangeInternetReachability(Reachability reachability) {
   }

   @Override
   protected void finalize() throws Throwable {
      Factory.instance.getReachability().unbindObserver(this);
      super.finalize();
   }
}
