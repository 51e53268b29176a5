/*
 * Callbacks Connection uses to give an observer the current devices, then report additions,
 * changes with errors, and removals.
 */
package com.galvemex.distancesupport.model;

import java.util.List;

public interface ConnectionObserver {

	boolean initializeDevices(List<Device> devices);

	void didAddDevice(Device device);

	void didChangeDevice(Device device, String error);

	void didRemoveDevice(Device device);
}
