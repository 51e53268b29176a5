/*
 * Runs a conference through an App instance on a private background HandlerThread. Every public
 * method posts a Runnable to that thread's Handler. Calls therefore run one at a time in the order
 * they were made, and App and the listener list are touched only from that thread. Listeners added
 * through addListener are kept locally and also handed to App. The STARTING state and mute results
 * are delivered to the local list. Listener callbacks therefore arrive on the background thread,
 * not on the UI thread.
 */
package com.galvemex.distancesupport.manager.ds.conference;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.ViewGroup;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.dto.RoomType;
import com.galvemex.distancesupport.manager.conference.ConferenceListener;
import com.galvemex.distancesupport.manager.conference.ConferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConferenceManagerDS implements ConferenceManager {

    private static final String TAG = ConferenceManagerDS.class.getSimpleName();

    /**
     * Started in the constructor before handler is built, because getLooper returns a looper only
     * for a thread that has been started.
     */
    private HandlerThread thread = new HandlerThread(TAG);
    private Handler handler;

    /**
     * Read and written only on the handler thread, so it needs no locking.
     */
    private List<ConferenceListener> listeners;

    private App app;
    private String roomId;

    public ConferenceManagerDS(Context context) {
        thread.start();
        handler = new Handler(thread.getLooper());

        listeners = new ArrayList<>();
        app = new App(context);
    }

    @Override
    public void addListener(final ConferenceListener conferenceListener) {
        // Posting keeps the add in order with other calls. A listener added before start is queued
        // ahead of it, so it receives the STARTING notice.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "addListener()");
                listeners.add(conferenceListener);
                app.addListener(conferenceListener);
            }
        });
    }

    @Override
    public void start(final Map<String, Object> configResources,
                      final Object presencePayload,
                      final String displayName,
                      final String roomId,
                      final RoomType roomType,
                      final ViewGroup viewGroup) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Listeners get STARTING before App.start runs.
                notifyConferenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTING, null));
                ConferenceManagerDS.this.roomId = roomId;
                // SUBSCRIPTION rooms use the ESOL_SIGNALING_SESSION_ID_PREFIX entry, and every
                // other room type uses the ESOL_SIGNALING_RID_SESSION_ID_PREFIX entry. The value
                // must be a String or null, or the cast throws on the handler thread.
                String sessionIdPrefix = (String)
                        (roomType == RoomType.SUBSCRIPTION ?
                                configResources.get("ESOL_SIGNALING_SESSION_ID_PREFIX") :
                                configResources.get("ESOL_SIGNALING_RID_SESSION_ID_PREFIX"));
                app.start(sessionIdPrefix,
                        presencePayload,
                        displayName,
                        roomId,
                        roomType,
                        viewGroup);
            }
        });
    }

    @Override
    public void stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                app.stop();
            }
        });
    }

    @Override
    public void useNextVideoDevice() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                app.useNextVideoDevice();
            }
        });
    }

    @Override
    public void pauseLocalVideo() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                app.pauseLocalVideo();
            }
        });
    }

    @Override
    public void resumeLocalVideo() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                app.resumeLocalVideo();
            }
        });
    }

    @Override
    public void muteAudio(final boolean muteAudio) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // App applies the mute and returns the local video view's rectangle. That
                // rectangle is passed unchanged, with the new mute flag, to each listener.
                Rect videoViewRectOfLocalView = app.setAudioMuted(muteAudio);
                for (ConferenceListener listener : listeners) {
                    listener.didMuteAudio(muteAudio, videoViewRectOfLocalView);
                }
            }
        });
    }

    @Override
    public void setSpeakerAsOutput() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                app.setSpeakerAsOutput();
            }
        });
    }

    @Override
    public void muteRemoteAudio(final boolean muteRemoteAudio) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                app.setRemoteAudioMuted(muteRemoteAudio);
            }
        });
    }

    @Override
    public void muteVideo(final boolean muteVideo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Same flow as muteAudio: the rectangle returned for the video mute goes to every
                // listener's didMuteVideo.
                Rect videoViewRectOfLocalView = app.setVideoMuted(muteVideo);
                for (ConferenceListener listener : listeners) {
                    listener.didMuteVideo(muteVideo, videoViewRectOfLocalView);
                }
            }
        });
    }

    /**
     * Called only from posted runnables, so iterating never overlaps an addListener.
     */
    private void notifyConferenceStatus(final GeneralStatus generalStatus) {
        Log.i(TAG, "notifyGeneralStatus " + generalStatus.getState() +
                " ErrorMsg: " + generalStatus.getError());

        for (ConferenceListener listener : listeners) {
            listener.didChangeState(generalStatus);
        }
    }
}
