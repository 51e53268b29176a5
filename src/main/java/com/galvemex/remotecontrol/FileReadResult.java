/*
 * Pairs the bytes read from a file with a CommunicationFailure, storing both references as given
 * without copying or null checks.
 */
package com.galvemex.remotecontrol;

public final class FileReadResult {
    final byte[] data;
    final CommunicationFailure error;

    public FileReadResult(byte[] data, CommunicationFailure error) {
        this.data = data;
        this.error = error;
    }

    public byte[] getData() {
        return data;
    }

    public CommunicationFailure getError() {
        return error;
    }

    @Override
    public String toString() {
        // The byte array is concatenated directly, so it prints as an array type and identity hash
        // rather than its contents.
        return "FileReadResult{data=" + data + ",error=" + error + "}";
    }
}
