/*
 * Names an object to read by numeric id and MOArrayContext. MOObjectMessage holds the same two
 * fields plus a serialized payload.
 */
package com.galvemex.monitoring;

public final class MOReadObjectRequest {
    final int objectId;
    final MOArrayContext context;

    public MOReadObjectRequest(int objectId, MOArrayContext context) {
        this.objectId = objectId;
        this.context = context;
    }

    public int getObjectId() {
        return this.objectId;
    }

    public MOArrayContext getContext() {
        return this.context;
    }

    public String toString() {
        return "MOReadObjectRequest{objectId=" + this.objectId + ",context=" + this.context + "}";
    }
}
