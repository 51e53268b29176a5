/*
 * Immutable request that names an object by short id and array context. Unlike its sibling types,
 * it carries no content.
 */
package com.galvemex.mobilecore;

final class MCObjectRequest {

    /**
     * Signed short, so the range is -32768 to 32767.
     */
    final short objectId;
    final MCArrayContext arrayContext;

    /**
     * Both values are stored unchecked, and a null array context is accepted.
     */
    public MCObjectRequest(
            short objectId,
            MCArrayContext arrayContext) {
        this.objectId = objectId;
        this.arrayContext = arrayContext;
    }

    public short getObjectId() {
        return objectId;
    }

    public MCArrayContext getArrayContext() {
        return arrayContext;
    }

    @Override
    public String toString() {
        return "MCObjectRequest{" +
            "objectId=" + objectId + "," +
            "arrayContext=" + arrayContext +
        "}";
    }
}
