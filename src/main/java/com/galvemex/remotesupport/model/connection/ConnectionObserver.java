/*
 * Gets the initial device list, answering with a boolean, then each device added, changed or
 * removed.
 */
package com.galvemex.remotesupport.model.connection;

import com.galvemex.remotesupport.model.device.Device;

import java.util.List;

public interface ConnectionObserver {
    boolean initializeDevices(List<Device> devices);

    void didAddDevice(Device device);

    void didChangeDevice(Device device, String error);

    void didRemoveDevice(Device device);
}
