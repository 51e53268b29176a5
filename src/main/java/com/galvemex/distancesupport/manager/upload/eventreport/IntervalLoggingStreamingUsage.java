package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Logging streaming usage tracked on the phone
 */
public class IntervalLoggingStreamingUsage {

    /**
     * These fields are long because the documented range reaches 4294967295 (2^32 - 1), which is
     * above the int maximum of 2147483647.
     */
    private long mediaStreamer;
    private long btA2DP;
    private long btHfp;

    /**
     * BT streaming usage in milliseconds for BT A2DP streaming during the logging interval that
     * started {HI UpTimeMs} ago and ended {HI UpTimeMs}
     *
     *  @return <b>maxValue</b> 4294967295 <b>minValue</b> 0
     */
    @JsonProperty("BtA2dp") public long getBTA2DP() { return btA2DP; }
    /**
     * The same JSON key sits on getter and setter, so reading and writing use one name. The setter
     * does not enforce the 0..4294967295 range.
     */
    @JsonProperty("BtA2dp") public void setBTA2DP(long value) { this.btA2DP = value; }

    /**
     * BT streaming usage in milliseconds for BT HFP streaming during the logging interval that
     * started {HI UpTimeMs} ago and ended {HI UpTimeMs}
     *
     *  @return <b>maxValue</b> 4294967295 <b>minValue</b> 0
     */
    @JsonProperty("BtHfp") public long getBTHfp() { return btHfp; }
    @JsonProperty("BtHfp") public void setBTHfp(long value) { this.btHfp = value; }

    /**
     * Streaming usage in milliseconds for proprietary audio streaming during the logging interval
     * that started {HI UpTimeMs} ago and ended {HI UpTimeMs}
     *
     *  @return <b>maxValue</b> 4294967295 <b>minValue</b> 0
     */
    @JsonProperty("MediaStreamer") public long getMediaStreamer() { return mediaStreamer; }
    @JsonProperty("MediaStreamer") public void setMediaStreamer(long value) { this.mediaStreamer = value; }

}
