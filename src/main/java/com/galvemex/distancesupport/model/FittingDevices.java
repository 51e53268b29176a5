/*
 * Keeps a registry of devices keyed by serial number, shared between threads and guarded by this
 * object's monitor. initializeDevices fills it and marks it started. didAddDevice, didChangeDevice
 * and didRemoveDevice store fresh clones or remove entries and wake waiters, and stop empties it.
 * deviceHandles asks the connection to connect every device and then blocks until each device that
 * was not CONNECTED has settled. It then returns the handles of the CONNECTED devices. Until
 * initializeDevices has run, and after stop, the methods only log and return null or an empty
 * result.
 */
package com.galvemex.distancesupport.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FittingDevices {

    private static final String TAG = FittingDevices.class.getSimpleName();

    /**
     * Values are clones, never the caller's objects. Each update replaces an entry with a new
     * clone, which lets deviceHandles detect a newer update by object identity.
     */
    private HashMap<String, Device> devices = new HashMap<>();
    private boolean started;

    /**
     * Returns the handles of CONNECTED devices. The list is empty when the registry is not
     * started, or when stop() runs while the caller is waiting.
     */
    public List<Integer> deviceHandles() {
        synchronized (this) {

            List<Integer> deviceHandles = new ArrayList<>();

            if (started == false) {
                Log.w(TAG, "deviceHandles(), not started");
            } else {
                Log.i(TAG, "deviceHandles(), #connectedDevices: " + devices.size());

                // The stored instances are the snapshot: every later update stores a new one.
                Map<String, Device> pendingConnectedDevices = new HashMap<>();

                for (Device connectedDevice : devices.values()) {
                    if (connectedDevice.getState() != Device.State.CONNECTED) {
                        pendingConnectedDevices.put(connectedDevice.getSerialNumber(), connectedDevice);
                    }
                }

                if (!pendingConnectedDevices.isEmpty()) {

                    // Called while holding the monitor. It is only reached when at least one
                    // device is not CONNECTED.
                    Connection connection = Factory.instance.getConnection();
                    connection.connectAll();

                    // wait() releases the monitor, so the update methods and stop() can run; each
                    // ends with notifyAll. An interrupt is only logged, and the loop waits again.
                    while (started && !pendingConnectedDevices.isEmpty()) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            Log.e(TAG, Log.getStackTraceString(e));
                        }
                        if (started) {
                            List<Device> values = new ArrayList<>(pendingConnectedDevices.values());
                            for (Device pendingConnectedDevice : values) {
                                String key = pendingConnectedDevice.getSerialNumber();
                                Device device = devices.get(key);
                                // A pending device is settled when it is gone, is CONNECTED, or is
                                // DISCONNECTED in an update stored after it was captured.
                                if (device == null || device.getState() == Device.State.CONNECTED ||
                                        (device.getState() == Device.State.DISCONNECTED && device != pendingConnectedDevice)) {
                                    pendingConnectedDevices.remove(key);
                                } else if (device.getState() != Device.State.DISCONNECTED && pendingConnectedDevice.getState() == Device.State.DISCONNECTED) {
                                    pendingConnectedDevices.put(key, device);
                                }
                            }
                        }
                    }
                }

                // Recheck needed because stop() may have cleared the registry during the wait; in
                // that case no handles are returned.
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
     * Returns null when the registry is not started, when no device has the handle, or when the
     * first device with that handle is not CONNECTED; the search stops at that first match.
     */
    public String getSerialNumber(final int deviceHandle) {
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

    /**
     * Accepted only while not started: it replaces all entries with clones of the given list and
     * returns true. A second call before stop() returns false and changes nothing.
     */
    public boolean initializeDevices(final List<Device> connectedDevices) {
        synchronized (this) {
            boolean ok = false;
            if (started) {
                Log.w(TAG, "initializeDevices(), already started");
            } else {
                Log.d(TAG, "initializeDevices():");
                devices.clear();
                for (Device device : connectedDevices) {
                    Log.i(TAG, "handle:" + device.getHandle() + " serialNumber:" + device.getSerialNumber() + " state:" + device.getState());
                    devices.put(device.getSerialNumber(), device.clone());
                }
                started = true;
                ok = true;
            }
            return ok;
        }
    }

    public void didAddDevice(final Device newDevice) {
        synchronized (this) {
            if (started == false) {
                Log.w(TAG, "didAddDevice(), not started");
            } else {
                Log.i(TAG, "didAddDevice() handle:" + newDevice.getHandle() + " serialNumber:" + newDevice.getSerialNumber() + " state:" + newDevice.getState());
                devices.put(newDevice.getSerialNumber(), newDevice.clone());
                notifyAll();
            }
        }
    }

    /**
     * Returns the device handle when the new state is DISCONNECTING or DISCONNECTED, or when a
     * message is given. Otherwise it returns null, and it also returns null when the registry is
     * not started. The message itself is not stored.
     */
    public Integer didChangeDevice(final Device newDevice, final String message) {
        synchronized (this) {
            Integer deviceHandle = null;
            if (started == false) {
                Log.w(TAG, "didChangeDevice(), not started");
            } else {
                Log.i(TAG, "didChangeDevice()  handle:" + newDevice.getHandle() + " serialNumber:" + newDevice.getSerialNumber() + " state:" + newDevice.getState());
                devices.put(newDevice.getSerialNumber(), newDevice.clone());
                if (newDevice.getState() == Device.State.DISCONNECTING || newDevice.getState() == Device.State.DISCONNECTED || message != null) {
                    deviceHandle = newDevice.getHandle();
                }
                notifyAll();
            }
            return deviceHandle;
        }
    }

    /**
     * While started, returns the removed device's handle even if no entry with its serial number
     * was present.
     */
    public Integer didRemoveDevice(final Device removedDevice) {
        synchronized (this) {
            Integer deviceHandle = null;
            if (started == false) {
                Log.w(TAG, "didRemoveDevice(), not started");
            } else {
                Log.i(TAG, "didRemoveDevice() handle:" + removedDevice.getHandle() + " serialNumber:" + removedDevice.getSerialNumber() + " state:" + removedDevice.getState());
                devices.remove(removedDevice.getSerialNumber());
                deviceHandle = removedDevice.getHandle();
                notifyAll();
            }
            return deviceHandle;
        }
    }

    /**
     * Waking the waiters makes a blocked deviceHandles see started false and return an empty list.
     */
    public void stop() {
        synchronized (this) {
            Log.i(TAG, "stop()");
            started = false;
            devices.clear();
            notifyAll();
        }
    }

}
