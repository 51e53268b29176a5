/*
 * Keeps the paired hearing devices keyed by serial number and tells bound observers when pairing
 * adds a device, fails or removes one. The map is filled from the manager's paired devices at
 * construction. pair records the scanned device as pending and asks the manager to pair its serial
 * number. The manager's didFinishPairing, reposted to the main looper, turns that pending entry
 * into a Device or a failure. New observers get a snapshot of the devices through
 * initializePairing and are kept only if it returns true.
 */
package com.galvemex.remotesupport.model.pairing;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.PairedDevice;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.pairing.PairingManager;
import com.galvemex.remotesupport.manager.pairing.PairingManagerListener;
import com.galvemex.remotesupport.model.device.Device;
import com.galvemex.remotesupport.model.scan.ScannedDevice;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class Pairing implements PairingManagerListener {

    private static final String TAG = Pairing.class.getSimpleName();

    private final PairingManager manager;
    private final Hashtable<String, Device> devices;
    private final Handler handler;
    private final List<PairingObserver> observers;
    /**
     * Scanned devices waiting for a pairing result, keyed by serial number. An entry lives from
     * pair until didFinishPairing handles that serial.
     */
    private final Hashtable<String, ScannedDevice> pendingScannedDevices;

    public Pairing(PairingManager manager) {
        this.manager = manager;

        this.devices = new Hashtable<>();
        for (PairedDevice pairedDevice : manager.getPairedDevices()) {
            devices.put(pairedDevice.getSerialNumber(), new Device(pairedDevice));
        }
        // The listener is set after the devices map is filled from the manager's list.
        this.manager.setPairingListener(this);

        this.handler = new Handler(Looper.getMainLooper());
        this.observers = new ArrayList<>();
        this.pendingScannedDevices = new Hashtable<>();
    }

    public boolean bindObserver(PairingObserver observer) {
        // An observer already bound gets true again without a second initializePairing.
        if (observers.contains(observer)) {
            Model.Log.d(TAG, ExtensionsKt.toPublic("bindObserver() observer: " + observer));
            return true;
        } else {
            Model.Log.i(TAG, ExtensionsKt.toPublic("bindObserver() observer: " + observer));
            // The observer receives a copied list, not the live map; if it returns false it is not
            // bound and gets no later events.
            boolean initialized = observer.initializePairing(new ArrayList<>(devices.values()));
            if (initialized) {
                observers.add(observer);
                return true;
            } else {
                Model.Log.e(TAG, ExtensionsKt.toPublic("bindObserver() initialize: false"));
                return false;
            }
        }
    }

    public boolean unbindObserver(PairingObserver observer) {
        if (observers.contains(observer)) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("unbindObserver() observer: " + observer));
            observers.remove(observer);
            // stopPair is called on unbind only while no device is paired.
            if (devices.isEmpty()) {
                manager.stopPair();
            }
        } else {
            Model.Log.w(TAG, ExtensionsKt.toPublic("unbindObserver() contains: false, observer: " + observer));
        }
        return false;
    }

    public int devicesSize() {
        return devices.size();
    }

    public void pair(ScannedDevice scannedDevice) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("pair() scannedDevice:"), ExtensionsKt.toPrivate(String.valueOf(scannedDevice)));
        // Recorded before the manager call so didFinishPairing can find the scanned data. Pairing
        // the same serial twice replaces the earlier entry.
        pendingScannedDevices.put(scannedDevice.getSerialNumber(), scannedDevice);
        manager.pair(scannedDevice.getSerialNumber());
    }

    public void unpairAll() {
        handler.post(() -> {
            Model.Log.d(TAG, ExtensionsKt.toPublic("unpairAll()"));
            List<Device> currentDevices = new ArrayList<>(devices.values());
            for (Device device : currentDevices) {
                // Iterating a copy lets an observer unbind from inside its callback without
                // disturbing the loop.
                for (PairingObserver observer : new ArrayList<>(observers)) {
                    observer.didRemovePairedDevice(device);
                }
            }
            // Every observer hears of every device before both maps are cleared and the manager is
            // asked to remove all devices.
            pendingScannedDevices.clear();
            devices.clear();
            manager.removeAllPairedDevices();
        });
    }

    @Override
    public void didFinishPairing(String serialNumber, String serializedPairedDeviceHandle, String rendezvousId, RemoteSupportError error) {
        handler.post(() -> {
            // Only serials sent through pair and not yet finished are handled; any other result is
            // logged and dropped.
            ScannedDevice scannedDevice = pendingScannedDevices.get(serialNumber);
            if (scannedDevice != null) {
                Model.Log.i(TAG, ExtensionsKt.toPublic("didFinishPairing() serialNumber:"), ExtensionsKt.toSerialNumber(serialNumber), ExtensionsKt.toPublic("serializedPairedDeviceHandle: " + serializedPairedDeviceHandle + ", rendezvousId:"), ExtensionsKt.toPrivate(rendezvousId), ExtensionsKt.toPublic(", error: '" + error + "'"));

                if (error != null) {
                    for (PairingObserver observer : new ArrayList<>(observers)) {
                        observer.didFailPairScannedDevice(scannedDevice, error);
                    }
                } else {
                    // Combines the scanned device's data with the handle returned by the manager;
                    // put replaces any device already stored under this serial.
                    Device device = new Device(serialNumber,
                            scannedDevice.getBinauralGroupId(),
                            scannedDevice.getBluetoothName(),
                            scannedDevice.getType(),
                            scannedDevice.getVersion(),
                            scannedDevice.getPrivateLabel(),
                            scannedDevice.getPosition(),
                            serializedPairedDeviceHandle);
                    devices.put(serialNumber, device);
                    for (PairingObserver observer : new ArrayList<>(observers)) {
                        observer.didAddPairedDevice(device, rendezvousId);
                    }
                }
                // Removed after either outcome, so a second result for the same serial is logged
                // as unknown.
                pendingScannedDevices.remove(serialNumber);
            } else {
                Model.Log.w(TAG, ExtensionsKt.toPublic("didFinishPairing() scannedDevice: null, serialNumber:"), ExtensionsKt.toSerialNumber(serialNumber), ExtensionsKt.toPublic("serializedPairedDeviceHandle: " + serializedPairedDeviceHandle + ", error: '" + error + "'"));
            }
        });
    }
}
