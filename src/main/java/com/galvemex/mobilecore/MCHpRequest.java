/*
 * Immutable request that bundles a one-byte command id, a payload byte array and the expected
 * response size as a single byte.
 */
package com.galvemex.mobilecore;

final class MCHpRequest {

    final byte hpCommandId;
    /**
     * The array reference is stored and returned as is, so later writes through it by the caller
     * or a getPayload user change this request's payload.
     */
    final byte[] payload;
    /**
     * This is a signed byte, so sizes above 127 read back as negative unless masked with 0xFF.
     */
    final byte responseSize;

    public MCHpRequest(
            byte hpCommandId,
            byte[] payload,
            byte responseSize) {
        this.hpCommandId = hpCommandId;
        this.payload = payload;
        this.responseSize = responseSize;
    }

    public byte getHpCommandId() {
        return hpCommandId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte getResponseSize() {
        return responseSize;
    }

    @Override
    public String toString() {
        // Arrays.toString lists the payload element by element and prints "null" for a null array.
        return "MCHpRequest{" +
            "hpCommandId=" + hpCommandId + "," +
            "payload=" + java.util.Arrays.toString(payload) + "," +
            "responseSize=" + responseSize +
        "}";
    }
}
