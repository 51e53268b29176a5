/*
 * Wraps one StreamingSourceType in a final field. StreamingSourceInfo holds this box as a
 * reference that is null when the source type is unavailable or unknown.
 */
package com.galvemex.remotecontrol;

/**
 * Boxed @ref StreamingSourceType.
 */
public final class StreamingSourceTypeBox {
    
    final StreamingSourceType unboxed;
    
    /**
     * Constructor.
     */
    public StreamingSourceTypeBox(
            StreamingSourceType unboxed) {
        this.unboxed = unboxed;
    }

    public StreamingSourceType getUnboxed() {
        return unboxed;
    }

    @Override
    public String toString() {
        return "StreamingSourceTypeBox{"
            + "unboxed" + "=" + unboxed
        + "}";
    }
}
