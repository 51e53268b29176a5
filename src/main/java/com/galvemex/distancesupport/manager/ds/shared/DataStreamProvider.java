/*
 * Keeps one shared data stream. GetStream disables any previous stream and replaces it with a new
 * one holding two labelled channels, and GetDataChannel finds a channel of the current stream by
 * its label. Both methods lock on the class.
 */
package com.galvemex.distancesupport.manager.ds.shared;

import fm.icelink.DataChannel;
import fm.icelink.DataStream;

/**
 * This class provides the singleton datastream.
 */
public class DataStreamProvider {

    private static DataStream dataStream;

    /**
     * The label match ignores case. Returns null before the first GetStream call or when no label
     * matches.
     */
    public synchronized  static DataChannel GetDataChannel(String label) {
        if (dataStream != null) {
            for (int i = 0; i < dataStream.getChannels().length; i++) {
                if (dataStream.getChannels()[i].getLabel().equalsIgnoreCase(label)) {
                    return dataStream.getChannels()[i];
                }
            }
        }
        return null;
    }

    public synchronized static DataStream GetStream() {

        if (dataStream != null) {
            dataStream.setDisabled(true);
        }

        dataStream = new DataStream(new DataChannel[]{new DataChannel("ToMobileAppDataChannel"), new DataChannel("ToFittingAppDataChannel")});
        return dataStream;
    }
}
