/*
 * Describes one object by its ID, its ArrayContext and its serialized payload bytes, all set once
 * and returned by reference.
 */
package com.galvemex.remotecontrol;

public final class ObjectMessage {
    final int objectId;
    final ArrayContext context;
    final byte[] serializedObjectPayload;

    public ObjectMessage(int objectId, ArrayContext context, byte[] serializedObjectPayload) {
        this.objectId = objectId;
        this.context = context;
        this.serializedObjectPayload = serializedObjectPayload;
    }

    /**
     * The object identifier
     */
    public int getObjectId() {
        return objectId;
    }

    /**
     * The array context information
     */
    public ArrayContext getContext() {
        return context;
    }

    /**
     * The serialized object data
     */
    public byte[] getSerializedObjectPayload() {
        return serializedObjectPayload;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the payload byte by byte as signed values, so bytes 1 and 0xFF
        // appear as "[1, -1]", and a null payload prints as "null".
        return "ObjectMessage{objectId=" + objectId + ",context=" + context
                + ",serializedObjectPayload=" + java.util.Arrays.toString(serializedObjectPayload) + "}";
    }
}
