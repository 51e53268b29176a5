/*
 * Immutable response that holds a short object id, an array context and the content bytes returned
 * for it.
 */
package com.galvemex.mobilecore;

final class MCObjectResponse {

    final short objectId;
    final MCArrayContext arrayContext;
    /**
     * The array is kept by reference, so the caller and any getContent user see the same bytes.
     */
    final byte[] content;

    public MCObjectResponse(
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
        // arrayContext is printed through its own toString, and null appears as "null".
        return "MCObjectResponse{" +
            "objectId=" + objectId + "," +
            "arrayContext=" + arrayContext + "," +
            "content=" + content +
        "}";
    }
}
