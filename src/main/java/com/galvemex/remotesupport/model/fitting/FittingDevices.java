package com.galvemex.remotesupport.model.fitting;

import android.util.Log;

import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.model.connection.Connection;
import com.galvemex.remotesupport.model.device.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPrivate;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

/**
 * Class to manage a list of currently connected devices. This class is used by {@link FittingMediator}.
 */
public class FittingDevices {

    private static final String TAG = "FittingDevices";

    private final Connection connection;

    //TODO If you have to use the same lock several times, then locking is not per entity but on a bigger scale?
    private boolean started; //synchronized (this)
    /**
     * Keyed by serial number. It holds clones, so later changes to the caller's Device objects do
     * not affect the stored state.
     */
    private final HashMap<String, Device> devices = new HashMap<>(); //synchronized (this)

    /**
     * Constructor
     */
    public FittingDevices(Connection connection) {
        this.connection = connection;
    }

    /**
     * Returns a list of devices that currently are connected. It waits until all devices are connected or
     * the list is empty, or {@link #stop()} is called.
     */
    public List<Integer> deviceHandles() {
        synchronized (this) {
            List<Integer> deviceHandles = new ArrayList<>();
            if (!started) {
                Model.Log.d(TAG, toPublic("deviceHandles() started: false"));
            } else {
                Model.Log.i(TAG, toPublic("deviceHandles()"));
                //devices are the stored instances: every reported state stores a new one
                Map<String, Device> waiting = new HashMap<>();
                for (Device device : devices.values()) {
                    if (device.getState() != Device.State.CONNECTED) {
                        waiting.put(device.getSerialNumber(), device);
                    }
                }
                if (!waiting.isEmpty()) {
                    //await connections
                    connection.connectAll(true);
                    // Wait until this.stop() or did all devices are connected
                    while (started && !waiting.isEmpty()) { //Spurious wake ups
                        try {
                            // An interrupt is logged and does not end the wait. Only started
                            // turning false or waiting becoming empty does.
                            wait(); //didAddDevice, didChangeDevice, didRemoveDevice, stop
                        } catch (InterruptedException e) {
                            Model.Log.e(TAG, toPublic(Log.getStackTraceString(e)));
                        }
                        if (started) { //Exit while when this.stop()
                            // The loop iterates over a copy because entries are removed from or
                            // replaced in waiting inside the loop.
                            for (Device device : new ArrayList<>(waiting.values())) {
                                String serialNumber = device.getSerialNumber();
                                Device discovered = devices.get(serialNumber);
                                // && binds tighter than ||. Waiting ends for a device that was
                                // removed, became CONNECTED, or is DISCONNECTED in a state reported
                                // after its snapshot (a failed attempt).
                                if ((discovered == null) ||
                                        ((discovered.getState() == Device.State.CONNECTED) || (discovered.getState() == Device.State.DISCONNECTED) && (discovered != device))) {
                                    waiting.remove(serialNumber);
                                } else if ((discovered.getState() != Device.State.DISCONNECTED) && (device.getState() == Device.State.DISCONNECTED)) {
                                    waiting.put(serialNumber, discovered); //remain/fallback to discovered handle
                                }
                            }
                        }
                    }
                }
                // After stop() the result is empty, even if devices connected before the wake-up.
                if (started) {
                    for (Device device : devices.values()) {
                        if (device.getState() == Device.State.CONNECTED) {
                            // Only connected devices are returned. Devices whose wait ended with a
                            // failure are left out.
                            deviceHandles.add(device.getHandle()); //Currently connected
                        }
                    }
                }
            }
            return deviceHandles;
        }
    }

