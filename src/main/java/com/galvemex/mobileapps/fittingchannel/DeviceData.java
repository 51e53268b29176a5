package com.galvemex.mobileapps.fittingchannel;

import java.nio.ByteBuffer;

/** Bytes for one hearing device, and how many bytes its answer is expected to have. */
public class DeviceData {
    public ByteBuffer payload;
    public int expectedResponseLength;

    public DeviceData() {
    }

    public DeviceData(ByteBuffer payload, int expectedResponseLength) {
        this.payload = payload;
        this.expectedResponseLength = expectedResponseLength;
    }

    public byte[] getPayload() {
        ByteBuffer buffer = payload.duplicate();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }
}
