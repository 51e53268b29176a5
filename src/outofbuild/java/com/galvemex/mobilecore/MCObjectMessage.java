/*
 * Immutable message that pairs a short object id and an array context with raw content bytes.
 */
package com.galvemex.mobilecore;

final class MCObjectMessage {

    /**
     * Java short is signed, so ids above 32767 read back negative unless masked with 0xFFFF.
     */
    final short objectId;
    final MCArrayContext arrayContext;
    /**
     * The array reference is stored and returned unchanged, so writes through it alter this
     * message.
     */
    final byte[] content;

    public MCObjectMessage(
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
        // arrayContext is rendered by its own toString, and a null prints as "null".
        return "MCObjectMessage{" +
            "objectId=" + objectId + "," +
            "arrayContext=" + arrayContext + "," +
            "content=" + content +
        "}";
    }
}
