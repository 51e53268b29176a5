/*
 * Holds one interval's streaming-usage counters as seven long values, each bound to a fixed
 * capitalized JSON key so that Jackson reads and writes the same key through the paired getter and
 * setter. There is no logic beyond storage, and a key absent from the input leaves its field at
 * the Java default of 0.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IntervalLoggingStreamingUsageV2 {
    private long airstreamMic;

    private long btA2DP;

    private long btHfpPhone;

    private long btHfpVoiceAssistant;

    private long mediaStreamer;

    private long rogerAdult;

    private long rogerSchool;

    @JsonProperty("AirstreamMic")
    public long getAirstreamMic() { return airstreamMic; }
    @JsonProperty("AirstreamMic")
    public void setAirstreamMic(long value) { this.airstreamMic = value; }

    /**
     * The Java accessor name differs from the wire key: JSON uses "BtA2dp", and renaming getBTA2DP
     * or setBTA2DP does not change it because the annotation fixes the key.
     */
    @JsonProperty("BtA2dp")
    public long getBTA2DP() { return btA2DP; }
    @JsonProperty("BtA2dp")
    public void setBTA2DP(long value) { this.btA2DP = value; }

    @JsonProperty("BtHfpPhone")
    public long getBTHfpPhone() { return btHfpPhone; }
    @JsonProperty("BtHfpPhone")
    public void setBTHfpPhone(long value) { this.btHfpPhone = value; }

    @JsonProperty("BtHfpVoiceAssistant")
    public long getBTHfpVoiceAssistant() { return btHfpVoiceAssistant; }
    @JsonProperty("BtHfpVoiceAssistant")
    public void setBTHfpVoiceAssistant(long value) { this.btHfpVoiceAssistant = value; }

    @JsonProperty("MediaStreamer")
    public long getMediaStreamer() { return mediaStreamer; }
    @JsonProperty("MediaStreamer")
    public void setMediaStreamer(long value) { this.mediaStreamer = value; }

    @JsonProperty("RogerAdult")
    public long getRogerAdult() { return rogerAdult; }
    @JsonProperty("RogerAdult")
    public void setRogerAdult(long value) { this.rogerAdult = value; }

    @JsonProperty("RogerSchool")
    public long getRogerSchool() { return rogerSchool; }
    @JsonProperty("RogerSchool")
    public void setRogerSchool(long value) { this.rogerSchool = value; }
}
