/*
 * Tracks local devices by serial number for a fitting session, guarding every access with the
 * instance monitor. initializeDevices fills the map and sets started. The add, change and remove
 * callbacks then replace or drop entries and call notifyAll, which wakes deviceHandles while it
 * waits for pending devices to settle. stop clears the map, resets started and wakes waiters so
 * they return an empty list. getSerialNumber lets callers check that a handle belongs to a
 * CONNECTED device before passing data on.
 */
package com.galvemex.distancesupport.model.fitting;

import android.util.Log;

import com.galvemex.distancesupport.model.device.Device;
import com.galvemex.remotesupport.model.factory.Factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FittingDevices {
    private static final String TAG = FittingDevices.class.getSimpleName();
    /**
     * Keyed by serial number, so a device with the same serial number replaces the earlier entry;
     * values are clones made on entry.
     */
    private HashMap<String, Device> devices = new HashMap<>();
    /**
     * Gates every method: calls before initializeDevices or after stop are logged and ignored.
     */
    private boolean started;

    /**
     * Blocks until every device that was not CONNECTED on entry has connected, disconnected or
     * been removed, or until stop() runs or the calling thread is interrupted. Then it returns the
     * handles of CONNECTED devices. The list is empty if not started, if stopped while waiting, or
     * if interrupted while waiting (the interrupt status is kept). The caller must not be the thread
     * that delivers the device callbacks, or the wait never ends.
     */
    public List<Integer> deviceHandles() {
        synchronized (this) {
            List<Integer> deviceHandles = new ArrayList<>();
            if (!started) {
                Log.w(TAG, "deviceHandles(), not started");
            } else {
                Log.i(TAG, "deviceHandles(), #connectedDevices: " + devices.size());

                // Snapshot of devices not yet CONNECTED; handles are collected only after it
                // empties or the wait ends.
                Map<String, Device> pendingDevices = new HashMap<>();
                for (Device device : devices.values()) {
                    if (device.getState() != Device.State.CONNECTED)
                        pendingDevices.put(device.getSerialNumber(), device);
                }

                if (!pendingDevices.isEmpty()) {// not all devices connected
                    // connectAll is requested once, and only when some device is pending.
                    Factory.getConnection().connectAll(true);

                    while (started) {
                        if (pendingDevices.isEmpty()) break;

                        try {
                            // wait() releases the monitor, letting the callbacks store updates and
                            // call notifyAll.
                            wait();
                        } catch (InterruptedException e) {
                            Log.e(TAG, Log.getStackTraceString(e));
                            Thread.currentThread().interrupt();
                            return deviceHandles;
                        }

                        if (!started) break;

                        // Iterates over a copy because entries are removed or replaced. A device
                        // stops being pending when it is removed, connected, or DISCONNECTED in an
                        // update stored after its snapshot (each update stores a new instance). One
                        // that was DISCONNECTED on entry has its snapshot refreshed once it moves
                        // on.
                        for (Device pendingDevice : new ArrayList<>(pendingDevices.values())) {
                            Device updatedDevice = devices.get(pendingDevice.getSerialNumber());
                            if (updatedDevice == null || updatedDevice.getState() == Device.State.CONNECTED || (updatedDevice.getState() == Device.State.DISCONNECTED && updatedDevice != pendingDevice)) {
                                pendingDevices.remove(pendingDevice.getSerialNumber());
                            } else if (updatedDevice.getState() != Device.State.DISCONNECTED && pendingDevice.getState() == Device.State.DISCONNECTED) {
                                pendingDevices.put(pendingDevice.getSerialNumber(), updatedDevice);
                            }
                        }
                    }
                }

                // A stop during the wait leaves started false, so the empty list is returned.
                if (started) {
                    for (Device device : devices.values()) {
                        if (device.getState() == Device.State.CONNECTED) {
                            deviceHandles.add(device.getHandle());
                            Log.i(TAG, "found deviceHandle=" + device.getHandle());
                        }
                    }
                }
            }
            return deviceHandles;
        }
    }

    /**
     * Returns the serial number of the first device with this handle only if that device is
     * CONNECTED; null when not started, when no device has the handle, or when the first match is
     * in another state.
     */
    public String getSerialNumber(int deviceHandle) {
        synchronized (this) {
            String serialNumber = null;

            if (started) {
                for (Device device : devices.values()) {
                    if (device.getHandle() == deviceHandle) {
                        if (device.getState() == Device.State.CONNECTED) {
                            serialNumber = device.getSerialNumber();
                        }
                        break;
                    }
                }
            }

            return serialNumber;
        }
    }

    public boolean initializeDevices(List<Device> devices) {
        synchronized (this) {
            boolean success = false;
            // Refuses a second initialization until stop() runs, returning false and keeping the
            // current map.
            if (started) Log.w(TAG, "initializeDevices(), already started");
            else {
                Log.d(TAG, "initializeDevices():");

                // Clears leftovers before loading, then marks started so callbacks are accepted.
                this.devices.clear();
                for (Device device : devices) {
                    Log.i(TAG, "handle:" + device.getHandle() + " serialNumber:" + device.getSerialNumber() + " state:" + device.getState());
                    this.devices.put(device.getSerialNumber(), device.clone());
                }

                started = true;
                success = true;
            }
            return success;
        }
    }

    public void didAddDevice(Device device) {
        synchronized (this) {
            if (!started) Log.w(TAG, "didAddDevice(), not started");
            else {
                Log.i(TAG, "didAddDevice() handle:" + device.getHandle() + " serialNumber:" + device.getSerialNumber() + " state:" + device.getState());

                devices.put(device.getSerialNumber(), device.clone());
                // Wakes deviceHandles so it can re-check its pending devices.
                notifyAll();
            }
        }
    }

    public Integer didChangeDevice(Device device, String error) {
        synchronized (this) {
            Integer deviceHandle = null;

            if (!started) {
                Log.w(TAG, "didChangeDevice(), not started");
            } else {
                Log.i(TAG, "didChangeDevice()  handle:" + device.getHandle() + " serialNumber:" + device.getSerialNumber() + " state:" + device.getState());

                devices.put(device.getSerialNumber(), device.clone());

                // The update is stored in every case, but the handle is returned only for
                // DISCONNECTING, DISCONNECTED or a non-null error, so the caller can drop it.
                // Example: a CONNECTED update with a non-null error still returns its handle.
                if (device.getState() == Device.State.DISCONNECTING || device.getState() == Device.State.DISCONNECTED || error != null) {
                    deviceHandle = device.getHandle();
                }

                notifyAll();
            }

            return deviceHandle;
        }
    }

    public Integer didRemoveDevice(Device device) {
        synchronized (this) {
            Integer deviceHandle = null;

            if (!started) Log.w(TAG, "didRemoveDevice(), not started");
            else {
                Log.i(TAG, "didRemoveDevice() handle:" + device.getHandle() + " serialNumber:" + device.getSerialNumber() + " state:" + device.getState());

                devices.remove(device.getSerialNumber());

                // The handle is returned even when the serial number was not in the map; null only
                // when not started.
                deviceHandle = device.getHandle();

                notifyAll();
            }

            return deviceHandle;
        }
    }

    public void stop() {
        synchronized (this) {
            Log.i(TAG, "stop()");
            // Clearing started before notifyAll makes any waiting deviceHandles leave its loop
            // with an empty list.
            started = false;
            devices.clear();
            notifyAll();
        }
    }
}
