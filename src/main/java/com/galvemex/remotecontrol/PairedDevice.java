/*
 * Groups a Device with an integer client handle and a CrosSideBox in an immutable holder without
 * an equals override, so two instances compare by identity.
 */
package com.galvemex.remotecontrol;

/**
 * The `PairedDevice` data contains a Device object, a client handle, and the Cros side.
 */
public final class PairedDevice {
    final Device device;
    final int clientHandle;
    final CrosSideBox crosSide;

    public PairedDevice(Device device, int clientHandle, CrosSideBox crosSide) {
        this.device = device;
        this.clientHandle = clientHandle;
        this.crosSide = crosSide;
    }

    public Device getDevice() {
        return device;
    }

    public int getClientHandle() {
        return clientHandle;
    }

    public CrosSideBox getCrosSide() {
        return crosSide;
    }

    @Override
    public String toString() {
        // The device and side parts print through their own toString methods.
        return "PairedDevice{device=" + device + ",clientHandle=" + clientHandle + ",crosSide="
                + crosSide + "}";
    }
}
