package com.galvemex.remotesupport.manager.liveswitch.conference;

import android.content.Context;
import android.view.View;

/**
 * Local media of a conference: either audio only or video only (App keeps one of each).
 */
abstract class LocalMedia extends fm.liveswitch.LocalMedia {
    protected final Context context;
    protected final AecContext aecContext;

    LocalMedia(Context context, boolean enableH264, boolean disableAudio, boolean disableVideo, AecContext aecContext) {
        super(disableAudio, disableVideo);
        this.context = context;
        this.aecContext = aecContext;
    }

    @Override
    protected View createViewSink() {
        return new View(context);
    }
}
