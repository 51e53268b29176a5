/*
 * Tracks paired devices by serial number and relays pairing results from a PairingManager to bound
 * observers. The device map is seeded from the manager's paired devices at construction. pair()
 * records the scanned device as pending and asks the manager to pair it; the manager's
 * didFinishPairing callback, handled on the main thread, then turns the pending entry into a
 * Device or a failure notice. Unpairing tells observers, removes devices locally and asks the
 * manager to forget them. Observers get a snapshot of the devices when they bind, followed by add,
 * remove and failure events.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.manager.PairedDevice;
import com.galvemex.distancesupport.manager.PairingManager;
import com.galvemex.distancesupport.manager.PairingManagerListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class Pairing
        implements PairingManagerListener {

    /* ==============================================================================================
     *                  MEMBER VARIABLES
     * =============================================================================================*/

        private static final String TAG = Pairing.class.getSimpleName();

        private PairingManager manager;

        /**
         * Paired devices keyed by serial number; a new device with an existing serial replaces the
         * old entry.
         */
        private Hashtable<String, Device> devices;

        private List<PairingObserver> observers;

        private Handler handler;

        /**
         * Scanned devices whose pairing was requested but not yet answered, keyed by serial
         * number; didFinishPairing looks results up here and removes the entry.
         */
        private Hashtable<String, ScannedDevice> pendingScannedDevices;

    /* ==============================================================================================
     *                  INIT
     * =============================================================================================*/

    public Pairing(PairingManager manager) {
        this.manager = manager;
        devices = new Hashtable<>();
        for (PairedDevice pairedDevice : manager.getPairedDevices()) {
            devices.put(pairedDevice.getSerialNumber(), new Device(pairedDevice));
        }
        this.manager.setPairingListener(this);
        handler = new Handler(Looper.getMainLooper());
        observers = new ArrayList<>();
        pendingScannedDevices = new Hashtable<>();
    }

    /* ==============================================================================================
     *                  CALLBACK IMPLEMENTATION
     * =============================================================================================*/

        @Override
        public void didFinishPairing(
                final String serialNumber,
                final String serializedPairedDeviceHandle,
                final String error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Results for serials not requested through pair(), already answered, or
                    // cleared by unpairAll() find no entry and are only logged.
                    final ScannedDevice scannedDevice = pendingScannedDevices.get(serialNumber);

                    if (scannedDevice != null) {
                        Log.i(TAG, "didFinishPairing()"
                                + " serialNumber=" + serialNumber
                                + " serializedPairedDeviceHandle=" + serializedPairedDeviceHandle
                                + " error='" + error + "'");

                        if (error != null) {
                            for (PairingObserver observer : observers) {
                                observer.didFailPairScannedDevice(scannedDevice, error);
                            }
                        } else {
                            // Combines the scanned device's details with the handle the manager
                            // returned.
                            Device newDevice = new Device(serialNumber,
                                    scannedDevice.getBinauralGroupId(),
                                    scannedDevice.getBluetoothName(), scannedDevice.getType(),
                                    scannedDevice.getVersion(), scannedDevice.getPosition(),
                                    serializedPairedDeviceHandle);
                            devices.put(serialNumber, newDevice);

                            List<Device> alldevices = new ArrayList<>(devices.values());

                            for (PairingObserver observer : observers) {
                                observer.didAddPairedDevice(newDevice);
                            }
                        }
                        // Removed after both success and failure, so a repeated result for the
                        // same serial is ignored.
                        pendingScannedDevices.remove(serialNumber);
                    } else {
                        Log.d(TAG, "didFinishPairing()"
                                + " scannedDevice=null"
                                + " serialNumber=" + serialNumber
                                + " serializedPairedDeviceHandle=" + serializedPairedDeviceHandle
                                + " error='" + error + "'");
                    }
                }
            });
        }

    /* ==============================================================================================
     *                  PUBLIC METHODS
     * =============================================================================================*/

        public boolean bindObserver(PairingObserver observer) {
            // Binding twice does no harm: the observer is not initialized again and the call
            // reports success.
            if (observers.contains(observer)) {
                Log.w(TAG, "bindObserver()" + " observer=" + observer);
                return true;
            }
            Log.i(TAG, "bindObserver()" + " observer=" + observer);
            // The observer receives a copy, so later changes to the map do not alter the list it
            // was given.
            List<Device> devicesToNotify = new ArrayList<>(devices.values());
            // Added only if the observer accepts the initial list; a false return leaves it
            // unbound.
            if (observer.initializePairing(devicesToNotify)) {
                observers.add(observer);
            } else {
                Log.e(TAG, "bindObserver()" + " initialize");
                return false;
            }
            return true;
        }

        public int devicesSize() {
            return devices.size();
        }


        public void pair(final ScannedDevice deviceToPair) {
            Log.i(TAG, "pair()" + " scannedDevice=" + deviceToPair);
            // Pairing the same serial again replaces its pending entry.
            pendingScannedDevices.put(deviceToPair.getSerialNumber(), deviceToPair);
            manager.pair(deviceToPair.getSerialNumber());
        }

        public void unpair(final Device deviceToUnpair) {
            // Runs on the main thread like didFinishPairing, so a removal cannot interleave with a
            // pairing result being applied.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String serialNumber = deviceToUnpair.getSerialNumber();

                    if (devices.containsKey(serialNumber)) {
                        Log.i(TAG, "unpair()" + " device=" + deviceToUnpair);
                        // Observers are told before the device leaves the map and the manager; an
                        // unknown serial changes nothing.
                        for (PairingObserver observer : observers) {
                            observer.didRemovePairedDevice(deviceToUnpair);
                        }
                        devices.remove(serialNumber);
                        manager.remove(deviceToUnpair.getSerialNumber());

                        List<Device> alldevices = new ArrayList<>(devices.values());
                    } else {
                        Log.w(TAG, "unpair()" + " containsKey=false" + " device=" + deviceToUnpair);
                    }
                }
            });
        }

        public void unpairAll() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "unpairAll()");
                    List<Device> devicesToUnpair = new ArrayList<>(devices.values());

                    // Every device is announced to every observer before anything is cleared.
                    for (Device deviceToUnpair : devicesToUnpair) {
                        for (PairingObserver observer : observers) {
                            observer.didRemovePairedDevice(deviceToUnpair);
                        }
                    }
                    // Pending pairings are dropped as well, so results still in flight for them
                    // are only logged.
                    pendingScannedDevices.clear();
                    devices.clear();
                    manager.removeAllPairedDevices();
                }
            });
        }

        public boolean unbindObserver(PairingObserver observer) {
            if (observers.contains(observer)) {
                Log.i(TAG, "unbindObserver()" + " observer=" + observer);
                observers.remove(observer);

                // Pairing is stopped only when no device is paired.
                if (devices.isEmpty()) {
                    manager.stopPair();
                }
            } else {
                Log.w(TAG, "unbindObserver()" + " contains=false" + " observer=" + observer);
            }
            return false;
        }
}
