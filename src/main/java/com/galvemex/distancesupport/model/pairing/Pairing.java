/*
 * Keeps a table of paired devices keyed by serial number and passes pairing events to bound
 * observers. The table is filled from the manager's paired list at construction. pair records the
 * scanned device as pending and then asks the manager to pair it. The manager later calls
 * didFinishPairing, which runs on the main thread and either turns the pending entry into a Device
 * or reports the failure. unpair and unpairAll also run on the main thread through the shared
 * handler, telling observers before dropping devices and informing the manager. A newly bound
 * observer receives the current device list and is refused if its initialization returns false.
 */
package com.galvemex.distancesupport.model.pairing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.PairedDevice;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.pairing.PairingManager;
import com.galvemex.distancesupport.manager.pairing.PairingManagerListener;
import com.galvemex.distancesupport.model.device.Device;
import com.galvemex.distancesupport.model.scan.ScannedDevice;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Platform wrapper(model) for pairing handling.
 */
public class Pairing implements PairingManagerListener {
	private static final String TAG = Pairing.class.getSimpleName();

	private PairingManager manager;
	/**
	 * Keyed by serial number, so a later successful pairing for the same serial replaces the
	 * existing entry.
	 */
	private Hashtable<String, Device> devices;
    private Handler handler;
    private List<PairingObserver> observers;
    /**
     * Scanned devices waiting for a manager result, keyed by serial; didFinishPairing only logs
     * results that have no entry here.
     */
    private Hashtable<String, ScannedDevice> pendingScannedDevices;

	public Pairing(PairingManager manager) {
        this.manager = manager;
        devices = new Hashtable<String, Device>();
        for (PairedDevice pairedDevice : this.manager.getPairedDevices()) {
        	devices.put(pairedDevice.getSerialNumber(), new Device(pairedDevice));
        }
        // The listener is registered only after the table has been seeded from the manager's
        // current paired list.
        this.manager.setPairingListener(this);

        handler = new Handler(Looper.getMainLooper());
        observers = new ArrayList<PairingObserver>();
        pendingScannedDevices = new Hashtable<String, ScannedDevice>();
    }

	/**
	 * Bind a pairing observer.
	 *
	 * @param observer The given observer.
	 * @return true if the observer can be bound false otherwise.
	 */
    public boolean bindObserver(PairingObserver observer) {
		// Binding the same observer again returns true without calling initializePairing a second
		// time.
		if (observers.contains(observer)) {
			Log.w(TAG, "bindObserver() observer=" + observer);
			return true;
		}
		Log.i(TAG, "bindObserver() observer=" + observer);

		// return true if contains or initialized
        if (observer.initializePairing(new ArrayList<Device>(devices.values()))) {
            // The observer is added only after its initialization succeeds, so a refused observer
            // receives no later events.
            observers.add(observer);
            return true;
        } else {
        	Log.e(TAG, "bindObserver() initialize");
        	return false;
        }
    }

	/**
	 * Get the size of the devices.
	 *
	 * @return The size of the devices.
	 */
    public int devicesSize() {
        return devices.size();
    }

	/**
	 * Pair a given scanned device.
	 *
	 * @param scannedDevice The given scanned device.
	 */
    public void pair(ScannedDevice scannedDevice) {
        Log.i(TAG, "pair() scannedDevice=" + scannedDevice);
        // Stored before manager.pair so the result callback can find the scanned data; pairing the
        // same serial again replaces the earlier pending entry.
        pendingScannedDevices.put(scannedDevice.getSerialNumber(), scannedDevice);
        manager.pair(scannedDevice.getSerialNumber());
    }

	/**
	 * Unpair a given device.
	 *
	 * @param device The given device.
	 */
    public void unpair(final Device device) {
        // Posted to the main looper so the table and observers change on the same thread as
        // pairing results.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String serialNumber = device.getSerialNumber();
                if (devices.containsKey(serialNumber)) {
                    Log.i(TAG, "unpair() device=" + device);
                    // Loops over a copy, so an observer may unbind during its callback without
                    // breaking the iteration.
                    for (PairingObserver observer : new ArrayList<>(observers)) {
                        observer.didRemovePairedDevice(device);
                    }
                    // Observers are notified first, while the device is still in the table.
                    devices.remove(serialNumber);
                    manager.remove(device.getSerialNumber());
                    ArrayList<Device> array = new ArrayList<Device>(devices.values());
                } else {
                    Log.w(TAG, "unpair() containsKey=false device=" + device);
                }
            }
        });
    }

	/**
	 * Unpair all devices.
	 */
    public void unpairAll() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "unpairAll()");

                ArrayList<Device> array = new ArrayList<Device>(devices.values());
                for (Device device : array) {
                    for (PairingObserver observer : new ArrayList<>(observers)) {
                        observer.didRemovePairedDevice(device);
                    }
                }
                // Pending pairings are dropped too, so a result that arrives later finds no entry
                // and is only logged.
                pendingScannedDevices.clear();
                devices.clear();
                manager.removeAllPairedDevices();
            }
        });
    }

	/**
	 * Unbind an observer.
	 *
	 * @param observer The given observer.
	 * @return always false.
	 */
    public boolean unbindObserver(PairingObserver observer) {

        if (observers.contains(observer)) {
            Log.i(TAG, "unbindObserver() observer=" + observer);
            observers.remove(observer);
			// Pairing is stopped on any successful unbind while no device is paired, even if other
			// observers remain bound.
			if (devices.isEmpty())
				manager.stopPair();
        } else {
            Log.w(TAG, "unbindObserver() contains=false observer=" + observer);
        }
        // Returns false in both branches, whether or not the observer was bound.
        return false;
    }


    @Override
    public void didFinishPairing(final String serialNumber, final String serializedPairedDeviceHandle,
   			final String rendezvousId, final IxsaRiaError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Example: after pair(A), a successful result for A builds a Device from A's scan
                // data plus the returned handle, while a result for an unknown serial B is only
                // logged.
                ScannedDevice scannedDevice = pendingScannedDevices.get(serialNumber);

                if (scannedDevice != null) {
                    Log.i(TAG, "didFinishPairing() serialNumber=" + serialNumber +
                    		" serializedPairedDeviceHandle=" + serializedPairedDeviceHandle +
                            " rendezvousId=" + rendezvousId + " error='" + error + "'");

                    // A non-null error means the pairing failed, so no device is added.
                    if (error != null) {
                        for (PairingObserver observer : new ArrayList<>(observers)) {
                            observer.didFailPairScannedDevice(scannedDevice, error);
                        }
                    } else {
                        Device device = new Device(serialNumber, scannedDevice.getBinauralGroupId(),
                        		scannedDevice.getBluetoothName(), scannedDevice.getType(),
								scannedDevice.getVersion(), scannedDevice.getPrivateLabel(),
								scannedDevice.getPosition(), serializedPairedDeviceHandle);
                        devices.put(serialNumber, device);

                        for (PairingObserver observer : new ArrayList<>(observers)) {
                            observer.didAddPairedDevice(device, rendezvousId);
                        }
                    }
                    // Removed after either outcome, so a repeated result for the same serial is
                    // ignored.
                    pendingScannedDevices.remove(serialNumber);
                } else {
                    Log.d(TAG, "didFinishPairing() scannedDevice=null" +
                    		" serialNumber=" + serialNumber +
                    		" serializedPairedDeviceHandle=" + serializedPairedDeviceHandle +
                            " error='" + error + "'");
                }
            }
        });
    }


}
