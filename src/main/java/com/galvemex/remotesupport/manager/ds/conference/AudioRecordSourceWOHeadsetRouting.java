/*
 * Audio capture source that keeps the base recording behaviour but replaces Bluetooth headset
 * routing with a warning log. Because the override never calls super, this method leaves input
 * unrouted to a Bluetooth headset.
 */
package com.galvemex.remotesupport.manager.ds.conference;

import android.content.Context;
import android.util.Log;

import fm.icelink.AudioConfig;
import fm.icelink.android.AudioRecordSource;

public class AudioRecordSourceWOHeadsetRouting extends AudioRecordSource {

    private static final String TAG = "AudioRecordSourceWOHeadsetRouting";

    public AudioRecordSourceWOHeadsetRouting(Context context,
                                             AudioConfig audioConfig) {
        super(context, audioConfig);
    }

    @Override
    public void routeToBluetoothHeadset() {
        Log.w(TAG, "Audio is NOT routed to bluetooth headset.");
    }
}
