/*
 * Hands out ids from one static counter, incremented before return, so the first id is 1.
 */
package com.galvemex.remotesupport.manager.ds.fitting;

public class DeviceHandleIdGenerator
{
    public static DeviceHandleIdGenerator instance = new DeviceHandleIdGenerator( );
    private static int nextId;

    private DeviceHandleIdGenerator()
    { }

    int getNextId()
    {
        return ++nextId;
    }
}
