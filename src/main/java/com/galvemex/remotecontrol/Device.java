/*
 * Lets the core reach one hearing device: object reads and writes pass request lists, change
 * notifications go to registered observers, and file access goes through the blob and UAB methods.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * A hearing device as the remote control component accesses it.
 */
public interface Device {
    DeviceDescriptor getDeviceDescriptor();

    boolean isConnected(int clientHandle);

    ReadObjectsResponse readObjects(ArrayList<ReadObjectRequest> requests);

    WriteObjectsResponse writeObjects(ArrayList<ObjectMessage> objects);

    void registerObjectNotifierObserver(ArrayList<Integer> objectIds, ObjectNotifierObserver observer);

    void unregisterObjectNotifierObserver(ObjectNotifierObserver observer);

    FileReadResult readFittingBlob();

    FileReadResult readFittingBlobHeader();

    FileReadResult readUab(int size);

    FileReadResult readUabHeader();

    /**
     * The size is passed alongside the array rather than taken from its length.
     */
    FileWriteResult writeUab(byte[] data, int size);
}
