package com.galvemex.remotecontrol;

/**
 * The result of writing a file to a device; error is null on success.
 */
public final class FileWriteResult {
    final CommunicationFailure error;

    public FileWriteResult(CommunicationFailure error) {
        this.error = error;
    }

    public CommunicationFailure getError() {
        return error;
    }

    @Override
    public String toString() {
        return "FileWriteResult{" + "error=" + error + "}";
    }
}
