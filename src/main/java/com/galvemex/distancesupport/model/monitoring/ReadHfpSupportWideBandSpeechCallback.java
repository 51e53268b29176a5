/*
 * Receives the wide-band speech read; callbacks sharing one pending read all get the same map.
 */
package com.galvemex.distancesupport.model.monitoring;

import com.galvemex.distancesupport.common.dto.HfpSupportWideBandSpeech;

import java.util.Map;

public interface ReadHfpSupportWideBandSpeechCallback extends MonitoringCallback {
    void readHfpSupportWideBandSpeechCompleted(Map<String, HfpSupportWideBandSpeech> objectsRead);
}
