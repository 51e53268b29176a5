/*
 * IceLink microphone source that keeps the rest of AudioRecordSource but overrides its Bluetooth
 * headset routing with a warning log. The base routing step is never called, so audio is not moved
 * to a Bluetooth headset.
 */
package com.galvemex.distancesupport.manager.ds.conference;

import android.content.Context;
import android.util.Log;

import fm.icelink.AudioConfig;
import fm.icelink.android.AudioRecordSource;

public class AudioRecordSourceWOHeadsetRouting extends AudioRecordSource {
    private static final String TAG = AudioRecordSourceWOHeadsetRouting.class.getSimpleName();

    public AudioRecordSourceWOHeadsetRouting(Context context, AudioConfig audioConfig) {
        super(context, audioConfig);
    }

    @Override
    public void routeToBluetoothHeadset()
    {
        Log.w(TAG, "Audio is NOT routed to bluetooth headset.");
    }
}
