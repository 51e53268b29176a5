/*
 * Watches Bluetooth reachability and opens BluetoothActivity whenever Bluetooth is reported off,
 * either in the initial state or on a later change. It registers with the Factory's Reachability
 * in its constructor and unregisters in finalize. The activity launch is posted through a Handler
 * created in the constructor.
 */
package com.galvemex.distancesupport.app.shared.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.ReachabilityObserver;

public class BluetoothOffManager implements ReachabilityObserver {

    private Context context = null;
    Handler handler;

    public BluetoothOffManager(Context iContext) {
        context   = iContext;
        // new Handler() binds to the constructing thread's Looper, so the manager must be built on
        // a thread that has one, such as the main thread.
        handler = new Handler();
        Factory.instance.getReachability().bindObserver(this);
    }

    private void launchBTActivity() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // FLAG_ACTIVITY_NEW_TASK is required because the stored context may not be an
                // Activity.
                context.startActivity(new Intent(context, BluetoothActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    // ReachabilityObserver
    @Override
    public boolean initializeReachability(boolean bluetoothReachabiltiy, ReachabilityObserver.Reachability internetReachability, String carrier, String cellStandard) {
        if (!bluetoothReachabiltiy)
            launchBTActivity();
        return true;
    }

    @Override
    public void didChangeInternetReachability(ReachabilityObserver.Reachability internetReachability, String carrier, String cellStandard) {}

    @Override
    public void didChangeBluetoothReachability(boolean bluetoothReachabiltiy) {
        if (!bluetoothReachabiltiy)
            launchBTActivity();
    }

    @Override
    protected void finalize() throws Throwable {
        Factory.instance.getReachability().unbindObserver(this);
        super.finalize();
    }
}
