/*
 * Watches Bluetooth reachability and opens BluetoothActivity whenever Bluetooth is reported off,
 * both for the initial state and for later changes. It binds itself in the constructor and unbinds
 * in finalize. Launches go through a Handler, so the activity start runs on the looper of the
 * thread that built this object.
 */
package com.galvemex.distancesupport.ui.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;

public class BluetoothOffManager implements ReachabilityObserver {

    private Context context;
    /**
     * Created in the constructor and tied to that thread's Looper, so the constructor must run on
     * a thread that has one.
     */
    Handler handler;

    public BluetoothOffManager(Context context) {
        this.context = context;
        handler = new Handler();
        Factory.instance.getReachability().bindObserver(this);
    }

    private void launchBTActivity() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // NEW_TASK is required because the stored context may not be an activity.
                context.startActivity(new Intent(context, BluetoothActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    @Override
    public void didChangeInternetReachability(ReachabilityObserver.Reachability newReachability) {
        // nothing
    }

    @Override
    public boolean initializeReachability(boolean bluetoothReachabiltiy, ReachabilityObserver.Reachability reachaiblity) {
        if (!bluetoothReachabiltiy) {
            launchBTActivity();
        }
        return true;
    }

    @Override
    public void didChangeBluetoothReachability(boolean newBluetoothReachabiltiy) {
        // Only an off report triggers a launch; an on report does nothing here.
        if (!newBluetoothReachabiltiy) {
            launchBTActivity();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        Factory.instance.getReachability().unbindObserver(this);
        super.finalize();
    }
}
