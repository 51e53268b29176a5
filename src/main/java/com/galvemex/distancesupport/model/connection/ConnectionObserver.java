package com.galvemex.distancesupport.model.connection;

import com.galvemex.distancesupport.model.device.Device;

import java.util.List;

/**
 * Observer of the connection of the paired devices.
 */
public interface ConnectionObserver
{
    /**
     * Initialize peripherals.
     * Return true if initialization was successful.
     *
     * @param devices list of devices.
     */
    boolean initializeDevices(List<Device> devices);

    /**
     * Notify that a new peripheral has been added.
     *
     * @param device the device.
     */
    void didAddDevice(Device device);

    /**
     * Notify that a condition of a peripheral has been changed.
     *
     * @param device the device.
     * @param error error description
     */
    void didChangeDevice(Device device, String error);

    /**
     * Notify that a peripheral has been removed (will not be available anymore).
     *
     * @param device the device.
     */
    void didRemoveDevice(Device device);
}
