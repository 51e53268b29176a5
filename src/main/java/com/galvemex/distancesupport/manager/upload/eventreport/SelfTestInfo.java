/*
 * Holds the results of a device self test, three long measurements and a nested identification
 * block, each bound by Jackson to a capitalized JSON key. The getter and setter of each property
 * carry the same annotation, so reading and writing use one key.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SelfTestInfo {
    private long beamformerDeltaRollOff;

    private long feedbackGain;

    /**
     * Uses the same WearingTimeDefinitions shape as WearingTime's HiIdentification, so both JSON
     * blocks must share one layout.
     */
    private WearingTimeDefinitions hiIdentification;

    private long microphoneMismatch;

    @JsonProperty("BeamformerDeltaRollOff")
    public long getBeamformerDeltaRollOff() { return beamformerDeltaRollOff; }
    @JsonProperty("BeamformerDeltaRollOff")
    public void setBeamformerDeltaRollOff(long value) { this.beamformerDeltaRollOff = value; }

    @JsonProperty("FeedbackGain")
    public long getFeedbackGain() { return feedbackGain; }
    @JsonProperty("FeedbackGain")
    public void setFeedbackGain(long value) { this.feedbackGain = value; }

    @JsonProperty("HiIdentification")
    public WearingTimeDefinitions getHiIdentification() { return hiIdentification; }
    @JsonProperty("HiIdentification")
    public void setHiIdentification(WearingTimeDefinitions value) { this.hiIdentification = value; }

    @JsonProperty("MicrophoneMismatch")
    public long getMicrophoneMismatch() { return microphoneMismatch; }
    @JsonProperty("MicrophoneMismatch")
    public void setMicrophoneMismatch(long value) { this.microphoneMismatch = value; }
}
