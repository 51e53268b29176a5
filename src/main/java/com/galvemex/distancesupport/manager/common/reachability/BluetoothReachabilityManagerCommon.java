/*
 * Reports whether the device's Bluetooth adapter is on and lets callers switch it. A receiver
 * registered in the constructor for adapter state broadcasts routes each change into didChange.
 * That work, listener registration and enable/disable requests all run on one private
 * HandlerThread, so the listener list is touched only there. addListener blocks its caller until
 * that thread has stored the listener and read the current state, then returns a copy of it.
 * Change notifications go out only while isAppOnForeground finds a foreground process.
 */
package com.galvemex.distancesupport.manager.common.reachability;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.galvemex.distancesupport.manager.reachability.BluetoothReachabilityListener;
import com.galvemex.distancesupport.manager.reachability.BluetoothReachabilityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class BluetoothReachabilityManagerCommon implements BluetoothReachabilityManager {

    private final BluetoothAdapter adapter;
    /**
     * Shared result slot, written on the handler thread and read by addListener only after the
     * latch opens.
     */
    private final Inititalisation inititalisation;
    private Context context;
    private static final String TAG = BluetoothReachabilityManagerCommon.class.getSimpleName();
    private final List<BluetoothReachabilityListener> listeners;
    /**
     * Bound to the looper of a dedicated thread started in the constructor, and serialises all
     * access to the list and the adapter.
     */
    private final Handler handler;
    private CountDownLatch countDownLatch;

    public BluetoothReachabilityManagerCommon(Context context) {
        HandlerThread manager = new HandlerThread(TAG);
        this.context = context;
        manager.start();
        this.handler = new Handler(manager.getLooper());
        this.listeners = new ArrayList<BluetoothReachabilityListener>();
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.inititalisation = new Inititalisation();
        context.registerReceiver(
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        final String action = intent.getAction();
                        if (action != null) {
                            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                                didChange();
                            }
                        }
                    }

                }
                , new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        );
    }
    /**
     * Returns true as soon as any listed process has foreground importance; a missing
     * ActivityManager or process list counts as background.
     */
    private static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();

        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void bluetoothReachabilityDidChangeOnBackground() {
        // Takes the same path as a broadcast, so it is still gated by the foreground check.
        didChange();
    }

    @Override
    public Inititalisation addListener(final BluetoothReachabilityListener listener) {
        Log.d(TAG, "addListener() listener=" + listener);
        // The caller waits on this latch. Calling addListener from the handler thread itself would
        // block forever, because the posted runnable could never run.
        final CountDownLatch latch = new CountDownLatch(1);
        this.countDownLatch = latch;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.add(listener);
                int bluetoothAdapterState = adapter.getState();
                Log.i(TAG, "addListener() bluetoothAdapterState=" + bluetoothAdapterState);
                // Only STATE_ON counts, so the turning-on and turning-off states report false.
                final boolean bluetoothAdapterIsOn = bluetoothAdapterState ==
                        BluetoothAdapter.STATE_ON;
                BluetoothReachabilityManagerCommon.this.inititalisation.reachability = bluetoothAdapterIsOn;
                latch.countDown();
            }
        });
        try {
            latch.await();
            // The copy is made after the wait, so a later addListener that overwrites the shared
            // slot cannot change what this caller received.
            Inititalisation clone = new Inititalisation();
            clone.reachability = BluetoothReachabilityManagerCommon.this.inititalisation.reachability;
            return (clone);
        } catch (InterruptedException e) {
            Log.e(TAG, "exception=" + e.getMessage());
            // An interrupted wait returns null instead of a result.
            return(null);
        }
    }

    @Override
    public void setBluetoothEnabled(final boolean bluetoothEnabled) {
        // The request is posted, so this returns before the adapter changes; the resulting state
        // reaches listeners later through the broadcast and didChange.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "setBluetoothEnabled() bluetoothEnabled=" + bluetoothEnabled);
                if (bluetoothEnabled) {
                    adapter.enable();
                } else {
                    adapter.disable();
                }
            }
        });
    }

    private void didChange() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(isAppOnForeground(context)) {
                    // The state is read when the runnable runs rather than taken from the
                    // broadcast, and listeners receive it with a null error.
                    int bluetoothAdapterState = adapter.getState();
                    Log.i(TAG, "didChange() bluetoothAdapterState=" + bluetoothAdapterState);
                    final boolean bluetoothAdapterIsOn = bluetoothAdapterState ==
                            BluetoothAdapter.STATE_ON;
                    for (BluetoothReachabilityListener listener : listeners) {
                        listener.didChangeBluetoothReachability(bluetoothAdapterIsOn, null);
                    }
                }
            }
        });
    }
}
