/*
 * Object message: a numeric object id, an MOArrayContext and a serialized payload.
 * MOReadObjectRequest holds the same id and context without the payload.
 */
package com.galvemex.monitoring;

public final class MOObjectMessage {
    final int objectId;
    final MOArrayContext context;
    /**
     * Stored and returned by reference, not copied. toString lists every byte through
     * Arrays.toString, so a large payload produces a long string.
     */
    final byte[] serializedObjectPayload;

    public MOObjectMessage(int objectId, MOArrayContext context, byte[] serializedObjectPayload) {
        this.objectId = objectId;
        this.context = context;
        this.serializedObjectPayload = serializedObjectPayload;
    }

    public int getObjectId() {
        return this.objectId;
    }

    public MOArrayContext getContext() {
        return this.context;
    }

    public byte[] getSerializedObjectPayload() {
        return this.serializedObjectPayload;
    }

    public String toString() {
        return "MOObjectMessage{objectId=" + this.objectId + ",context=" + this.context + ",serializedObjectPayload=" + java.util.Arrays.toString(this.serializedObjectPayload) + "}";
    }
}
