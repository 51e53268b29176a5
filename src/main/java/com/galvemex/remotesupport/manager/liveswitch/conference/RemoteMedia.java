package com.galvemex.remotesupport.manager.liveswitch.conference;

import android.content.Context;
import android.view.View;

/**
 * Media received from one remote peer of the conference.
 */
class RemoteMedia extends fm.liveswitch.RemoteMedia<View> {
    RemoteMedia(Context context, boolean enableH264, boolean disableAudio, boolean disableVideo, AecContext aecContext) {
    }
}