    /**
     * Returns the serial number for the given handle.
     */
    public String getSerialNumber(int handle) {
        // No changes in structure (add,remove,put, or iterator) shall be made while iterating.
        synchronized (this) {
            if (started) {
                for (Device device : devices.values()) {
                    if (device.getHandle() == handle) {
                        if (device.getState() == Device.State.CONNECTED) {
                            return device.getSerialNumber();
                        }
                        break;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Initializes a new list of connected devices. The list is kept until {@link #stop()} is called.
     *
     * @return true if the devices are initialized, false if no change was made and an error needs to be reported.
     */
    public boolean initializeDevices(List<Device> newDevices) {
        synchronized (this) {
            boolean didInitialize = false;
            //Initialize can only be called again after stopping Fitting observers?
            if (started) {
                Model.Log.d(TAG, toPublic("initializeDevices() started: true, devices:"), toPrivate(String.valueOf(newDevices)));
            } else {
                Model.Log.i(TAG, toPublic("initializeDevices() devices:"), toPrivate(String.valueOf(newDevices)));
                // Clearing ensures nothing remains from an earlier session.
                devices.clear();
                for (Device device : newDevices) {
                    devices.put(device.getSerialNumber(), device.clone());
                }
                didInitialize = true;
                started = true;
            }
            return didInitialize;
        }
    }

    /**
     * Adds a device when it is connected and indicates that {@link #deviceHandles()} is waiting (all devices connected?).
     */
    public void didAddDevice(Device device) {
        synchronized (this) {
            if (!started) {
                Model.Log.d(TAG, toPublic("didAddDevice() started: false, device:"), toPrivate(String.valueOf(device)));
            } else {
                Model.Log.i(TAG, toPublic("didAddDevice() device:"), toPrivate(String.valueOf(device)));
                //Add device or replace with new given state
                devices.put(device.getSerialNumber(), device.clone());
                // Wakes deviceHandles() so it re-checks the pending devices.
                notifyAll();
            }
        }
    }

    /**
     * Changes the state of a connected (or disconnected) device. Indicates that {@link #deviceHandles()} is waiting (all devices connected?).
     *
     * @param error if set, then the device handle is returned as disconnected.
     * @return Non-null when a device is disconnecting, got disconnected or reported an error
     */
    public Integer didChangeDevice(Device device, String error) {
        synchronized (this) {
            Integer handle = null;
            if (!started) {
                Model.Log.e(TAG, toPublic("didChangeDevice() started: false, device:"), toPrivate(String.valueOf(device)), toPublic("error: " + error));
            } else {
                Model.Log.i(TAG, toPublic("didChangeDevice() device:"), toPrivate(String.valueOf(device)), toPublic("error: " + error));
                //Add new device state or replace previous state
                devices.put(device.getSerialNumber(), device.clone());
                // An error counts as a disconnect even when the state itself is CONNECTED.
                if ((device.getState() == Device.State.DISCONNECTING) || (device.getState() == Device.State.DISCONNECTED) || (error != null)) {
                    handle = device.getHandle();
                }
                notifyAll();
            }
            return handle;
        }
    }

    /**
     * Removes the device from the list of connected devices. Indicates that {@link #deviceHandles()} is waiting (all devices connected?).
     *
     * @return Non-null when the device is removed from the list of connected devices
     */
    public Integer didRemoveDevice(Device device) {
        synchronized (this) {
            Integer handle = null;
            if (!started) {
                Model.Log.d(TAG, toPublic("didRemoveDevice() started: false, device:"), toPrivate(String.valueOf(device)));
            } else {
                Model.Log.i(TAG, toPublic("didRemoveDevice() device:"), toPrivate(String.valueOf(device)));
                //Remove connected device
                devices.remove(device.getSerialNumber());
                // The handle is returned even when the serial number was not in the map, as long
                // as tracking is started.
                handle = device.getHandle();
                notifyAll();
            }
            return handle;
        }
    }

    /**
     * Clears the list of connected device, indicates that {@link #deviceHandles()} stops waiting and returns the list (and further calls of {@link #deviceHandles()} will return an empty list).
     */
    public void stop() {
        synchronized (this) {
            Model.Log.i(TAG, toPublic("stop()"));
            // This must happen before notifyAll(). A woken deviceHandles() reads started to leave
            // its loop and returns an empty list.
            started = false;
            devices.clear();
            //release pending deviceHandles() after its wait()
            notifyAll();
        }
    }
}
