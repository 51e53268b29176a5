package com.galvemex.remotecontrol;

/**
 * Information about the current streaming source.
 */
public final class StreamingSourceInfo {
    
    /**
     * Both fields may be null. A null type means unavailable or unknown, and a null instance
     * number means unavailable or not applicable.
     */
    final StreamingSourceTypeBox streamingSourceType;
    /**
     * Integer instead of int so absence can be null. Auto-unboxing a null value throws
     * NullPointerException.
     */
    final Integer streamingSourceInstanceNr;
    
    /**
     * Constructor.
     */
    public StreamingSourceInfo(
            StreamingSourceTypeBox streamingSourceType,
            Integer streamingSourceInstanceNr) {
        this.streamingSourceType = streamingSourceType;
        this.streamingSourceInstanceNr = streamingSourceInstanceNr;
    }

    /**
     * The streaming source type or @code null@endcode if unavailable or unknown.
     */
    public StreamingSourceTypeBox getStreamingSourceType() {
        return streamingSourceType;
    }

    /**
     * The streaming source instance number or @code null@endcode if unavailable or not applicable.
     */
    public Integer getStreamingSourceInstanceNr() {
        return streamingSourceInstanceNr;
    }

    @Override
    public String toString() {
        return "StreamingSourceInfo{"
            + "streamingSourceType" + "=" + streamingSourceType + ","
            + "streamingSourceInstanceNr" + "=" + streamingSourceInstanceNr
        + "}";
    }
}
