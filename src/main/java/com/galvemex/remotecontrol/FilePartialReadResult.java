/*
 * Result of reading part of a file. It holds the bytes read, their start and length values, and a
 * CommunicationFailure value. The byte array is stored and returned as given, not copied, so the
 * caller and this object share it.
 */
package com.galvemex.remotecontrol;

public final class FilePartialReadResult {
    
    final byte[] data;
    
    /**
     * start and length are kept exactly as passed; nothing here checks them against the size of
     * data.
     */
    final int start;
    
    final int length;
    
    final CommunicationFailure error;

    public FilePartialReadResult(byte[] data, int start, int length, CommunicationFailure error) {
        this.data = data;
        this.start = start;
        this.length = length;
        this.error = error;
    }
    
    public byte[] getData() {
        return this.data;
    }
    
    public int getStart() {
        return this.start;
    }
    
    public int getLength() {
        return this.length;
    }
    
    public CommunicationFailure getError() {
        return this.error;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FilePartialReadResult");
        sb.append("{data=");
        sb.append(this.data);
        sb.append(",start=");
        sb.append(this.start);
        sb.append(",length=");
        sb.append(this.length);
        sb.append(",error=");
        sb.append(this.error);
        sb.append("}");
        return sb.toString();
    }
}
