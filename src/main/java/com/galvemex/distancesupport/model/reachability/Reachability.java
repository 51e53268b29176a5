/*
 * Combines Bluetooth and internet reachability from two managers into one state that
 * ReachabilityObserver instances are initialized with and notified about. The constructor
 * registers with both managers and seeds the state from their returned snapshots, translating the
 * manager's internet enum into ReachabilityObserver.Reachability. Later manager callbacks are
 * posted to the main looper, update the stored state, and notify observers only when a value
 * changes. Internet state is kept twice, raw and notified, and updateInternetNotification is the
 * one step that copies the raw value into the notified one.
 */
package com.galvemex.distancesupport.model.reachability;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.manager.reachability.BluetoothReachabilityListener;
import com.galvemex.distancesupport.manager.reachability.BluetoothReachabilityManager;
import com.galvemex.distancesupport.manager.reachability.InternetReachabilityListener;
import com.galvemex.distancesupport.manager.reachability.InternetReachabilityManager;

import java.util.ArrayList;
import java.util.List;

public class Reachability implements BluetoothReachabilityListener, InternetReachabilityListener {
    private static final String TAG = InternetReachabilityListener.Reachability.class.getSimpleName();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ReachabilityObserver> observers = new ArrayList<>();

    private final BluetoothReachabilityManager bluetoothReachabilityManager;

    /**
     * Current Bluetooth state, seeded from the manager's addListener snapshot.
     */
    private boolean bluetoothReachability;
    private ReachabilityObserver.Reachability internetReachability; // internal raw state
    private ReachabilityObserver.Reachability notifiedInternetReachability; // notified state for observers
    
    public Reachability(final BluetoothReachabilityManager bluetoothReachabilityManager, final InternetReachabilityManager internetReachabilityManager) {

        this.bluetoothReachabilityManager = bluetoothReachabilityManager;

        // addListener returns the manager's current state, so reachability is known before any
        // observer binds.
        bluetoothReachability = bluetoothReachabilityManager.addListener(this).reachability;
        InternetReachabilityListener.Reachability reachability = internetReachabilityManager.addListener(this).reachability;
        switch (reachability) {
            case INTERRUPTED:
                internetReachability = ReachabilityObserver.Reachability.INTERRUPTED;
                break;
            case WIFI:
                internetReachability = ReachabilityObserver.Reachability.WIFI;
                break;
            case WWAN:
                internetReachability = ReachabilityObserver.Reachability.WWAN;
                break;
            case OTHER:
                internetReachability = ReachabilityObserver.Reachability.OTHER;
                break;
            // An unknown value at construction is treated as INTERRUPTED, so internetReachability
            // is set on every path.
            default:
                Log.w(TAG, "didChange() reachability=" + reachability);
                internetReachability = ReachabilityObserver.Reachability.INTERRUPTED;
                break;
        }
        // Seeds the notified state without notifying anyone, since no observers can be bound yet.
        updateInternetNotification();
    }

    public boolean bindObserver(final ReachabilityObserver observer) {
        Log.i(TAG, "bindObserver() observer=" + observer);
        // A repeated bind succeeds without re-initializing the observer.
        if (observers.contains(observer)) {
            Log.w(TAG, "bindObserver() contains=true observer=" + observer);
            return true;
        }
        // New observers receive the Bluetooth state and the notified internet state, not the raw
        // one; they are kept only if initializeReachability returns true.
        if (observer.initializeReachability(bluetoothReachability, notifiedInternetReachability)) {
            observers.add(observer);
            return true;
        } else {
            Log.e(TAG, "bindObserver() initializeReachability=false observer=" + observer);
            return false;
        }
    }

    /**
     * Forwards to the manager; this class's stored state changes only when the manager calls back.
     */
    public void setBluetoothEnabled(boolean enable){
        bluetoothReachabilityManager.setBluetoothEnabled(enable);
    }

    public boolean unbindObserver(final ReachabilityObserver observer) {
        Log.i(TAG, "unbindObserver() observer=" + observer);
        if (observers.contains(observer)) {
            observers.remove(observer);
        } else {
            Log.w(TAG, "unbindObserver() contains=false observer=" + observer);
        }
        return false;
    }

    public void bluetoothReachabilityDidChangeOnBackground() {
        bluetoothReachabilityManager.bluetoothReachabilityDidChangeOnBackground();
    }

    @Override
    public void didChangeBluetoothReachability(final boolean reachability, final String error) {
        // Posted to the main looper so callback state updates run on the main thread; the error
        // string is only logged.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didChangeBluetoothReachability() reachability=" + reachability + " error=\'" + error + "\'");
                // Repeated reports of the same value are dropped.
                if (bluetoothReachability != reachability) {
                    bluetoothReachability = reachability;
                    for (ReachabilityObserver reachabilityObserver : observers) {
                        reachabilityObserver.didChangeBluetoothReachability(bluetoothReachability);
                    }
                }
            }
        });
    }

    @Override
    public void didChange(final InternetReachabilityListener.Reachability reachability) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (reachability) {
                    case INTERRUPTED:
                        internetReachability = ReachabilityObserver.Reachability.INTERRUPTED;
                        break;
                    case WIFI:
                        internetReachability = ReachabilityObserver.Reachability.WIFI;
                        break;
                    case WWAN:
                        internetReachability = ReachabilityObserver.Reachability.WWAN;
                        break;
                    case OTHER:
                        internetReachability = ReachabilityObserver.Reachability.OTHER;
                        break;
                    // Unlike the constructor, an unknown value here is ignored and leaves the
                    // stored state unchanged.
                    default:
                        Log.w(TAG, "didChange() reachability=" + reachability);
                        return;
                }
                updateInternetReachability();
            }
        });
    }

    private void updateInternetReachability() {
        // Compares the notified state before and after the refresh: WIFI then WWAN notifies each
        // observer once, while WIFI then WIFI notifies nobody.
        ReachabilityObserver.Reachability prev = notifiedInternetReachability;
        updateInternetNotification();
        if (prev != notifiedInternetReachability) {
            if (observers.size() > 0) {
                for (ReachabilityObserver observer : observers) {
                    observer.didChangeInternetReachability(notifiedInternetReachability);
                }
            } else {
                // With no observers, the change is only logged.
                Log.i(TAG, "updateInternetReachability() reachability=" + notifiedInternetReachability);
            }
        }
    }

    private void updateInternetNotification() {
        // Each of the four known values is copied to the notified state as it is.
        switch (internetReachability) {
            case WWAN:
                notifiedInternetReachability = internetReachability;
                break;
            case INTERRUPTED:
            case WIFI:
            case OTHER:
                notifiedInternetReachability = internetReachability;
                break;
            default:
                Log.w(TAG, "updateInternetReachability() internetReachability=" + internetReachability);
        }
    }
}
