/*
 * Immutable notification that carries a short object id, an array context and the content bytes.
 * It has the same shape as the message and response types beside it.
 */
package com.galvemex.mobilecore;

final class MCObjectNotification {

    final short objectId;
    final MCArrayContext arrayContext;
    /**
     * The constructor keeps the caller's array itself, and getContent returns that same object, so
     * changes to either are shared.
     */
    final byte[] content;

    public MCObjectNotification(
            short objectId,
            MCArrayContext arrayContext,
            byte[] content) {
        this.objectId = objectId;
        this.arrayContext = arrayContext;
        this.content = content;
    }

    public short getObjectId() {
        return objectId;
    }

    public MCArrayContext getArrayContext() {
        return arrayContext;
    }

    public byte[] getContent() {
        return content;
    }

    @Override
    public String toString() {
        // arrayContext appears through its own toString, and null prints as "null".
        return "MCObjectNotification{" +
            "objectId=" + objectId + "," +
            "arrayContext=" + arrayContext + "," +
            "content=" + content +
        "}";
    }
}
