/*
 * Watches Android bond-state broadcasts for one Bluetooth device, chosen by address at
 * construction, and reports the outcome of a bonding attempt to a single observer.
 * registerObserver stores the callback and registers this receiver with the context; onReceive
 * filters by address and feeds each new state to onBondStateChange, which compares it with the
 * previous state and calls the observer only on BONDING to BONDED or BONDING to NONE.
 * unregisterObserver undoes the registration, so the two calls are meant to be paired.
 */
package com.galvemex.mobilecore.broadcastreceivers;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galvemex.mobilecore.BleDeviceBondingObserverCallback;
import com.galvemex.mobilecore.BleDeviceBondingStatus;
import com.galvemex.mobilecore.DeviceIdentity;
import com.galvemex.mobilecore.DeviceIdentityImpl;
import com.galvemex.mobilecore.LogService;

public final class BondReceiver extends BroadcastReceiver {
    public BondReceiver(LogService logService, Context context, BluetoothDevice device) {
        this.logService = logService;
        this.context_ = context;
        this.filter_ = null;
        this.callback_ = null;
        // Only the address is kept, so later broadcasts are matched by comparing strings, not
        // device objects; oldBondState_ starts at NONE so a first BONDING event notifies nothing.
        this.address_ = device.getAddress();
        this.oldBondState_ = BluetoothDevice.BOND_NONE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            // A missing extra yields Integer.MIN_VALUE, which is logged as BOND_INVALID_STATE and
            // still stored as the previous state.
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,
                    Integer.MIN_VALUE);
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String address = device.getAddress();
            if (address_.equals(address)) {
                onBondStateChange(bondState);
            }
        } else {
            logService.error(TAG, "Unexpected action: " + action);
        }
    }

    public void registerObserver(BleDeviceBondingObserverCallback callback) {
        // A second registration without unregistering first throws, leaving the current observer
        // and receiver registration untouched.
        if (callback_ != null) {
            logService.error(TAG, "Only one observer currently supported");
            throw new RuntimeException("Only one observer currently supported");
        }

        callback_ = callback;
        createBondIntentFilter();
    }

    public void unregisterObserver(BleDeviceBondingObserverCallback callback) {
        // Does nothing when no observer is set; otherwise removes the receiver and clears whatever
        // observer is stored.
        if (callback_ != null) {
            deleteBondIntentFilter();
            callback_ = null;
        }
    }

    public DeviceIdentity getDeviceIdentity() { return new DeviceIdentityImpl(address_); }

    private void createBondIntentFilter() {
        filter_ = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context_.registerReceiver(this, filter_);
    }

    private void deleteBondIntentFilter() {
        // If unregistering fails, the error is only logged, filter_ keeps its value and
        // unregisterObserver still clears the observer.
        try {
            context_.unregisterReceiver(this);
            filter_ = null;
        } catch (Exception e) {
            logService.error(TAG, e.getMessage());
        }
    }

    private void onBondStateChange(int bondState) {
        logService.debug(TAG, "bondState: " + bondStateToString(bondState));

        // Example: BONDING then BONDED reports SUCCESS; BONDING then NONE reports
        // REMOTE_NOT_PAIRABLE; NONE to BONDING, or a repeated state, is only logged.
        if (oldBondState_ == BluetoothDevice.BOND_BONDING && bondState == BluetoothDevice.BOND_BONDED) {
            notifyObservers(BleDeviceBondingStatus.SUCCESS);
        } else if (oldBondState_ == BluetoothDevice.BOND_BONDING && bondState == BluetoothDevice.BOND_NONE) {
            notifyObservers(BleDeviceBondingStatus.REMOTE_NOT_PAIRABLE);
        }

        // Updated on every matching broadcast, including invalid states, and kept for the
        // receiver's lifetime across observer changes.
        oldBondState_ = bondState;
    }

    private String bondStateToString(int bondState) {
        switch(bondState) {
            case BluetoothDevice.BOND_NONE:
                return "BOND_NONE";
            case BluetoothDevice.BOND_BONDING:
                return "BOND_BONDING";
            case BluetoothDevice.BOND_BONDED:
                return "BOND_BONDED";
            default:
                return "BOND_INVALID_STATE";
        }
    }

    private void notifyObservers(BleDeviceBondingStatus status) {
        logService.debug(TAG, "Notify bonding state change to state: " + status.name());
        if (callback_ != null) {
            callback_.onBonded(status, getDeviceIdentity());
        }
    }

    final static String TAG = "BondReceiver";

    private final LogService logService;
    private final Context context_;
    private IntentFilter filter_;
    private String address_;
    private BleDeviceBondingObserverCallback callback_;
    private int oldBondState_;
}
