/*
 * Requests one object by ID within an ArrayContext, carrying the same two keys as ObjectMessage
 * but no payload.
 */
package com.galvemex.remotecontrol;

/**
 * A `ReadObjectRequest` defines an object ID and an array context.
 */
public final class ReadObjectRequest {
    final int objectId;
    final ArrayContext context;

    public ReadObjectRequest(int objectId, ArrayContext context) {
        this.objectId = objectId;
        this.context = context;
    }

    public int getObjectId() {
        return objectId;
    }

    public ArrayContext getContext() {
        return context;
    }

    @Override
    public String toString() {
        // The context part prints through ArrayContext's own toString.
        return "ReadObjectRequest{objectId=" + objectId + ",context=" + context + "}";
    }
}
