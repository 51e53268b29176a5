/*
 * Local conference media whose video comes from the device camera through Camera2Source, with
 * audio handling left to LocalMedia.
 */
package com.galvemex.remotesupport.manager.liveswitch.conference;

import android.content.Context;

import fm.liveswitch.VideoSource;
import fm.liveswitch.android.Camera2Source;

/**
 * Local media whose video comes from the device camera.
 */
class CameraLocalMedia extends LocalMedia {

    CameraLocalMedia(Context context, boolean enableH264, boolean disableAudio, boolean disableVideo,
                     AecContext aecContext, boolean enableSimulcast) {
        // The shared echo-cancellation context lets audio captured here be matched against the
        // conference's playback.
        super(context, enableH264, disableAudio, disableVideo, aecContext);
    }

    @Override
    protected VideoSource createVideoSource() {
        // Builds a new camera source on each call.
        return new Camera2Source();
    }
}
