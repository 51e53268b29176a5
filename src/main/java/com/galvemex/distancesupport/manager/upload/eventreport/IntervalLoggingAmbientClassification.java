package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Stores seven counters named for sound classes, plus an input level, each a long bound by Jackson
 * to its own capitalized JSON key. The values pass through unchanged. No method adds the class
 * counters, compares them or derives one from another.
 */
public class IntervalLoggingAmbientClassification {
    /**
     * Missing keys leave 0 in every field. A round-trip of an object that came from partial JSON
     * will therefore write out zeros that were never in the source.
     */
    private long classInCar;
    private long classMusic;
    private long classNoise;
    private long classQuiet;
    private long classReverberantSpeech;
    private long classSpeechInNoise;
    private long classSpeechInQuiet;
    /**
     * The input level is a separate number from the class counters. Nothing here ties it to them
     * or keeps it within a range.
     */
    private long inputLevel;

    @JsonProperty("ClassInCar")
    public long getClassInCar() { return classInCar; }
    @JsonProperty("ClassInCar")
    public void setClassInCar(long value) { this.classInCar = value; }

    @JsonProperty("ClassMusic")
    public long getClassMusic() { return classMusic; }
    @JsonProperty("ClassMusic")
    public void setClassMusic(long value) { this.classMusic = value; }

    @JsonProperty("ClassNoise")
    public long getClassNoise() { return classNoise; }
    @JsonProperty("ClassNoise")
    public void setClassNoise(long value) { this.classNoise = value; }

    @JsonProperty("ClassQuiet")
    public long getClassQuiet() { return classQuiet; }
    @JsonProperty("ClassQuiet")
    public void setClassQuiet(long value) { this.classQuiet = value; }

    @JsonProperty("ClassReverberantSpeech")
    public long getClassReverberantSpeech() { return classReverberantSpeech; }
    @JsonProperty("ClassReverberantSpeech")
    public void setClassReverberantSpeech(long value) { this.classReverberantSpeech = value; }

    @JsonProperty("ClassSpeechInNoise")
    public long getClassSpeechInNoise() { return classSpeechInNoise; }
    @JsonProperty("ClassSpeechInNoise")
    public void setClassSpeechInNoise(long value) { this.classSpeechInNoise = value; }

    @JsonProperty("ClassSpeechInQuiet")
    public long getClassSpeechInQuiet() { return classSpeechInQuiet; }
    @JsonProperty("ClassSpeechInQuiet")
    public void setClassSpeechInQuiet(long value) { this.classSpeechInQuiet = value; }

    @JsonProperty("InputLevel")
    public long getInputLevel() { return inputLevel; }
    @JsonProperty("InputLevel")
    public void setInputLevel(long value) { this.inputLevel = value; }
}
