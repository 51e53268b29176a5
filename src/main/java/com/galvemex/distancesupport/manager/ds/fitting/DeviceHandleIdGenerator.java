package com.galvemex.distancesupport.manager.ds.fitting;

/**
 * A class that provides unique IDs for device handles.
 *
 */
public class DeviceHandleIdGenerator {

    private static int nextId;

    public static DeviceHandleIdGenerator instance = new DeviceHandleIdGenerator();

    private DeviceHandleIdGenerator() {}

    /**
     * Returns 1 on the first call. The counter is static and unsynchronized, so concurrent callers
     * can get the same value.
     */
    int getNextId() {
        ++nextId;

        return nextId;
    }
}
