/*
 * Immutable response that holds a command id, an ack byte and the returned payload bytes.
 */
package com.galvemex.mobilecore;

final class MCHpResponse {

    final byte hpCommandId;
    final byte ack;
    /**
     * The same array object passed to the constructor is kept and handed out by getPayload, so
     * writes to it show up here.
     */
    final byte[] payload;

    public MCHpResponse(
            byte hpCommandId,
            byte ack,
            byte[] payload) {
        this.hpCommandId = hpCommandId;
        this.ack = ack;
        this.payload = payload;
    }

    public byte getHpCommandId() {
        return hpCommandId;
    }

    public byte getAck() {
        return ack;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        // The payload prints element by element through Arrays.toString, and "null" if absent.
        return "MCHpResponse{" +
            "hpCommandId=" + hpCommandId + "," +
            "ack=" + ack + "," +
            "payload=" + java.util.Arrays.toString(payload) +
        "}";
    }
}
