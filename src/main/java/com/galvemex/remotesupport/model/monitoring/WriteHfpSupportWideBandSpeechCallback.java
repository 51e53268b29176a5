/*
 * Callback for a wide-band speech support write, with one error flag.
 */
package com.galvemex.remotesupport.model.monitoring;

public interface WriteHfpSupportWideBandSpeechCallback extends MonitoringCallback {
    void writeHfpSupportWideBandSpeechCompleted(boolean hasError);
}
