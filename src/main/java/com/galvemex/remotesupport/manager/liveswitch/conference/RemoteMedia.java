/*
 * Holds one remote peer's media with a plain Android View as its video sink, built from the stored
 * context; when the constructor's disableVideo is set, no sink view is created and null is
 * returned.
 */
package com.galvemex.remotesupport.manager.liveswitch.conference;

import android.content.Context;
import android.view.View;

/**
 * Media received from one remote peer of the conference.
 */
class RemoteMedia extends fm.liveswitch.RemoteMedia<View> {
    private final Context context;
    private final boolean disableVideo;

    RemoteMedia(Context context, boolean enableH264, boolean disableAudio, boolean disableVideo, AecContext aecContext) {
        this.context = context;
        this.disableVideo = disableVideo;
    }

    @Override
    protected View createViewSink() {
        return disableVideo ? null : new View(context);
    }
}
