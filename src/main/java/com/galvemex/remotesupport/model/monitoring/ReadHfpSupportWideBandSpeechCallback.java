/*
 * Callback for a read of HFP wide-band speech support, with results in a String-keyed map.
 */
package com.galvemex.remotesupport.model.monitoring;

import com.galvemex.remotesupport.common.dto.HfpSupportWideBandSpeech;

import java.util.Map;

public interface ReadHfpSupportWideBandSpeechCallback extends MonitoringCallback {
    void readHfpSupportWideBandSpeechCompleted(Map<String, HfpSupportWideBandSpeech> objectsRead);
}
